/*
 * Lists the user's active trading orders and reloads them on demand. onFlowStarted binds the list
 * and the empty-state view and sets its title. onFlowReady and the refresh menu item both call
 * loadOrders, which needs listView already bound. loadOrders shows a progress indicator, posts a
 * templated order-overview request and hands the result to OrderOverviewCallback.
 */
package com.albedor.android.mbanking.feature.trading.pending.controller;

import android.view.MenuItem;
import android.widget.ListView;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.utils.NoDataAvailableView;
import com.albedor.android.mbanking.feature.trading.pending.model.OrderOverviewResponse;

import trading.TradingActivity;

import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import trading.pending.actions.OrderItemClickListener;
import trading.pending.actions.OrderOverviewCallback;

import app.base.BaseApplication;
import app.orders.OrderOverview;

public class ActiveOrdersActivity extends TradingActivity {

    // Model
    public OrderOverviewResponse orderOverview;

    public OrderOverview adapter;
    public ListView listView;
    public NoDataAvailableView noDataView;

  /**
   * Created together with the activity and handed this activity.
   */
  public final OrderItemClickListener presenter = new OrderItemClickListener(this);

    @Override
    public final int getLayoutResId() {
        return StringIds.listActivity;
    }

    @Override
    public final int getTitleResId() {
        return ActivityLayoutIds.activeOrders;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.tradingHomeIcon;
    }

    @Override
    public final String getFeatureName() {
        return Feature.activeOrders.featureName;
    }

    @Override
    public final void onFlowReady() {
        super.onFlowReady();
        loadOrders();
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();

        listView = findViewById(ViewIds.list);

        noDataView = findViewById(ViewIds.noDataView);
        // Sets the text the empty-state view shows when there are no active orders.
        noDataView.setTitle(getString(StringIds2.noActiveOrders));
    }

    @Override
    public final boolean handleOptionsItem(final MenuItem item) {
        // The refresh item reloads orders and returns true to consume the event. Every other item
        // is passed to the superclass.
        final int i = item.getItemId();
        if (i == ViewIds.refresh) {
            loadOrders();
            return true;
        } else {
            return super.handleOptionsItem(item);
        }
    }

    // Access model
    public final void loadOrders() {
        // No adapter yet means a first load, so a full loading view is shown. Later reloads keep
        // the list visible and show only toolbar progress.
        if (listView.getAdapter() == null) {
            setViewVisibility(true, ViewIds.loadingView);
        } else {
            getToolbarDelegate().setProgressVisible(true);
        }

        final AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        // The request body comes from the mustache template with a null model argument. The
        // response is parsed as OrderOverviewResponse and handed to OrderOverviewCallback, which
        // receives this activity twice.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getOrderOverviewUrl(),
                "get_order_overview_request.mustache", null, controller.httpClient, this, OrderOverviewResponse.class)
                .completeOrAttach(new OrderOverviewCallback(this, this));
    }

}
