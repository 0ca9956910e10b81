/*
 * Turns payment orders into display items for a list: for each order it takes the first non-null
 * transfer kind, derives a title, a type label, a formatted amount, the currency and a parsed
 * execution date, and builds one PaymentEntryItem. Account transfers are titled by the target
 * account's type and category, looked up in the permissions list; the other kinds use a
 * beneficiary name. Orders carrying none of the six kinds add nothing, so the result can be
 * shorter than the input.
 */
package payments.entry;

import android.content.Context;

import app.codec.DateFormats;
import app.resources.JsonRequestController;

import assets.portfolio.PortfolioUtils;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.model.PaymentEntryItem;
import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.model.account_transfer.AccountTransfer;
import com.albedor.android.mbanking.feature.payments.model.domestic_bank_transfer.DomesticPayment;
import com.albedor.android.mbanking.feature.payments.model.international_transfer.InternationalPayment;
import com.albedor.android.mbanking.feature.payments.model.ipi_transfer.IpiPayment;
import com.albedor.android.mbanking.feature.payments.model.orange_transfer.OrangePaymentSlip;
import com.albedor.android.mbanking.feature.payments.model.red.RedPaymentSlip;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to build list of PaymentEntryItems
 */
public abstract class PaymentEntryMapper {

    /**
     * Method that builds the list of PaymentEntryItems
     *
     * @param context application context
     * @param accountPermissions list
     * @param payments user payments
     * @param delimiterForConstantPart preference
     * @param showNominalValue boolean variable for formatting amounts
     * @return list of PaymentEntryItem models
     */
    public static ArrayList<PaymentEntryItem> buildPaymentEntries(final Context context, final List<AccountPermissions> accountPermissions, final List<PaymentOrder> payments, final String delimiterForConstantPart, final boolean showNominalValue) {
        // A new list is returned even when payments is null, so callers get an empty list rather
        // than null.
        final ArrayList<PaymentEntryItem> paymentEntries = new ArrayList<>();

        if (payments != null) {
            for (final PaymentOrder order : payments) {
                PaymentEntryItem paymentEntry = null;

                // The branches are checked in a fixed order; an order holding, for example, both
                // an account transfer and a domestic payment yields only the account transfer
                // entry.
                if (order.getAccountTransfer() != null) {
                    final AccountTransfer transfer = order.getAccountTransfer();
                    // Left empty when the permissions list is null or no entry has the beneficiary
                    // account id.
                    String accountTitle = "";

                    // Search for accountId
                    final String accountId = transfer.getBeneficiaryAccountId();
                    if (accountPermissions != null) {
                        for (AccountPermissions permissions : accountPermissions) {
                            // The first matching permission wins; later entries with the same
                            // account id are ignored.
                            if (permissions.getAccountId().equals(accountId)) {
                                accountTitle = PortfolioUtils.formatTitleWithCategory(permissions.getType(), permissions.getCategory());
                                break;
                            }
                        }
                    }

                    // showNominalValue is passed for both of the last two formatting flags, and
                    // every branch formats its amount with this same call shape.
                    final String amountString = transfer.getAmount().formatAmountAndCurrency(false, delimiterForConstantPart, showNominalValue, showNominalValue);

                    // Every branch passes false as the fifth argument and parses the execution
                    // date with the same byte argument 11.
                    paymentEntry = new PaymentEntryItem(
                            accountTitle,
                            context.getResources().getString(JsonRequestController.accountTransferLabel),
                            amountString,
                            transfer.getAmount().getCurrency(),
                            false,
                            DateFormats.parseDate(transfer.getExecutionDate().getExecutionDate(), (byte) 11));
                } else if (order.getOrangePayment() != null) {
                    final OrangePaymentSlip payment = order.getOrangePayment();
                    String beneficiary;

                    // A structured beneficiary address takes precedence, and its name is used
                    // whole, without the cut applied to the free-text field.
                    if (payment.getBeneficiaryAddress() != null) {
                        beneficiary = payment.getBeneficiaryAddress().getName();
                    } else {
                        beneficiary = payment.getBeneficiary();
                        // The search is for the two characters backslash and n, not a line break;
                        // only the text before the first such pair is kept, so "Shop" followed by
                        // a literal backslash, n and "Road 5" becomes "Shop". A beneficiary
                        // without the pair is used unchanged.
                        if (beneficiary.contains("\\n")) {
                            beneficiary = beneficiary.substring(0, beneficiary.indexOf("\\n"));
                        }
                    }

                    // Orange orders use the same amount formatting as account transfers; only the
                    // title source and label differ.
                    String amountString = payment.getAmount().formatAmountAndCurrency(false, delimiterForConstantPart, showNominalValue, showNominalValue);

                    paymentEntry = new PaymentEntryItem(
                            beneficiary,
                            context.getResources().getString(JsonRequestController.orangePaymentLabel),
                            amountString,
                            payment.getAmount().getCurrency(),
                            false,
                            DateFormats.parseDate(payment.getExecutionDate().getExecutionDate(), (byte) 11));
                } else if (order.getRedPayment() != null) {
                    // Red, domestic, international and IPI orders share one pattern: beneficiary
                    // cut at the first literal backslash-n, the shared amount format, and a label
                    // of their own.
                    final RedPaymentSlip payment = order.getRedPayment();
                    String beneficiary = payment.getBeneficiary();
                    if (beneficiary.contains("\\n")) {
                        beneficiary = beneficiary.substring(0, beneficiary.indexOf("\\n"));
                    }
                    String amountString = payment.getAmount().formatAmountAndCurrency(false, delimiterForConstantPart, showNominalValue, showNominalValue);

                    paymentEntry = new PaymentEntryItem(
                            beneficiary,
                            context.getResources().getString(JsonRequestController.redPaymentLabel),
                            amountString,
                            payment.getAmount().getCurrency(),
                            false,
                            DateFormats.parseDate(payment.getExecutionDate().getExecutionDate(), (byte) 11));
                } else if (order.getDomesticPayment() != null) {
                    final DomesticPayment payment = order.getDomesticPayment();
                    String beneficiary = payment.getBeneficiary();
                    if (beneficiary.contains("\\n")) {
                        beneficiary = beneficiary.substring(0, beneficiary.indexOf("\\n"));
                    }
                    String amountString = payment.getAmount().formatAmountAndCurrency(false, delimiterForConstantPart, showNominalValue, showNominalValue);

                    paymentEntry = new PaymentEntryItem(
                            beneficiary,
                            context.getResources().getString(JsonRequestController.domesticPaymentLabel),
                            amountString,
                            payment.getAmount().getCurrency(),
                            false,
                            DateFormats.parseDate(payment.getExecutionDate().getExecutionDate(), (byte) 11));
                } else if (order.getInternationalPayment() != null) {
                    // International payments get their own label string but are otherwise built
                    // exactly like domestic ones.
                    final InternationalPayment payment = order.getInternationalPayment();
                    String beneficiary = payment.getBeneficiary();
                    if (beneficiary.contains("\\n")) {
                        beneficiary = beneficiary.substring(0, beneficiary.indexOf("\\n"));
                    }
                    String amountString = payment.getAmount().formatAmountAndCurrency(false, delimiterForConstantPart, showNominalValue, showNominalValue);

                    paymentEntry = new PaymentEntryItem(
                            beneficiary,
                            context.getResources().getString(JsonRequestController.internationalPaymentLabel),
                            amountString,
                            payment.getAmount().getCurrency(),
                            false,
                            DateFormats.parseDate(payment.getExecutionDate().getExecutionDate(), (byte) 11));
                } else if (order.getIpiPayment() != null) {
                    // IPI is the last kind checked, so it is used only when none of the other five
                    // is set on the order.
                    final IpiPayment payment = order.getIpiPayment();
                    String beneficiary = payment.getBeneficiary();
                    if (beneficiary.contains("\\n")) {
                        beneficiary = beneficiary.substring(0, beneficiary.indexOf("\\n"));
                    }
                    String amountString = payment.getAmount().formatAmountAndCurrency(false, delimiterForConstantPart, showNominalValue, showNominalValue);

                    paymentEntry = new PaymentEntryItem(
                            beneficiary,
                            context.getResources().getString(JsonRequestController.ipiPaymentLabel),
                            amountString,
                            payment.getAmount().getCurrency(),
                            false,
                            DateFormats.parseDate(payment.getExecutionDate().getExecutionDate(), (byte) 11));
                }

                // Null means none of the six kinds was present, so the order is skipped rather
                // than added as an empty item.
                if (paymentEntry != null) {
                    paymentEntries.add(paymentEntry);
                }
            }
        }

        // Entries keep the order of the payments list, one per recognised order.
        return paymentEntries;
    }
}
