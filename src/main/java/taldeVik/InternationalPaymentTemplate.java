/*
 * Fills the international variant of the payment message replacements, run by the base constructor
 * right after the shared keys. It mostly mirrors the domestic variant. The beneficiary branch uses
 * different flag keys, there is no plain intermediary bank string, and a named intermediary bank
 * takes the place of the whole SIC or BIC bank number block. It always adds the charge code, the
 * bank instructions and the express flag from the binder's chargeOptions and additionalContent.
 * Every value goes into the inherited replacements map.
 */
package taldeVik;

import app.common.HtmlUtils;

import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementXmlElementValue;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentFormAddress;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import app.payments.context.PaymentDataBinder;
import app.payments.flow.StandingOrderController;

import org.apache.commons.lang3.StringUtils;

public final class InternationalPaymentTemplate extends PaymentMessageTemplate {

    /**
     * The base constructor fills every key, including this class's own keys, before this
     * constructor body runs. Any field declared in this subclass would still be unset when the
     * hooks execute.
     */
    public InternationalPaymentTemplate(PaymentDataBinder context, StandingOrderController standingOrderController, String paymentTemplate, String receiptId) {
        super(context, standingOrderController, paymentTemplate, receiptId);
    }

    @Override
    public final void putPaymentKind() {
        // Invoked by the base constructor immediately before putRecipientValues.
        MustacheUtils.put("INTERNATIONAL", replacements, "paymentKind");
    }

    @Override
    public final void putRecipientValues() {
        // The recipient, its account, additionalContent and chargeOptions are dereferenced without
        // null checks, so the binder must supply them all.
        Recipient recipient = context.beneficiaryHolder.recipient.getRecipient();
        AdditionalContentModel additionalContent = context.additionalContent;

        // A structured address is used only when one exists and StringUtils.isNotBlank holds for its name.
        // Otherwise only the flat beneficiary key is put.
        if (recipient.getBeneficiaryAddress() != null && StringUtils.isNotBlank(recipient.getBeneficiaryAddress().getName())) {
            // A hybrid address flags hasAdrLine1 and hasAdrLine2 as "true" and uses the ten-slot
            // layout. These keys differ from the adrLine1 and adrLine2 keys used by the domestic
            // template.
            if (recipient.isHybrid()) {
                MustacheUtils.put("true", replacements, "hasAdrLine1");
                MustacheUtils.put("true", replacements, "hasAdrLine2");
                replacements.put("beneficiaryAddress", buildBeneficiaryAddress(recipient.getBeneficiaryAddress(), true));
            } else {
                replacements.put("beneficiaryAddress", buildBeneficiaryAddress(recipient.getBeneficiaryAddress(), false));
            }
        } else {
            replacements.put("beneficiary", new MustacheReplacementStringValue(recipient.getBeneficiaryData()));
        }

        // Same eight-argument layout as the simple address. The debtor needs a non-null, non-empty
        // name, and "CH" replaces a country for which StringUtils.isBlank holds.
        if (recipient.getQrBill() != null && recipient.getQrBill().getUltimateDebtor() != null
                && recipient.getQrBill().getUltimateDebtor().getName() != null
                && !recipient.getQrBill().getUltimateDebtor().getName().isEmpty()) {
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

        // Both the raw and the UI reference must be non-blank; otherwise neither key is put.
        if (StringUtils.isNotBlank(recipient.getReferenceNumberValue()) && StringUtils.isNotBlank(recipient.getReferenceNumberValueUi())) {
            replacements.put("referenceValue", new MustacheReplacementStringValue(
                    recipient.getReferenceNumberValue()));
            replacements.put("referenceValueUi", new MustacheReplacementStringValue(
                    recipient.getReferenceNumberValueUi()));
        }

        // A blank or null notification becomes an empty string before newlines are turned into
        // breaks.
        String notification = StringUtils.isNotBlank(additionalContent.getNotification())
                ? additionalContent.getNotification()
                : "";

        notification = HtmlUtils.newlinesToBr(notification);

        MustacheUtils.put(notification, replacements, "notification");
        replacements.put("wagePayment", new MustacheReplacementStringValue(String.valueOf(additionalContent.isWagePayment())));
        replacements.put("beneficiaryAccountValue", new MustacheReplacementStringValue(recipient.getAccount().getValue()));
        replacements.put("beneficiaryAccountValueUi", new MustacheReplacementStringValue(recipient.getAccount().getValueUi()));

        // When an intermediary bank with a non-blank name is present, only bankName and
        // isoCodeCountry are put. In that case bankNrKind and bankNrSicOrBic are never set.
        PaymentFormAddress intermediaryBankAddress = recipient.getIntermediaryBank();
        if (intermediaryBankAddress != null && StringUtils.isNotBlank(intermediaryBankAddress.getName())) {
            // getCountry() is dereferenced, so a named intermediary bank must also carry a
            // country.
            replacements.put("bankName", new MustacheReplacementStringValue(intermediaryBankAddress.getAddressString(true, false)));
            replacements.put("isoCodeCountry", new MustacheReplacementStringValue(intermediaryBankAddress.getCountry().getIsoCodeCountry()));

        } else {
            // A clearing number for which StringUtils.isNotBlank holds wins over bankNrKind. Otherwise the
            // kind picks SIC or BIC. With no clearing number, a null kind throws at equals.
            MustacheReplacementXmlElementValue bankNrSicOrBic;
            BankNumber bankNumber = recipient.getAccount().getBankNumber();
            if (bankNumber != null) {
                String bankNrKind = bankNumber.getBankNrKind();
                replacements.put("bankNrKind", new MustacheReplacementStringValue(bankNrKind));

                // Example: a clearing number "8390" gives bankNrSic 8390 whatever the kind. With a
                // blank clearing number and kind "BIC", the result is bankNrBic holding
                // getBankNrBic().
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
                    // An unrecognised kind leaves the key present with a null value.
                    bankNrSicOrBic = null;
                }

                replacements.put("bankNrSicOrBic", bankNrSicOrBic);
            } else {
                // With no bank number, SIC is assumed and the clearing number is put as returned.
                replacements.put("bankNrKind", new MustacheReplacementStringValue("SIC"));
                bankNrSicOrBic = new MustacheReplacementXmlElementValue("<fmb:bankNrSic>%s</fmb:bankNrSic>", recipient.getClearingNumber());
                replacements.put("bankNrSicOrBic", bankNrSicOrBic);
            }
        }

        // The numeric charge code is stored as decimal text; for example, code 2 becomes "2".
        replacements.put("charges", new MustacheReplacementStringValue(Integer.toString(context.chargeOptions.chargeCode)));
        replacements.put("bankInstructions", new MustacheReplacementStringValue(context.additionalContent.getBankInstructions()));
        // Boolean.toString stores the express flag as "true" or "false".
        replacements.put("expressPayment", new MustacheReplacementStringValue(Boolean.toString(context.additionalContent.getExpressPayment())));

    }

}
