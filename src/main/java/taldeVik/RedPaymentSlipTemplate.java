/*
 * Payment message template for the red payment slip. It sets paymentKind and fills the
 * recipient-related Mustache replacements from the payment context. Besides the intermediary bank
 * and beneficiary values, it chooses between a bank-account and a post-account element for the
 * beneficiary. It also adds the notification text and the wage-payment flag from the additional
 * content model.
 */
package taldeVik;

import app.common.HtmlUtils;

import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementXmlElementValue;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.PaymentRecipientModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import org.apache.commons.lang3.StringUtils;

import app.payments.context.PaymentDataBinder;
import app.payments.flow.StandingOrderController;

public final class RedPaymentSlipTemplate extends PaymentMessageTemplate {
    public RedPaymentSlipTemplate(PaymentDataBinder paymentDataBinder, StandingOrderController standingOrderController, String text, String otherText) {
        super(paymentDataBinder, standingOrderController, text, otherText);
    }

    @Override
    public final void putPaymentKind() {
        MustacheUtils.put("RED_PAYMENT_SLIP", this.replacements, "paymentKind");
    }

    @Override
    public final void putRecipientValues() {
        MustacheReplacementXmlElementValue mustacheReplacementXmlElementValue;
        PaymentRecipientModel paymentRecipientModel = context.beneficiaryHolder.recipient;
        // With no recipient model, nothing is put.
        if (paymentRecipientModel != null) {
            Recipient recipient = paymentRecipientModel.getRecipient();
            AdditionalContentModel additionalContentModel = context.additionalContent;
            // Stays empty unless StringUtils.isNotBlank accepts the notification, so the notification key always
            // holds a string.
            String notification = "";
            // A null recipient returns here, before notification, wagePayment and the post-or-bank
            // account element are put.
            if (recipient == null) {
                MustacheUtils.put("", this.replacements, "beneficiary");
                MustacheUtils.put("", this.replacements, "beneficiaryAccountString");
                MustacheUtils.put("", this.replacements, "intermediaryBank");
                MustacheUtils.put("", this.replacements, "intermediaryBankAccountString");
                return;
            }
            // The same intermediary data is tested again further down to choose the beneficiary
            // account element, so both choices follow one test.
            if (StringUtils.isNotBlank(recipient.getIntermediaryBankData(true))) {
                this.replacements.put("intermediaryBankAccountString", new MustacheReplacementXmlElementValue("<fmb:intermediaryBankAccount value=\"%s\" valueUi=\"%s\" />", recipient.getAccount().getValue(), recipient.getAccount().getValueUi()));
                this.replacements.put("intermediaryBank", new MustacheReplacementStringValue(recipient.getIntermediaryBankData(true)));
            } else {
                MustacheUtils.put("", this.replacements, "intermediaryBankAccountString");
                MustacheUtils.put("", this.replacements, "intermediaryBank");
            }
            // This is set whenever a recipient exists, whichever account element is chosen below.
            this.replacements.put("beneficiaryAccountString", new MustacheReplacementXmlElementValue("<fmb:beneficiaryAccount value=\"%s\" valueUi=\"%s\" />", recipient.getAccount().getValue(), recipient.getAccount().getValueUi()));
            // Unlike the orange slip, the beneficiary data is stored here without first passing it
            // to StringUtils.isNotBlank.
            if (recipient.getBeneficiaryAddress() == null || recipient.getBeneficiaryAddress().getName() == null || recipient.getBeneficiaryAddress().getName().isEmpty()) {
                this.replacements.put("beneficiary", new MustacheReplacementStringValue(recipient.getBeneficiaryData()));
            } else {
                // A named address sets beneficiaryAddress and leaves the beneficiary key unset.
                Address beneficiaryAddress = recipient.getBeneficiaryAddress();
                this.replacements.put("beneficiaryAddress", PaymentMessageTemplate.buildBeneficiaryAddress(beneficiaryAddress, false));
            }
            // With intermediary data, the element is beneficiaryBankAccount filled with the
            // beneficiary account number; without it, the element is beneficiaryPostAccount filled
            // with the account's valueUi.
            if (StringUtils.isNotBlank(recipient.getIntermediaryBankData(true))) {
                mustacheReplacementXmlElementValue = new MustacheReplacementXmlElementValue("<fmb:beneficiaryBankAccount valueUi=\"%s\"/>", recipient.getBeneficiaryAccountNumber());
            } else {
                mustacheReplacementXmlElementValue = new MustacheReplacementXmlElementValue("<fmb:beneficiaryPostAccount valueUi=\"%s\"/>", recipient.getAccount().getValueUi());
            }
            this.replacements.put("beneficaryPostOrBankAccountString", mustacheReplacementXmlElementValue);
            if (StringUtils.isNotBlank(additionalContentModel.getNotification())) {
                notification = additionalContentModel.getNotification();
            }
            // Newlines in the notification pass through HtmlUtils.newlinesToBr before it is
            // stored.
            this.replacements.put("notification", new MustacheReplacementStringValue(HtmlUtils.newlinesToBr(notification)));
            // This is stored as the string "true" only when wage payment is both allowed and
            // selected; for example, allowed but not selected gives "false".
            this.replacements.put("wagePayment", new MustacheReplacementStringValue(String.valueOf(additionalContentModel.isWagePaymentAllowed() && additionalContentModel.isWagePayment())));
        }
    }
}
