/*
 * Base class that builds the key-to-value replacements map from which a payment message template
 * is rendered. The constructor fills the map in a fixed order. First come the debit account,
 * amount and currency, execution date, debit advice, individual reference and ids. Then come the
 * optional standing-order parameters, and last the subclass hooks putPaymentKind and
 * putRecipientValues. The map is therefore complete when construction returns, and a later put
 * replaces an earlier one with the same key. The XML address constants are format strings whose %s
 * slots line up in order with the arguments that buildBeneficiaryAddress and the subclasses pass.
 */
package taldeVik;

import app.common.DateUtils;
import app.common.HtmlUtils;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementXmlElementValue;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.PostalAddress;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;

import java.util.HashMap;

import app.codec.DateFormats;
import app.payments.context.PaymentDataBinder;
import app.payments.flow.PaymentTemplateParams;
import app.payments.flow.StandingOrderController;

import org.apache.commons.lang3.StringUtils;

public abstract class PaymentMessageTemplate {
    /**
     * Has seven slots: the element name, name, street, building number, postal code, town and
     * country. PstlAdr is left open so that a closing part can be appended.
     */
    protected static final String TAG_ITEM = "<fmb:%s>\n<fmb:Nm>%s</fmb:Nm>\n<fmb:PstlAdr>\n<fmb:StrtNm>%s</fmb:StrtNm>\n<fmb:BldgNb>%s</fmb:BldgNb>\n<fmb:PstCd>%s</fmb:PstCd>\n<fmb:TwnNm>%s</fmb:TwnNm>\n<fmb:Ctry>%s</fmb:Ctry>\n";
    /**
     * Adds two AdrLine elements after the country, making nine slots before the closing part.
     */
    private static final String TAG_ADR_LINES = TAG_ITEM + "<fmb:AdrLine>%s</fmb:AdrLine>\n<fmb:AdrLine>%s</fmb:AdrLine>\n";
    /**
     * Closes PstlAdr and the outer element, whose name fills the last slot.
     */
    private static final String CLOSING_TAG_END = "</fmb:PstlAdr>\n</fmb:%s>";
    /**
     * Ten slots, matching the hybrid branch of buildBeneficiaryAddress.
     */
    private static final String FULL_BENEFICIARY_ADDRESS = TAG_ADR_LINES + CLOSING_TAG_END;
    /**
     * Eight slots, matching the simple branch. The subclasses rebuild this same text for the
     * ultimate debtor address.
     */
    private static final String SIMPLE_BENEFICIARY_ADDRESS = TAG_ITEM + CLOSING_TAG_END;
    protected static final String EXECUTION_DATE = "<fmb:executionDate><fmb:executionDate>%s</fmb:executionDate></fmb:executionDate>";

    public final PaymentDataBinder context;
    /**
     * A raw HashMap keyed by name, holding the replacement value objects and whatever
     * buildStandingOrderParams returns.
     */
    public final HashMap replacements = new HashMap();

    public PaymentMessageTemplate(PaymentDataBinder context, StandingOrderController standingOrderController, String paymentTemplate, String paymentId) {
        this.context = context;
        // debitAccountHolder must be set. Null permissions give an empty debitAccountId.
        AccountPermissions account = context.debitAccountHolder.permissions;
        replacements.put("debitAccountId", new MustacheReplacementStringValue(account != null ? account.getAccountId() : ""));
        fillAmountAndCurrencyReplacements(context);
        fillAdditionalContentReplacements(context);
        // Unlike the other fill steps, this dereferences additionalContent without a check; a
        // missing debit advice gives an empty id and name.
        fillDebitAdviceReplacement(context);
        fillIndividualRefReplacement(context);
        // The paymentTemplate key always gets an empty string. The paymentTemplate argument is
        // stored under paymentId, and the paymentId argument under orderId.
        replacements.put("paymentTemplate", new MustacheReplacementStringValue(""));
        replacements.put("paymentId", new MustacheReplacementStringValue(paymentTemplate));
        replacements.put("orderId", new MustacheReplacementStringValue(paymentId));
        // The standing-order parameters are merged only when suspendRequested is set. putAll
        // overwrites any keys with the same name that were put above.
        if (standingOrderController.suspendRequested) {
            replacements.putAll(PaymentTemplateParams.buildStandingOrderParams(standingOrderController.model));
        }
        // The hooks run before any subclass constructor body, so they may rely only on context and
        // replacements.
        putPaymentKind();
        putRecipientValues();
    }

    /**
     * Static, so subclasses can call it while construction is still under way. The address and its
     * postal address must be non-null. Example: a blank country with isHybrid false yields the
     * eight-slot layout, with Ctry "CH" and beneficiaryAddress as both the opening and the closing
     * element name.
     */
    public static MustacheReplacementXmlElementValue buildBeneficiaryAddress(Address address, boolean isHybrid) {
        String template = isHybrid ? FULL_BENEFICIARY_ADDRESS : SIMPLE_BENEFICIARY_ADDRESS;
        PostalAddress postalAddress = address.getPostalAddress();
        // "CH" replaces the country code whenever StringUtils.isBlank holds for it.
        String country = StringUtils.isBlank(postalAddress.getCountryCode()) ? "CH" : postalAddress.getCountryCode();
        if (isHybrid) {
            // defaultString turns every null field into an empty string, so no slot receives null.
            return new MustacheReplacementXmlElementValue(StringUtils.defaultString(template),
                    StringUtils.defaultString("beneficiaryAddress"),
                    StringUtils.defaultString(address.getName()),
                    StringUtils.defaultString(postalAddress.getStreet()),
                    StringUtils.defaultString(postalAddress.getHouseNumber()),
                    StringUtils.defaultString(postalAddress.getPostCode()),
                    StringUtils.defaultString(postalAddress.getCity()),
                    StringUtils.defaultString(country),
                    StringUtils.defaultString(postalAddress.getAdrLine1()),
                    StringUtils.defaultString(postalAddress.getAdrLine2()),
                    StringUtils.defaultString("beneficiaryAddress"));
        } else {
            return new MustacheReplacementXmlElementValue(StringUtils.defaultString(template),
                    StringUtils.defaultString("beneficiaryAddress"),
                    StringUtils.defaultString(address.getName()),
                    StringUtils.defaultString(postalAddress.getStreet()),
                    StringUtils.defaultString(postalAddress.getHouseNumber()),
                    StringUtils.defaultString(postalAddress.getPostCode()),
                    StringUtils.defaultString(postalAddress.getCity()),
                    StringUtils.defaultString(country),
                    StringUtils.defaultString("beneficiaryAddress"));
        }
    }

    private void fillIndividualRefReplacement(PaymentDataBinder context) {
        // Empty unless additionalContent is present and StringUtils.isNotBlank holds for the reference.
        String individualReference = context.additionalContent != null && StringUtils.isNotBlank(context.additionalContent.getIndividualReference())
                ? context.additionalContent.getIndividualReference()
                : "";

        // Newlines become HTML breaks, as in the subclasses' notification handling.
        individualReference = HtmlUtils.newlinesToBr(individualReference);

        replacements.put("individualReference", new MustacheReplacementStringValue(individualReference));
    }

    private void fillDebitAdviceReplacement(PaymentDataBinder dataBinder) {
        AdditionalContentModel additionalContent = dataBinder.additionalContent;

        // The advice id is used only when a debit advice exists; String.valueOf turns it into
        // text.
        String adviceId = additionalContent.getDebitAdvice() != null ? String.valueOf(additionalContent.getDebitAdvice().getAdviceId()) : "";
        // The name is put exactly as returned, with no blank or null check.
        String accountId = additionalContent.getDebitAdviceName();

        replacements.put("debitAdviceId", new MustacheReplacementStringValue(adviceId));
        replacements.put("debitAdviceName", new MustacheReplacementStringValue(accountId));
    }

    private void fillAdditionalContentReplacements(PaymentDataBinder context) {
        AdditionalContentModel additionalContentModel = context.additionalContent;
        // Without additionalContent, no executionString key is put at all.
        if (additionalContentModel != null) {
            String dateString = DateFormats.convertDate(additionalContentModel.getExecutionDate(),
                    (byte) 41, (byte) 44);
            // The converted date passes through DateUtils.formatOffset and then fills the single
            // slot of EXECUTION_DATE.
            replacements.put("executionString", new MustacheReplacementXmlElementValue(EXECUTION_DATE,
                    DateUtils.formatOffset(dateString)));
        }
    }


    /**
     * Called once, from the base constructor, after every shared key, so the values it puts
     * override any earlier ones with the same key.
     */
    public abstract void putRecipientValues();

    /**
     * Called just before putRecipientValues. Each subclass shown here writes a fixed string under
     * paymentKind.
     */
    public abstract void putPaymentKind();


    private void fillAmountAndCurrencyReplacements(PaymentDataBinder context) {
        AmountAndCurrenciesModel amountAndCurrenciesModel = context.amountAndCurrencies;
        // Without the amount model, neither amount nor currency is put.
        if (amountAndCurrenciesModel != null) {
            replacements.put("amount", new MustacheReplacementStringValue(amountAndCurrenciesModel.getAmount()));
            replacements.put("currency", new MustacheReplacementStringValue(amountAndCurrenciesModel.getSelectedCurrency()));
        }
    }

}
