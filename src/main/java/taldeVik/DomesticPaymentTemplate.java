/*
 * Fills the domestic variant of the payment message replacements. The base constructor sets the
 * shared keys and then calls putPaymentKind and putRecipientValues, so both run while the object
 * is still being built. The recipient step reads the recipient and additionalContent from the
 * binder held in context. It writes into the inherited replacements map: the intermediary bank,
 * either a structured or a flat beneficiary, an optional ultimate debtor address, reference
 * values, the notification, the wage flag, the account values, and finally the SIC or BIC bank
 * number element.
 */
package taldeVik;

import app.common.HtmlUtils;

import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementXmlElementValue;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import app.payments.context.PaymentDataBinder;
import app.payments.flow.StandingOrderController;

import org.apache.commons.lang3.StringUtils;

public final class DomesticPaymentTemplate extends PaymentMessageTemplate {

    /**
     * paymentTemplate and receiptId go to the base, which stores them under paymentId and orderId.
     * All map filling happens inside this super call.
     */
    public DomesticPaymentTemplate(PaymentDataBinder context, StandingOrderController standingOrderController, String paymentTemplate, String receiptId) {
        super(context, standingOrderController, paymentTemplate, receiptId);
    }

    @Override
    public final void putPaymentKind() {
        // Called by the base constructor just before putRecipientValues, and stored under the
        // paymentKind key.
        MustacheUtils.put("DOMESTIC", replacements, "paymentKind");
    }

    @Override
    public final void putRecipientValues() {
        // Recipient, additionalContent and the recipient's account are dereferenced without null
        // checks, so all of them must be set before construction.
        Recipient recipient = context.beneficiaryHolder.recipient.getRecipient();
        AdditionalContentModel additionalContent = context.additionalContent;

        // Unlike the international template, the intermediary bank is always put here, as a plain
        // string.
        replacements.put("intermediaryBank", new MustacheReplacementStringValue(
                recipient.getIntermediaryBankData(true)));

        // A structured address is used only when one exists and StringUtils.isNotBlank holds for its name.
        // Otherwise the flat beneficiary string is put, so only one of the two keys is set.
        if (recipient.getBeneficiaryAddress() != null && StringUtils.isNotBlank(recipient.getBeneficiaryAddress().getName())) {
            Address beneficiaryAddress = recipient.getBeneficiaryAddress();
            // A hybrid address sets the adrLine1 and adrLine2 flags to "true" and uses the
            // ten-slot layout with two AdrLine elements. The international template uses the keys
            // hasAdrLine1 and hasAdrLine2 instead.
            if (recipient.isHybrid()) {
                MustacheUtils.put("true", replacements, "adrLine1");
                MustacheUtils.put("true", replacements, "adrLine2");
                replacements.put("beneficiaryAddress", buildBeneficiaryAddress(recipient.getBeneficiaryAddress(), true));
            } else {
                replacements.put("beneficiaryAddress", buildBeneficiaryAddress(beneficiaryAddress, false));
            }
        } else {
            replacements.put("beneficiary", new MustacheReplacementStringValue(recipient.getBeneficiaryData()));
        }

        if (recipient.getQrBill() != null && recipient.getQrBill().getUltimateDebtor() != null
                && recipient.getQrBill().getUltimateDebtor().getName() != null
                && !recipient.getQrBill().getUltimateDebtor().getName().isEmpty()) {
            // Same layout as the simple beneficiary address: eight arguments, with "CH" replacing
            // a country for which StringUtils.isBlank holds.
            replacements.put("ultimateDebitAddress", new MustacheReplacementXmlElementValue(StringUtils.defaultString(TAG_ITEM + "</fmb:PstlAdr>\n</fmb:%s>"),
                    StringUtils.defaultString("ultimateDebitAddress"),
                    StringUtils.defaultString(recipient.getQrBill().getUltimateDebtor().getName()),
                    StringUtils.defaultString(recipient.getQrBill().getUltimateDebtor().getStreet()),
                    StringUtils.defaultString(recipient.getQrBill().getUltimateDebtor().getBuildingNumber()),
                    StringUtils.defaultString(recipient.getQrBill().getUltimateDebtor().getPostalCode()),
                    StringUtils.defaultString(recipient.getQrBill().getUltimateDebtor().getTown()),
                    StringUtils.defaultString(StringUtils.isBlank(recipient.getQrBill().getUltimateDebtor().getCountry()) ? "CH" : recipient.getQrBill().getUltimateDebtor().getCountry()),
                    StringUtils.defaultString("ultimateDebitAddress")));
        }
        // Both references must be non-blank. If either one is blank, neither key is set.
        if (StringUtils.isNotBlank(recipient.getReferenceNumberValue()) && StringUtils.isNotBlank(recipient.getReferenceNumberValueUi())) {
            replacements.put("referenceValue", new MustacheReplacementStringValue(
                    recipient.getReferenceNumberValue()));
            replacements.put("referenceValueUi", new MustacheReplacementStringValue(
                    recipient.getReferenceNumberValueUi()));
        }

        // A blank or null notification becomes an empty string, so newlinesToBr never receives
        // null.
        String notification = StringUtils.isNotBlank(additionalContent.getNotification())
                ? additionalContent.getNotification()
                : "";

        notification = HtmlUtils.newlinesToBr(notification);

        MustacheUtils.put(notification, replacements, "notification");
        // String.valueOf stores the wage flag as text.
        replacements.put("wagePayment", new MustacheReplacementStringValue(String.valueOf(additionalContent.isWagePayment())));
        replacements.put("beneficiaryAccountValue", new MustacheReplacementStringValue(recipient.getAccount().getValue()));
        replacements.put("beneficiaryAccountValueUi", new MustacheReplacementStringValue(recipient.getAccount().getValueUi()));

        MustacheReplacementXmlElementValue bankNrSicOrBic;
        BankNumber bankNumber = recipient.getAccount().getBankNumber();
        // A clearing number for which StringUtils.isNotBlank holds wins over bankNrKind. Otherwise the kind
        // picks SIC or BIC. With no clearing number, a null kind throws at equals.
        if (bankNumber != null) {
            String bankNrKind = bankNumber.getBankNrKind();
            replacements.put("bankNrKind", new MustacheReplacementStringValue(bankNrKind));

            // Example: kind "SIC" with clearing number "8390" gives bankNrSic holding 8390. Kind
            // "BIC" with a blank clearing number gives bankNrBic holding getBankNrBic().
            if (StringUtils.isNotBlank(recipient.getClearingNumber())) {
                bankNrSicOrBic = new MustacheReplacementXmlElementValue("<fmb:bankNrSic>%s</fmb:bankNrSic>",
                        recipient.getClearingNumber());
            } else if (bankNrKind.equals("SIC")) {
                bankNrSicOrBic = new MustacheReplacementXmlElementValue("<fmb:bankNrSic>%s</fmb:bankNrSic>",
                        bankNumber.getBankNrSic());
            } else if (bankNrKind.equals("BIC")) {
                bankNrSicOrBic = new MustacheReplacementXmlElementValue("<fmb:bankNrBic>%s</fmb:bankNrBic>",
                        bankNumber.getBankNrBic());
            } else {
                // An unrecognised kind stores null, so the bankNrSicOrBic key exists but holds no
                // element.
                bankNrSicOrBic = null;
            }

            replacements.put("bankNrSicOrBic", bankNrSicOrBic);
        } else {
            // With no bank number, the kind defaults to SIC and the clearing number is passed as
            // returned, without a blank check.
            replacements.put("bankNrKind", new MustacheReplacementStringValue("SIC"));
            bankNrSicOrBic = new MustacheReplacementXmlElementValue("<fmb:bankNrSic>%s</fmb:bankNrSic>", recipient.getClearingNumber());
            replacements.put("bankNrSicOrBic", bankNrSicOrBic);
        }
    }

}
