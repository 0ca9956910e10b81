/*
 * Exchange rates screen built on the shared rates activity: loadData requests the exchange rates
 * XML. The response reaches bindData, which builds list view models for note rates and currency
 * rates, or updateData, which feeds new rates into those models. setupPager adds the two models to
 * the pager sections, note rates first.
 */
package com.albedor.android.mbanking.feature.trading.exchange_rates.controller;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRatesResponse;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.ExchangeRatesResponse;
import com.albedor.android.mbanking.feature.trading.model.ExchangeRateType;

import trading.BaseRatesActivity;

import app.trading.exchangerates.ExchangeRatesCallback;
import app.trading.exchangerates.ExchangeRatesListViewModel;

import app.resources.ViewIds;
import app.resources.ActivityLayoutIds;
import app.resources.StringIds;
import app.resources.StringIds2;

import app.base.BaseApplication;

import app.common2.ServerUrls;

/**
 * Exchange rates activity using list views
 */

public class ExchangeRatesActivity extends BaseRatesActivity {

    @Override
    public String getFeatureName() {
        return Feature.exchangeRates.featureName;
    }

    @Override
    public String getFeatureKey() {
        // The feature key is the trading feature's, not one of this screen's own.
        return Feature.trading.name();
    }

    @Override
    public void setupPager() {
        // Nothing is cleared first: both models are appended to whatever the sections list already
        // holds, as the fields stand when this runs.
        getSections().add(noteSection);
        getSections().add(currencySection);
    }

    @Override
    public void loadData() {
        // Progress is shown here and hidden only in updateSections; createSections leaves it as it
        // is.
        setViewVisibility(true, ViewIds.progress);
        try {
            PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
            // The reply from the exchange rates URL is read as ExchangeRatesResponse, and an
            // ExchangeRatesCallback bound to this activity is passed to completeOrAttach.
            controller.dispatchRequest(this,
                    BaseApplication.getInstance().getResourceProvider().getExchangeRatesServiceUrl(),
                    controller.httpClient,
                    ExchangeRatesResponse.class).completeOrAttach(new ExchangeRatesCallback(this));
        } catch (RuntimeException e) {
            // A RuntimeException while setting up the request goes to reportLoadError with false
            // rather than out of loadData.
            reportLoadError(e, false);
        }
    }

    @Override
    public String getResourceName(ServerUrls serverUrls) {
        return serverUrls.getExchangeRatesServiceUrl();
    }

    @Override
    public void bindData(Object data) {
        createSections((AbstractExchangeRatesResponse) data);
    }

    @Override
    public void updateData(Object data) {
        updateSections((AbstractExchangeRatesResponse) data);
    }

    // section from the page that shows note rates
    public ExchangeRatesListViewModel noteSection;

    // section from the page that shows currency rates
    public ExchangeRatesListViewModel currencySection;

    /**
     * create the note rates section and the currency rates section from the retrieved response
     *
     * @param response
     */
    public void createSections(AbstractExchangeRatesResponse response) {

        // create sections
        noteSection = new ExchangeRatesListViewModel(this, getUpperString(StringIds2.noteRates),
                (response != null) ? response.getNoteRates() : null, ExchangeRateType.NOTE);

        // A null response still yields both models, each with null rate data.
        currencySection = new ExchangeRatesListViewModel(this, getUpperString(StringIds2.currencyRates),
                (response != null) ? response.getCurrencyRates() : null, ExchangeRateType.CURRENCY);

    }

    /**
     * Swaps fresh rates into both existing models, rebinding and refreshing each, then hides
     * progress; createSections must have run first, and the response must not be null.
     */
    public void updateSections(AbstractExchangeRatesResponse response) {

        // update rates
        noteSection.data = response.getNoteRates();
        noteSection.bindView();
        noteSection.refreshData();

        // update rates
        currencySection.data = response.getCurrencyRates();
        currencySection.bindView();
        currencySection.refreshData();

        setViewVisibility(false, ViewIds.progress);
    }

    @Override
	public int getTitleRes() {
		return StringIds.rates;
	}

	@Override
	public int getLayoutId() {
		return ActivityLayoutIds.exchangeRates;
	}

}
