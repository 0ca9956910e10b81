/*
 * Shows the signed-in user's standing orders in a refreshable sectioned list and opens the payment
 * wizard for a tapped order. initViews builds the views and starts the first load, and
 * loadStandingOrders posts a templated request whose response goes to StandingOrdersLoadCallback.
 * When the wizard returns, onActivityResult stores its message and severity, and onFlowResumed
 * shows them once in the notification page. A wizard result can also request a reload of the list.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.controller;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseApplication;
import app.base.SessionAccessor;
import app.list2.SectionedListAdapter;
import app.payments3.StandingOrdersLoadCallback;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrderWithPayment;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrdersResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import java.util.ArrayList;
import java.util.List;

import notifications.NotificationPages;

public class StandingOrdersOverviewActivity extends CollapsingToolbarActivity   {

    /**
     * Tags the wizard launch in openPaymentWizard so onActivityResult can tell its result apart
     * from other activities' results.
     */
    private static final int STANDING_ORDER_WIZARD_REQUEST_CODE = 1023;

    /**
     * openPaymentWizard indexes this raw list with the adapter's data position and casts each item
     * to StandingOrderWithPayment, so its order must match the adapter's data.
     */
    public List standingOrders;
    public ArrayList listEntries;
    public SwipeRefreshLayout refreshLayout;
    public SectionedListAdapter adapter;
    public RecyclerView recyclerView;
    public NotificationPageView notificationPage;
    /**
     * These three fields carry a wizard result from onActivityResult to onFlowResumed, and
     * hasResponse makes the message show just once.
     */
    public boolean hasResponse = false;
    public String responseMessage;
    public int severityLevel;

    @Override
    public final void initViews() {
        // Runs before super.initViews() and before any findViewById below, so the layout ids are
        // in place when the views are looked up.
        setLayoutResources(LayoutIds.collapsing_toolbar_activity, 0, LayoutIds.standing_orders_layout, LayoutIds.scroll_view_content_holder_layout);
        super.initViews();
        this.notificationPage = findViewById(ViewIds.notification_page_view);
        this.refreshLayout = findViewById(ViewIds.refreshLayout);
        this.refreshLayout.setOnRefreshListener(this::loadStandingOrders);
        this.recyclerView = findViewById(ViewIds.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts without data; a row tap passes the list position to openPaymentWizard.
        this.adapter = new SectionedListAdapter(null, getString(StringIds.no_standing_orders_text), getString(StringIds.no_standing_orders_header_text), DrawableIds.pending_payment_icon, this::openPaymentWizard);
        this.recyclerView.setAdapter(this.adapter);
        this.notificationPage.setListener(() -> this.notificationPage.hideWithAnimation(3));
        setHomeIndicator(DrawableIds.standing_orders_icon);
        String layoutResName = getResources().getString(StringIds.standing_orders_title);
        setTitle(layoutResName);
        setSecondaryTitle(layoutResName);
        // Called last because loadStandingOrders uses refreshLayout, which is assigned above.
        loadStandingOrders();
    }

    public final void loadStandingOrders() {
        // While the spinner shows, openPaymentWizard ignores taps.
        this.refreshLayout.setRefreshing(true);
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        // Posts the get_standing_orders_request.mustache template with no template data to the
        // standing orders URL, expects a StandingOrdersResponse, and passes the outcome to a
        // StandingOrdersLoadCallback built with this activity.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getStandingOrdersUrl(), "get_standing_orders_request.mustache", null, controller.httpClient, this, StandingOrdersResponse.class).completeOrAttach(new StandingOrdersLoadCallback(this, this));
    }

    @Override
    public final boolean requiresLogin() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != STANDING_ORDER_WIZARD_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null) {
            this.hasResponse = true;
            this.responseMessage = data.getStringExtra("response_message");
            // A missing severity extra falls back to 2.
            this.severityLevel = data.getIntExtra("severity_level", 2);
            if (data.getBooleanExtra("refresh_payments", false)) {
                loadStandingOrders();
            }
        }
    }

    @Override
    public final String getFeatureName() {
        return Feature.standingOrders.name();
    }

    @Override
    public final void onFlowResumed() {
        super.onFlowResumed();
        // A notification still on screen is hidden before a new one can appear.
        if (this.notificationPage.getVisibility() == View.VISIBLE) {
            this.notificationPage.clearAnimation();
            this.notificationPage.setVisibility(View.GONE);
        }
        if (this.hasResponse) {
            // The fourth argument is true only when the severity is 1.
            NotificationPages.showNotification(this.notificationPage, this.responseMessage, this.severityLevel, this.severityLevel == 1, true);
            // Cleared after showing, so a later resume does not show the same message again.
            this.hasResponse = false;
        }
    }

    @Override
    public final int getHomeIndicatorRes() {
        return DrawableIds.standing_orders_icon;
    }

    @Override
    public final void onScreenPaused() {
        // A result not yet shown is dropped when the screen pauses.
        this.hasResponse = false;
        super.onScreenPaused();
    }

    public final void openPaymentWizard(int listPosition) {
        // Taps are ignored while a load is running or before the adapter exists.
        if (this.adapter != null && !this.refreshLayout.isRefreshing()) {
            int position = this.adapter.getDataPosition(listPosition);
            StandingOrderWithPayment standingOrderWithPayment = (StandingOrderWithPayment) this.standingOrders.get(position);
            if (standingOrderWithPayment != null) {
                String defaultTitle = BaseApplication.getInstance().getDefaultTitle();
                // Converts the tapped order into a PaymentDataModel tagged with the standing
                // orders entry key, using the application's default title.
                PaymentDataModel paymentDataModel = new PaymentDataModel(standingOrderWithPayment, "pmnt_entry_standing_orders", new SessionAccessor(), defaultTitle);
                Intent intent = new Intent(this, PaymentWizardActivity.class);
                intent.putExtra("xtr_bck_btn", "pmnt_entry_pending_payments");
                intent.putExtra("xtr_pymnt_mdl", paymentDataModel);
                // The request code routes the wizard's result back to onActivityResult above.
                BaseApplication.getInstance().createAccountService().openFeatureFull(this, Feature.payment.featureName, intent, false, STANDING_ORDER_WIZARD_REQUEST_CODE);
            }
        }
    }
}
