/*
 * Payment message template for the orange payment slip. It sets paymentKind and fills the
 * recipient-related Mustache replacements from the payment context's beneficiary holder. The
 * reference number, intermediary bank and beneficiary account values come from the selected
 * recipient. The beneficiary is taken either from a named address or from the free beneficiary
 * data. Missing values are mostly stored as empty strings.
 */
package taldeVik;

import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementXmlElementValue;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.PaymentRecipientModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import org.apache.commons.lang3.StringUtils;

import app.payments.context.PaymentDataBinder;
import app.payments.flow.StandingOrderController;

public final class OrangePaymentSlipTemplate extends PaymentMessageTemplate {
    public OrangePaymentSlipTemplate(PaymentDataBinder paymentDataBinder, StandingOrderController standingOrderController, String text, String otherText) {
        super(paymentDataBinder, standingOrderController, text, otherText);
    }

    @Override
    public final void putPaymentKind() {
        MustacheUtils.put("ORANGE_PAYMENT_SLIP", this.replacements, "paymentKind");
    }

    @Override
    public final void putRecipientValues() {
        PaymentRecipientModel paymentRecipientModel = context.beneficiaryHolder.recipient;
        // With no recipient model, nothing is put, so this method sets none of these keys.
        if (paymentRecipientModel != null) {
            Recipient recipient = paymentRecipientModel.getRecipient();
            // The reference values are written before the null-recipient return below, so a null
            // recipient still gets both reference keys as empty strings.
            if (recipient != null) {
                String referenceNumberValue = recipient.getReferenceNumberValue();
                String referenceNumberValueUi = recipient.getReferenceNumberValueUi();
                MustacheUtils.put(referenceNumberValue, this.replacements, "referenceNumberValue");
                MustacheUtils.put(referenceNumberValueUi, this.replacements, "referenceNumberValueUi");
            } else {
                MustacheUtils.put("", this.replacements, "referenceNumberValue");
                MustacheUtils.put("", this.replacements, "referenceNumberValueUi");
            }
            // A null recipient ends the method here with the beneficiary and intermediary keys
            // empty; beneficiaryAddress is left unset.
            if (recipient == null) {
                MustacheUtils.put("", this.replacements, "beneficiary");
                MustacheUtils.put("", this.replacements, "beneficiaryAccountString");
                MustacheUtils.put("", this.replacements, "intermediaryBank");
                MustacheUtils.put("", this.replacements, "intermediaryBankAccountString");
                return;
            }
            // When StringUtils.isNotBlank accepts the intermediary data, the intermediary account element uses the
            // recipient's own account, the same values the beneficiary account uses below.
            if (StringUtils.isNotBlank(recipient.getIntermediaryBankData(true))) {
                this.replacements.put("intermediaryBankAccountString", new MustacheReplacementXmlElementValue("<fmb:intermediaryBankAccount value=\"%s\" valueUi=\"%s\" />", recipient.getAccount().getValue(), recipient.getAccount().getValueUi()));
                this.replacements.put("intermediaryBank", new MustacheReplacementStringValue(recipient.getIntermediaryBankData(true)));
            } else {
                MustacheUtils.put("", this.replacements, "intermediaryBankAccountString");
                MustacheUtils.put("", this.replacements, "intermediaryBank");
            }
            // This is always set here, but the blank-beneficiary branch below may overwrite it
            // with an empty string.
            this.replacements.put("beneficiaryAccountString", new MustacheReplacementXmlElementValue("<fmb:beneficiaryAccount value=\"%s\" valueUi=\"%s\" />", recipient.getAccount().getValue(), recipient.getAccount().getValueUi()));
            // This is true when the address is missing, its name is null or its name is empty;
            // only a named address reaches buildBeneficiaryAddress.
            if (recipient.getBeneficiaryAddress() == null || recipient.getBeneficiaryAddress().getName() == null || recipient.getBeneficiaryAddress().getName().isEmpty()) {
                if (StringUtils.isNotBlank(recipient.getBeneficiaryData())) {
                    this.replacements.put("beneficiary", new MustacheReplacementStringValue(recipient.getBeneficiaryData()));
                    return;
                }
                // For example, an address name of "" with beneficiary data of "  " leaves no
                // usable beneficiary, so the account element set above is cleared as well.
                MustacheUtils.put("", this.replacements, "beneficiaryAccountString");
                MustacheUtils.put("", this.replacements, "beneficiary");
                return;
            }
            Address beneficiaryAddress = recipient.getBeneficiaryAddress();
            // In this branch beneficiaryAddress is set and the beneficiary key is not put.
            this.replacements.put("beneficiaryAddress", PaymentMessageTemplate.buildBeneficiaryAddress(beneficiaryAddress, false));
        }
    }
}
