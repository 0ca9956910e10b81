/*
 * Builds display rows from standing orders paired with their payment orders. Each row gets the
 * beneficiary name, the formatted amount, the formatted next execution date, the status and the
 * parsed execution date of the payment. A null list yields an empty list.
 */
package payments.entries;

import app.codec.DateFormats;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.payments.model.PaymentEntryItem;
import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrderWithPayment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class PaymentEntryFactory {

    public static ArrayList<PaymentEntryItem> createPaymentEntries(List<StandingOrderWithPayment> list, PermissionAndDefaultResponse response, String defaultCurrency, boolean showCents) {
        ArrayList<PaymentEntryItem> entries = new ArrayList<>();
        if (list != null) {
            for (StandingOrderWithPayment payment : list) {

                String beneficiaryFullName;
                // Account transfers take the beneficiary label from the response, looked up by
                // beneficiary account id. All other payments use the standing order's beneficiary
                // text.
                boolean isAccountTransfer = payment.getPaymentOrder().getPaymentType() == 1;

                if(isAccountTransfer){
                    String beneficiaryId = payment.getPaymentOrder().getAccountTransfer().getBeneficiaryAccountId();
                    beneficiaryFullName = response.getTypeForAccountId(beneficiaryId);
                } else {

                    beneficiaryFullName = payment.getStandingOrder().getBeneficiary();

                    // "\\n" is the two characters backslash and n, not a newline. The name keeps
                    // the text before the first such pair, and otherwise the text before the first
                    // comma. For example, "Shop A, Street 1" becomes "Shop A".
                    if (beneficiaryFullName.contains("\\n")) {
                        beneficiaryFullName = beneficiaryFullName.substring(0, beneficiaryFullName.indexOf("\\n"));
                    } else if (beneficiaryFullName.contains(",")) {
                        beneficiaryFullName = beneficiaryFullName.substring(0, beneficiaryFullName.indexOf(","));
                    }
                }

                AmountAndCurrency amount;

                // The standing order's amount wins. Otherwise the amount comes from the first
                // non-null payment variant, checked in the order below.
                if (payment.getStandingOrder().getAmount() != null) {
                    amount = payment.getStandingOrder().getAmount();
                } else {
                    PaymentOrder paymentOrder = payment.getPaymentOrder();
                    if (paymentOrder.getAccountTransfer() != null) {
                        amount = paymentOrder.getAccountTransfer().getAmount();
                    } else if (paymentOrder.getOrangePayment() != null) {
                        amount = paymentOrder.getOrangePayment().getAmount();
                    } else if (paymentOrder.getRedPayment() != null) {
                        amount = paymentOrder.getRedPayment().getAmount();
                    } else if (paymentOrder.getDomesticPayment() != null) {
                        amount = paymentOrder.getDomesticPayment().getAmount();
                    } else if (paymentOrder.getInternationalPayment() != null) {
                        amount = paymentOrder.getInternationalPayment().getAmount();
                    } else if (paymentOrder.getIpiPayment() != null) {
                        amount = paymentOrder.getIpiPayment().getAmount();
                    } else {
                        amount = null;
                    }
                }

                // An entry with no amount anywhere throws, and the whole list is not returned.
                Objects.requireNonNull(amount);
                String formattedAmount = amount.formatAmountAndCurrency(false, defaultCurrency, showCents, showCents);

                // The next execution date is formatted as display text, while the payment's own
                // execution date is parsed for the item's last argument.
                String formattedDate = DateFormats.convertDate(payment.getStandingOrder().getNextExecutionDate(), (byte) 11, (byte) 41);
                String standingOrderStatus = payment.getStandingOrder().getStatus();

                PaymentEntryItem item = new PaymentEntryItem(beneficiaryFullName, formattedDate, formattedAmount, standingOrderStatus, false,
                        DateFormats.parseDate(payment.getPaymentOrder().getPayment().getExecutionDate().getExecutionDate(), (byte) 11));
                entries.add(item);
            }
        }
        return entries;
    }
}
