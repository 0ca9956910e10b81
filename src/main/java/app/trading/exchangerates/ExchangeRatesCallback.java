/*
 * Hands the result of an exchange-rates request to the activity: on success it hides the loading
 * view and passes the data on; on failure it hides the loading view and the toolbar progress, then
 * reports the error.
 */
package app.trading.exchangerates;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.feature.trading.exchange_rates.controller.ExchangeRatesActivity;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRatesResponse;

import app.resources.ViewIds;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ExchangeRatesCallback implements FutureCallback<AbstractExchangeRatesResponse> {

  public final ExchangeRatesActivity activity;

  @Override
  public final void onSuccess(AbstractExchangeRatesResponse response) {
    // Errors thrown while applying the data are reported the same way as a failed load.
    try {
      activity.setViewVisibility(false, ViewIds.loadingView);
      activity.onDataLoaded(response);
    } catch (Exception e) {
      activity.reportLoadError(e, false);
    }
  }

  @Override
  public final void onFailure(Throwable exception) {
    activity.setViewVisibility(false, ViewIds.loadingView);
    activity.getToolbarDelegate().setProgressVisible(false);
    activity.reportLoadError(new Exception(exception), false);
  }
}
