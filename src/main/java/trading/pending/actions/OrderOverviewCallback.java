/*
 * Fills the active orders screen from an order overview reply. On success it stores the response,
 * wraps it in a new OrderOverview kept as the activity's adapter, splits the orders into sorted
 * active and inactive lists, and turns each active order into a card row. It then shows those rows
 * under a header, or shows the no-data view when there are none. Loading view and toolbar progress
 * are hidden after an error and after every success, and an error also shows the no-data view.
 */
package trading.pending.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.common.AccessibilityHelper;
import app.orders.CardTextRow;
import app.orders.OrderOverview;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import adapters.TextItemAdapter;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrdersActivity;
import com.albedor.android.mbanking.feature.trading.pending.model.OrderOverviewResponse;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Order overview callback.
 */
public final class OrderOverviewCallback extends ServiceCallback<OrderOverviewResponse> {

    /**
     * Activity.
     */
    public final ActiveOrdersActivity activity;

    /**
     * Init.
     *
     * @param activity
     *         activity
     * @param callbackActivity
     *         callback provider
     */
    public OrderOverviewCallback(
            final ActiveOrdersActivity activity,
            final ActiveOrdersActivity callbackActivity) {

        super(callbackActivity);
        this.activity = activity;
    }

    @Override
    public void onError(final Throwable t, final String content) {
        // Hiding the loading view first keeps a failed load from leaving the spinner running; the
        // list itself is left as it was.
        activity.setViewVisibility(false, ViewIds.loadingView);
        activity.getToolbarDelegate().setProgressVisible(false);

        // show No Data message
        activity.noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(final OrderOverviewResponse response) {

        if (response != null) {

            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);

            // The header is inflated against the list without being attached, so it gets the
            // list's layout parameters and is attached only later, through addHeaderView.
            final View inflatedView = inflater.inflate(StringIds.listHeader,
                    activity.listView, false);

            // set header & title
            final TextView headerView = inflatedView.findViewById(ViewIds.headerTitle);
            headerView.setText(activity.getResources().getString(StringIds2.activeOrdersTitle));
            inflatedView.setFocusable(true);
            AccessibilityHelper.setLabelDescription(headerView);

            activity.orderOverview = response;
            activity.adapter = new OrderOverview(response);

            // build the rows of the active orders once
            final OrderOverview overview = activity.adapter;
            // Rows are built only when the overview has none yet, and the active and inactive
            // lists only when they are absent, so existing lists are reused as they are.
            if (overview.cardRows == null) {
                overview.cardRows = new ArrayList<>();
                if (overview.activeOrders == null) {
                    overview.activeOrders = new ArrayList<>();
                    overview.inactiveOrders = new ArrayList<>();
                    final List orders = overview.orders;
                    if (orders != null) {
                        final Iterator iterator = orders.iterator();
                        while (iterator.hasNext()) {
                            final TradingOrder order = (TradingOrder) iterator.next();
                            if (order.isActive()) {
                                overview.activeOrders.add(order);
                            } else {
                                overview.inactiveOrders.add(order);
                            }
                        }
                        // Both lists use the natural order of TradingOrder. Cards are then built
                        // from activeOrders in that same order, which keeps card i matched to
                        // activeOrders entry i, the index that OrderItemClickListener reads as
                        // position minus one.
                        Collections.sort(overview.activeOrders);
                        Collections.sort(overview.inactiveOrders);
                    }
                }
                for (final TradingOrder order : (ArrayList<TradingOrder>) overview.activeOrders) {
                    // The title is the symbol, plus the name in parentheses when there is one:
                    // symbol ABC and name Alpha give ABC (Alpha), an empty symbol gives "
                    // (Alpha)", and an empty name leaves the symbol alone.
                    String title = order.getValor().getValorSymbol();
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }
                    final String valorName = order.getValor().getValorName();
                    if (!TextUtils.isEmpty(valorName)) {
                        title = title + " (" + valorName + ")";
                    }
                    final String date = DateFormats.convertDate(order.getOrderModifDateTime(), (byte) 10, (byte) 41);
                    final String amount = DecimalFormats.formatAmount(order.getTariffOrValue()) + " "
                            + order.getTradingCurrency().getTradingCurrencyName();
                    final String statusName = order.getOrderStatus().getName();
                    overview.cardRows.add(new CardTextRow(title, date, amount, statusName));
                }
            }

            final ArrayList openOrders = overview.cardRows;
            if (openOrders != null && openOrders.size() > 0) {

                // hide No Data message
                activity.noDataView.setVisibility(View.GONE);

                activity.listView.setVisibility(View.VISIBLE);
                // The header is added only when the list has none, so a reload does not stack a
                // second header; in that case the newly inflated view goes unused.
                if (activity.listView.getHeaderViewsCount() == 0) {
                    activity.listView.addHeaderView(inflatedView);
                }

                final TextItemAdapter adapter = new TextItemAdapter(activity, openOrders);
                activity.listView.setAdapter(adapter);
                // With the header at list position 0, taps on card rows arrive shifted by one,
                // which OrderItemClickListener accounts for.
                activity.listView.setOnItemClickListener(activity.presenter);
            } else {
                activity.listView.setVisibility(View.GONE);

                // show No Data message
                activity.noDataView.setVisibility(View.VISIBLE);
            }

        }
        // This also runs for a null response, which leaves the list and the no-data view
        // untouched.
        activity.setViewVisibility(false, ViewIds.loadingView);
        activity.getToolbarDelegate().setProgressVisible(false);
    }
}
