/*
 * Completion handler for the exchange-rates request. A failure hides the loading view and the
 * toolbar progress, then reports the error; a success hands the response to onDataLoaded.
 */
package app.ui.amount;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRatesResponse;

import app.resources.ViewIds;

public final class RatesCallback implements FutureCallback {
    public final CurrencyCalculatorActivity activity;

    public RatesCallback(CurrencyCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.setViewVisibility(false, ViewIds.loadingView);
        activity.getToolbarDelegate().setProgressVisible(false);
        // The throwable is wrapped so that reportLoadError receives an Exception.
        Exception ex = new Exception(throwable);
        activity.reportLoadError(ex, false);
    }

    @Override
    public void onSuccess(Object result) {
        AbstractExchangeRatesResponse ratesResponse = (AbstractExchangeRatesResponse) result;

        // Errors raised while applying the data are reported the same way as a failed request
        // instead of escaping the callback.
        try {
            activity.onDataLoaded(ratesResponse);
        } catch (Exception exception) {
            activity.reportLoadError(exception, false);
        }
    }
}
