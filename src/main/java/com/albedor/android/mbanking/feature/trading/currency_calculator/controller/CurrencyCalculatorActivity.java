/*
 * Currency calculator screen built on the shared rates activity: loadData requests the exchange
 * rates XML, and the result reaches bindData or updateData. These either build two calculator
 * sections, note rates and currency rates, or push new rates into the sections that already exist.
 * setupPager hands those two sections to the pager in that order, and createPagerHelper wraps them
 * in a currency pager adapter.
 */
package com.albedor.android.mbanking.feature.trading.currency_calculator.controller;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRatesResponse;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.ExchangeRatesResponse;
import com.albedor.android.mbanking.feature.trading.model.ExchangeRateType;

import trading.BaseRatesActivity;
import trading.RatesPagerAdapter;

import app.ui.amount.CurrencyCalculatorView;
import app.ui.amount.CurrencyPagerAdapter;
import app.ui.amount.RatesCallback;

import app.resources.ViewIds;
import app.resources.ActivityLayoutIds;
import app.resources.StringIds;
import app.resources.StringIds2;

import app.base.BaseApplication;

import app.common2.ServerUrls;

import app.tabs.TabStrip;

/**
 * Currency Calculator using List Views
 */
public class CurrencyCalculatorActivity extends BaseRatesActivity {

    public String fromCurrency;
    public String toCurrency;
    public String amount;

    @Override
    public String getFeatureName() {
        return Feature.currencyConverter.featureName;
    }

    @Override
    public String getFeatureKey() {
        return super.getFeatureKey();
    }

    @Override
    public void setupPager() {
        // The list is cleared first so that repeated setup leaves exactly the note section and the
        // currency section; the fields are read at call time, so they hold whatever showRates last
        // built.
        getSections().clear();
        getSections().add(noteSection);
        getSections().add(currencySection);
    }

    @Override
    public TabStrip createPagerHelper() {
        return new CurrencyPagerAdapter(this, pager, new RatesPagerAdapter(), getSections());
    }

    @Override
    public void loadData() {
        // Progress is shown before dispatch; it is hidden again in updateRates, or in showRates
        // when a response is present.
        setViewVisibility(true, ViewIds.progress);
        try {
            PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
            // The request for the exchange rates URL names ExchangeRatesResponse as the type to
            // read, and a RatesCallback bound to this activity is passed to completeOrAttach.
            controller.dispatchRequest(this,
                    BaseApplication.getInstance().getResourceProvider().getExchangeRatesServiceUrl(),
                    controller.httpClient,
                    ExchangeRatesResponse.class).completeOrAttach(new RatesCallback(this));
        } catch (RuntimeException e) {
            // A RuntimeException thrown while setting up the request is passed to reportLoadError
            // with false instead of escaping loadData.
            reportLoadError(e, false);
        }

    }

    @Override
    public String getResourceName(ServerUrls serverUrls) {
        return serverUrls.getExchangeRatesServiceUrl();
    }

    @Override
    public void bindData(Object data) {
        // The data must be an AbstractExchangeRatesResponse or null; anything else fails the cast,
        // while null goes on to showRates.
        showRates((AbstractExchangeRatesResponse) data);
    }

    @Override
    public void updateData(Object data) {
        updateRates((AbstractExchangeRatesResponse) data);
    }

    public String getFromCurrency() {
        return fromCurrency;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public String getAmount() {
        return amount;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    // section of the widget which contains note rates
    public CurrencyCalculatorView noteSection;

    // section of the widget which contains currency rates
    public CurrencyCalculatorView currencySection;

    /**
     * initialize currency calculator widget
     *
     * @param response
     */
    public void showRates(AbstractExchangeRatesResponse response) {
        // A null response keeps the progress indicator visible and builds both sections with null
        // rate data.
        setViewVisibility(response == null, ViewIds.progress);

        // create sections
        noteSection = new CurrencyCalculatorView(this, getUpperString(StringIds2.noteRates), ExchangeRateType.NOTE,
                (response != null) ? response.getNoteRates() : null);

        currencySection = new CurrencyCalculatorView(this, getUpperString(StringIds2.currencyRates), ExchangeRateType.CURRENCY,
                (response != null) ? response.getCurrencyRates() : null);

    }

    /**
     * update the rates of the currency calculator widget
     *
     * @param response
     */
    public void updateRates(AbstractExchangeRatesResponse response) {

        // update rates
        noteSection.data = response.getNoteRates();
        // With the new rates already in data, the view is rebound and then refreshed; showRates
        // must have built the section first, and a null response fails on the line above.
        noteSection.bindView();
        noteSection.refreshData();

        // update rates
        currencySection.data = response.getCurrencyRates();
        currencySection.bindView();
        currencySection.refreshData();

        // Progress is hidden only after both sections have been refreshed.
        setViewVisibility(false, ViewIds.progress);
    }

    @Override
    public int getTitleRes() {
        return StringIds.rates;
    }

    @Override
    public int getLayoutId() {
        return ActivityLayoutIds.standard;
    }
}
