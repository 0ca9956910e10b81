/*
 * Turns the wizard's payment state into maps from template keys to Mustache replacement values.
 * One builder covers the payment slip and, for types 2, 4 and 5, hands off to the recipient
 * builder. Another builder covers the standing-order settings and a third the chosen recipient's
 * account, bank number and reference. Absent values are mostly left out of the map rather than put
 * in as empty. The maps are new on each call and owned by the caller.
 */
package app.payments.flow;

import app.accounts.AccountNumberUtils;
import app.common.DateUtils;
import app.codec.DateFormats;
import app.payments.context.PaymentDataBinder;
import app.payments2.PaymentTypeUtil;

import android.text.TextUtils;

import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.utils.model.Tuple;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.PeriodicityAndExecuteOnModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderDate;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderUIModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.SuspendStandingOrderDate;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public abstract class PaymentTemplateParams {

    /**
     * Builds params for the given payment type
     *
     * @return result
     */
    public static HashMap<String, MustacheReplacementStringValue> buildRedPaymentSlipParams(PaymentDataBinder data,
                                                                                            BankNumber bankNumberRecipient,
                                                                                            int paymentType,
                                                                                            boolean selectTrustedRecipient) {
        HashMap<String, MustacheReplacementStringValue> redPaymentSlipParams;

        Recipient recipient = data.beneficiaryHolder.recipient.getRecipient();
        AmountAndCurrenciesModel amountAndCurrenciesModel = data.amountAndCurrencies;
        BankNumber bankNumber = null;

        // Types 2 and 4 and type 5 take the same route into the recipient builder, where the given
        // bank number is used; every other type builds a RED_PAYMENT_SLIP map here.
        if (paymentType == 2 || paymentType == 4) {
            redPaymentSlipParams = buildRecipientParams(recipient, paymentType, bankNumberRecipient);
        } else if (paymentType == 5) {
            redPaymentSlipParams = buildRecipientParams(recipient, paymentType, bankNumberRecipient);
        } else {
            redPaymentSlipParams = new HashMap<>();

            redPaymentSlipParams.put("paymentKind", new MustacheReplacementStringValue("RED_PAYMENT_SLIP"));
            // In this branch the bank number comes only from the recipient's own account, and only
            // when it is a post account; the bankNumberRecipient argument is not used.
            if (recipient.getAccount().isPostAccount()) {
                bankNumber = recipient.getAccount().getBankNumber();
            }

            if (bankNumber != null) {
                String bankNrBic = bankNumber.getBankNrBic();
                String bankNrSic = bankNumber.getBankNrSic();
                String bankNrKind = bankNumber.getBankNrKind();

                redPaymentSlipParams.put("bankNrKind", new MustacheReplacementStringValue(bankNrKind));
                // bankNrKind is always set once a bank number exists; SIC wins over BIC, and when
                // both are blank neither key is written.
                if (StringUtils.isNotBlank(bankNrSic)) {
                    MustacheUtils.put(bankNrSic, redPaymentSlipParams, "bankNrSic");
                } else if (StringUtils.isNotBlank(bankNrBic)) {
                    MustacheUtils.put(bankNrBic, redPaymentSlipParams, "bankNrBic");
                }
            }

            // The post account keys are written whatever kind the account is.
            redPaymentSlipParams.put("postAccountNrValue", new MustacheReplacementStringValue(recipient.getAccount().getValue()));
            redPaymentSlipParams.put("postAccountNrValueUi", new MustacheReplacementStringValue(recipient.getAccount().getValueUi()));

            String accountNumber = "";
            String accountNumberUi = "";

            // For a bank account both the value and the display form come from getValue; otherwise
            // the beneficiary account number is the display form and its formatted version the
            // value.
            if (recipient.getAccount().isBankAccount()) {
                accountNumber = recipient.getAccount().getValue();
                accountNumberUi = recipient.getAccount().getValue();
            } else if (recipient.getBeneficiaryAccountNumber() != null) {
                accountNumberUi = recipient.getBeneficiaryAccountNumber();
                accountNumber = AccountNumberUtils.formatAccountNumber(accountNumberUi);
            }

            // The bank account keys are added only when both strings are non-blank, so a blank
            // beneficiary number leaves them out.
            if (StringUtils.isNotBlank(accountNumber) && StringUtils.isNotBlank(accountNumberUi)) {
                redPaymentSlipParams.put("bankAccountNrValue", new MustacheReplacementStringValue(accountNumber));
                redPaymentSlipParams.put("bankAccountNrValueUi", new MustacheReplacementStringValue(accountNumberUi));
            }
        }

        // Amount and currency are left out when choosing a trusted recipient, so that map carries
        // no payment amount.
        if (!selectTrustedRecipient) {
            redPaymentSlipParams.put("amount", new MustacheReplacementStringValue(
                    amountAndCurrenciesModel.getAmount()));
            redPaymentSlipParams.put("currency", new MustacheReplacementStringValue(
                    amountAndCurrenciesModel.getSelectedCurrency()));
        }
        return redPaymentSlipParams;
    }

    /**
     * Set values for standing order to model params
     *
     * @param standingOrderUIModel the starting order model
     * @return model encoded to params.
     */
    public static HashMap<String, MustacheReplacementStringValue> buildStandingOrderParams(
        StandingOrderUIModel standingOrderUIModel) {
        HashMap<String, MustacheReplacementStringValue> standingOrderParams = new HashMap<>();

        // The flag is the string "true", as the template values are all strings.
        String standingOrder = Boolean.toString(true);
        String nextExecDate;

        standingOrderParams.put("standingOrder", new MustacheReplacementStringValue(standingOrder));
        // The next execution date sent is the model's start date, reparsed and rewritten in the
        // format the request uses, then passed through formatOffset.
        Date nextExecutionDate = DateFormats.parseDate(standingOrderUIModel
                .getStandingOrderDate()
                .getStartDate(), (byte) 41);

        nextExecDate = DateUtils.formatOffset(DateFormats.formatDate(
               nextExecutionDate, (byte) 44));

        standingOrderParams.put("nextExecutionDate", new MustacheReplacementStringValue(nextExecDate));

        // periodId and the holiday rule id are sent as decimal strings, e.g. period 3 becomes "3".
        String periodId = Integer.toString(standingOrderUIModel.getPeriodicityAndExecuteOn().periodId);
        standingOrderParams.put("periodId", new MustacheReplacementStringValue(periodId));

        String holidayRuleId = Integer.toString(standingOrderUIModel.getHolidayRules().getHolidayRuleId());
        standingOrderParams.put("holidayRule", new MustacheReplacementStringValue(holidayRuleId));

        String periodicityKey = null;
        PeriodicityAndExecuteOnModel executeOnModel = standingOrderUIModel.getPeriodicityAndExecuteOn();
        // Looks up the key of the execute-on option whose value equals the current execute-on,
        // ignoring case; the option values must be Strings, and a null execute-on throws.
        for (Tuple tuple : (ArrayList<Tuple>) executeOnModel.getExecuteOnOptions()) {
            if (((String) tuple.getValue()).toLowerCase().equals(executeOnModel.getExecuteOn().toLowerCase())) {
                periodicityKey = (String) tuple.getKey();
                break;
            }
        }

        // The periodicity key is written only when some option matched; with no match the map has
        // no periodicity entry.
        if (periodicityKey != null) {
            PeriodicityAndExecuteOnModel periodicityAndExecuteOnModel = standingOrderUIModel.getPeriodicityAndExecuteOn();
            for (Tuple tuple : (ArrayList<Tuple>) periodicityAndExecuteOnModel.getExecuteOnOptions()) {
                if (((String) tuple.getValue()).toLowerCase().equals(periodicityAndExecuteOnModel.getExecuteOn().toLowerCase())) {
                    periodicityKey = (String) tuple.getKey();
                    break;
                }
            }

            standingOrderParams.put("periodicity", new MustacheReplacementStringValue(periodicityKey));
        }

        // Amount kind is sent only for payment type 1 and only when non-empty; auto-adjust is sent
        // only inside that case and when it too is non-empty.
        if (standingOrderUIModel.getPaymentType() == 1 && !TextUtils.isEmpty(standingOrderUIModel.getAmountKind())) {
            String amountKind = standingOrderUIModel.getAmountKind();
            standingOrderParams.put("amountKind", new MustacheReplacementStringValue(amountKind));

            if (!TextUtils.isEmpty(standingOrderUIModel.getAutoAdjust())) {
                String autoAdjust = standingOrderUIModel.getAutoAdjust();
                standingOrderParams.put("autoAdjust", new MustacheReplacementStringValue(autoAdjust));
            }
        }

        // untilRevocation is "0" for a count or an end date and "1" for until canceled; if the
        // date type is none of these three, the key is left out.
        String untilRevocationVale = "0";
        if (standingOrderUIModel.getStandingOrderDate().getType() == StandingOrderDate.NUMBER_OF_TIMES) {
            String numberOfExecutionValue = Integer.toString(standingOrderUIModel.getStandingOrderDate().getNumberOfTimesToBeExecuted());
            standingOrderParams.put("numberOfExecution", new MustacheReplacementStringValue(numberOfExecutionValue));
            standingOrderParams.put("untilRevocation", new MustacheReplacementStringValue(untilRevocationVale));
        } else if (standingOrderUIModel.getStandingOrderDate().getType() == StandingOrderDate.TO_SPECIFIC_DATE) {
            Date validUntil = DateFormats.parseDate(standingOrderUIModel
                    .getStandingOrderDate()
                    .getToSpecificDate(), (byte) 41);
            String validUntilValue = DateUtils.formatOffset(DateFormats.formatDate(validUntil, (byte) 44));
            standingOrderParams.put("validUntil", new MustacheReplacementStringValue(validUntilValue));
            standingOrderParams.put("untilRevocation", new MustacheReplacementStringValue(untilRevocationVale));
        } else if (standingOrderUIModel.getStandingOrderDate().isUntilCanceled()) {
            untilRevocationVale = "1";
            MustacheUtils.put(untilRevocationVale, standingOrderParams, "untilRevocation");
        }

        //suspend order
        SuspendStandingOrderDate sso = standingOrderUIModel.getSuspendStandingOrderDate();
        String interruptionEditDateValue = "";

        // interruption dates
        if (StringUtils.isNotBlank(sso.getStartDate())) {
            if (sso.getCorrectedStartDate() != null) {
                interruptionEditDateValue = sso.getCorrectedStartDate();
            } else {
                interruptionEditDateValue = sso.getStartDate();
            }
            Date interruptionStartDate = DateFormats.parseDate(interruptionEditDateValue, (byte) 41);
            String interruptionStartDateFinal = DateUtils.formatOffset(DateFormats.formatDate(interruptionStartDate, (byte) 44));
            standingOrderParams.put("interruptionStartDate", new MustacheReplacementStringValue(interruptionStartDateFinal));
        }

        // An interruption end is sent only when an end date exists and the suspension type is
        // TO_SPECIFIC_DATE.
        if (StringUtils.isNotBlank(sso.getEndDate())) {
            // interruption dates
            if (sso.getType() == SuspendStandingOrderDate.TO_SPECIFIC_DATE) {
                interruptionEditDateValue = sso.getEndDate();
                Date interruptionStartDate = DateFormats.parseDate(interruptionEditDateValue, (byte) 41);
                String interruptionEndDateFinal = DateUtils.formatOffset(DateFormats.formatDate(interruptionStartDate, (byte) 44));
                standingOrderParams.put("interruptionEndDate", new MustacheReplacementStringValue(interruptionEndDateFinal));
            }
        }

        return standingOrderParams;
    }

    /**
     * Builds params for selected recipient
     *
     * @return result
     */
    public static HashMap<String, MustacheReplacementStringValue> buildRecipientParams(Recipient recipient, int paymentType, BankNumber bankNumberRecipient) {
        HashMap<String, MustacheReplacementStringValue> template = new HashMap<>();
        // Same bank number rule as in the slip builder: kind always, then SIC before BIC, none if
        // both are blank.
        if (bankNumberRecipient != null) {
            String bankNrBic = bankNumberRecipient.getBankNrBic();
            String bankNrSic = bankNumberRecipient.getBankNrSic();
            String bankNrKind = bankNumberRecipient.getBankNrKind();

            template.put("bankNrKind", new MustacheReplacementStringValue(bankNrKind));
            if (StringUtils.isNotBlank(bankNrSic)) {
                MustacheUtils.put(bankNrSic, template, "bankNrSic");
            } else if (StringUtils.isNotBlank(bankNrBic)) {
                MustacheUtils.put(bankNrBic, template, "bankNrBic");
            }
        }

        // kind of payment
        String paymentKind = PaymentTypeUtil.toPaymentTypeName(paymentType);
        final MustacheReplacementStringValue kindValue = new MustacheReplacementStringValue(paymentKind);
        template.put("paymentKind", kindValue);

        // Exactly one account branch applies: post account with its reference, bank account, IBAN
        // only for types 4, 5 and 6, else post account keys when a value exists. An IBAN under
        // another type lands in the last branch.
        if (recipient.getAccount().isPostAccount()) {
            template.put("postAccountNrValue",
                    new MustacheReplacementStringValue(recipient.getAccount().getValue()));
            template.put("postAccountNrValueUi",
                    new MustacheReplacementStringValue(recipient.getAccount().getValueUi()));
            template.put("referenceNrValue",
                    new MustacheReplacementStringValue(recipient.getReferenceNumberValue()));
            template.put("referenceNrValueUi",
                    new MustacheReplacementStringValue(recipient.getReferenceNumberValueUi()));
        } else if (recipient.getAccount().isBankAccount()) {
            template.put("bankAccountNrValue",
                    new MustacheReplacementStringValue(recipient.getAccount().getValue()));
            template.put("bankAccountNrValueUi",
                    new MustacheReplacementStringValue(recipient.getAccount().getValueUi()));
        } else if (recipient.getAccount().isIban() &&
                (paymentType == 4 || paymentType == 5
                        || paymentType == 6)) {
            template.put("bankAccountNrValue",
                    new MustacheReplacementStringValue(recipient.getAccount().getValue()));
            template.put("bankAccountNrValueUi",
                    new MustacheReplacementStringValue(recipient.getAccount().getValueUi()));
        } else {
            if (recipient.getAccount().getValue() != null) {
                template.put("postAccountNrValue",
                        new MustacheReplacementStringValue(recipient.getAccount().getValue()));
                template.put("postAccountNrValueUi",
                        new MustacheReplacementStringValue(recipient.getAccount().getValueUi()));
            }

        }

        // Type 2 also gets the reference when no branch above set it, e.g. a type 2 bank account
        // with a reference ends with bank account and reference keys.
        if (paymentType == 2) {
            if (template.get("referenceNrValueUi") == null && recipient.getReferenceNumberValue() != null) {
                template.put("referenceNrValue",
                        new MustacheReplacementStringValue(recipient.getReferenceNumberValue()));
                template.put("referenceNrValueUi",
                        new MustacheReplacementStringValue(recipient.getReferenceNumberValueUi()));
            }
        }
        return template;
    }
}
