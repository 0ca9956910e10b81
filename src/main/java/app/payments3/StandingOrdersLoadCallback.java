package app.payments3;

import android.view.View;

import app.common.CardConfig;
import app.common.SessionDataAccessor;
import app.base.BaseApplication;
import app.resources.DrawableIds;
import app.resources.StringIds2;
import app.util.sections.DateSections;
import payments.entries.PaymentEntryFactory;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;
import com.albedor.android.mbanking.feature.payments.standing_orders.controller.StandingOrdersOverviewActivity;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrdersResponse;

import java.util.ArrayList;

/**
 * Fills the standing orders overview screen from a service response. On success it resets the
 * activity's list. If standing orders with payment are present, it shows the recycler view, builds
 * payment entries with the formatted account total and groups them by date. On error it replaces
 * the list with an empty one. Both paths hand the list to the adapter with the empty-state title,
 * message and icon, and stop the refresh spinner.
 */
public final class StandingOrdersLoadCallback extends ServiceCallback {

   public final StandingOrdersOverviewActivity activity;

   public StandingOrdersLoadCallback(final StandingOrdersOverviewActivity activity,
                              final StandingOrdersOverviewActivity callback) {
      super(callback);
      this.activity = activity;
   }

   @Override
   public final void onSuccess(final Object result) {
      final StandingOrdersResponse response = (StandingOrdersResponse) result;
      // Reuses the existing list object when there is one, so entries from an earlier load never
      // remain.
      if (activity.listEntries == null) {
         activity.listEntries = new ArrayList<>();
      } else {
         activity.listEntries.clear();
      }
      ArrayList paymentEntries;
      OverviewResponse overviewResponse;
      String currency;
      // The assignment stores the orders on the activity even when they are null. A non-null
      // response is expected to return non-null standing orders.
      if (response != null
              && (activity.standingOrders = response.getStandingOrders().getStandingOrdersWithPayment()) != null) {
         // Visibility is only set here; with no orders the recycler keeps whatever visibility it
         // had.
         activity.recyclerView.setVisibility(View.VISIBLE);

         overviewResponse = BaseApplication.getInstance().getLoginManager().getSessionData().getOverviewResponse();
         currency = BaseApplication.getInstance().getCurrencyCode();
         // The total is an empty string when the session has no overview response or summary.
         final String formattedTotal = overviewResponse != null && overviewResponse.getSummary() != null
                 ? overviewResponse.getSummary().getTotal().getFormattedCurrency(currency) : "";
         paymentEntries = PaymentEntryFactory.createPaymentEntries(activity.standingOrders, SessionDataAccessor.getPermissionsResponse(), formattedTotal, CardConfig.isCurrencyPostfixShown());

         activity.listEntries.addAll(DateSections.groupByDate(paymentEntries));
      }
      // Also reached for a null response or null orders, so an empty list still goes to the
      // adapter together with the empty-state texts.
      activity.adapter.updateData(activity.listEntries, activity.getString(StringIds2.standingOrdersEmptyTitle), activity.getString(StringIds2.standingOrdersEmptyMessage), DrawableIds.emptyListIcon);
      activity.refreshLayout.setRefreshing(false);
   }

   @Override
   public final void onError(final Throwable throwable, final String errorType) {
      // A new list replaces the old one, and activity.standingOrders keeps its earlier value.
      activity.listEntries = new ArrayList<>();
      activity.adapter.updateData(activity.listEntries, activity.getString(StringIds2.standingOrdersEmptyTitle), activity.getString(StringIds2.standingOrdersEmptyMessage), DrawableIds.emptyListIcon);
      activity.refreshLayout.setRefreshing(false);
   }

}
