/*
 * Builds the one-line amount label for the current payment: the selected currency, a space, and
 * the formatted amount, or "0.00" when the amount is not positive.
 */
package app.payments.flow;

import app.codec.DecimalFormats;
import app.payments.context.PaymentDataBinder;
import app.payments.validation.PaymentRules;

import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;

import org.apache.commons.lang3.StringUtils;

public final class AmountSummary {

    public final PaymentDataBinder state;

    public AmountSummary(final PaymentDataBinder state) {
        this.state = state;
    }

    /**
     * Render summary string for amount input of current payment.
     *
     * @return summary string
     */
    public String summary() {
        AmountAndCurrenciesModel amountAndCurrencies = state.amountAndCurrencies;
        String currency = amountAndCurrencies.getSelectedCurrency();

        // Any amount that fails the positivity rule is shown as zero, e.g. an amount of "-5" with
        // currency X gives "X 0.00".
        if (PaymentRules.isPositiveAmount(amountAndCurrencies)) {
            final String utf8amount = amountAndCurrencies.getAmount();
            // A blank amount is passed through unformatted rather than handed to the formatter.
            final String amount = StringUtils.isNotBlank(utf8amount) ?
                    DecimalFormats.formatAmount(utf8amount) :
                    utf8amount;

            return currency + " " + amount;

        } else {
            return currency + " 0.00";
        }
    }
}
