/*
 * Shows two rate sections, gold coin rates and precious VeldeVel, as pages of a BaseRatesActivity
 * screen. loadData shows the loading view and sends a request through the public controller,
 * attaching a VeldeVelCallback bound to this activity. bindData builds one VeldeVelEntries per
 * section from the response, and setupPager adds them to the item list. Later, updateData pushes
 * fresh lists into those same sections and hides the loading view.
 */
package com.albedor.android.mbanking.feature.trading.precious_metal_rates.controller;

import veldevel.VeldeVelCallback;
import veldevel.VeldeVelEntries;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.model.VeldeVelResponse;

import trading.BaseRatesActivity;
import trading.RatesSection;

import app.resources.ActivityLayoutIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.base.BaseApplication;

import app.common2.ServerUrls;

public class PreciousVeldeVelActivity extends BaseRatesActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both sections stay null until bindData creates them.
     */
    public VeldeVelEntries goldCoinRatesAdapter;
    public VeldeVelEntries preciousVeldeVelAdapter;

    @Override
    public final String getFeatureName() {
        return Feature.preciousVeldeVel.featureName;
    }

    @Override
    public final void setupPager() {

        // Adds whatever the two fields hold at call time, so a call before bindData adds null
        // entries. Gold coin rates come first in page order.
        getItems().add(goldCoinRatesAdapter);

        getItems().add(preciousVeldeVelAdapter);
    }

    @Override
    public final void loadData() {
        setViewVisibility(true, ViewIds.loadingView);

        // Only runtime exceptions thrown while getting the controller and URL or dispatching the
        // request are caught here.
        try {
            final PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
            final String method = BaseApplication.getInstance().getResourceProvider().getPreciousVeldeVelServiceUrl();

            controller.dispatchRequest(
                    this, method,
                    controller.httpClient,
                    VeldeVelResponse.class).completeOrAttach(new VeldeVelCallback(this));
        } catch (RuntimeException e) {
            reportLoadError(e, false);
        }
    }

    @Override
    public final String getResourceName(final ServerUrls serverUrls) {
        return serverUrls.getPreciousVeldeVelServiceUrl();
    }

    @Override
    public final void bindData(final Object aData) {
        // A null response is accepted here, and each section is then created with a null list.
        final VeldeVelResponse data = (VeldeVelResponse) aData;

        goldCoinRatesAdapter = new VeldeVelEntries(this, getString(StringIds.goldCoinRatesTitle),
                data != null ? data.getGoldCoinRates() : null);

        preciousVeldeVelAdapter = new VeldeVelEntries(this, getString(StringIds.preciousVeldeVelTitle),
                data != null ? data.getPreciousVeldeVel() : null);
    }

    @Override
    public final int getLayoutId() {
        return ActivityLayoutIds.activityPreciousVeldeVel;
    }

    @Override
    public final int getTitleResId() {
        return StringIds2.preciousVeldeVel;
    }

    @Override
    public final void updateData(final Object aData) {
        // Expects a non-null response and both sections already built by bindData. If either is
        // missing, this ends in a NullPointerException.
        final VeldeVelResponse data = (VeldeVelResponse) aData;
        // The same local is reused for both sections: each gets its new list, then bindView, then
        // refreshData, in that order.
        RatesSection veldeVelEntries = goldCoinRatesAdapter;

        veldeVelEntries.data = data.getGoldCoinRates();
        veldeVelEntries.bindView();
        veldeVelEntries.refreshData();

        veldeVelEntries = preciousVeldeVelAdapter;
        veldeVelEntries.data = data.getPreciousVeldeVel();
        veldeVelEntries.bindView();
        veldeVelEntries.refreshData();
        // The loading view that loadData showed is hidden here only after both sections have been
        // refreshed.
        setViewVisibility(false, ViewIds.loadingView);
    }

}
