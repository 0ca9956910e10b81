package trading.pending.actions;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.base.BaseApplication;

import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrderDetailsActivity;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrdersActivity;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;

/**
 * Handle click on an order.
 */
public final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity.
     */
    public final ActiveOrdersActivity activity;

    /**
     * Init.
     *
     * @param activity
     *         activity
     */
    public OrderItemClickListener(final ActiveOrdersActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long l) {

        // Position 0 is the header row added in OrderOverviewCallback, hence the offset of one. The
        // rows are the active orders, sorted. A tap on the header opens nothing.
        if (position < 1) {
            return;
        }
        final TradingOrder selectedOrder = (TradingOrder) activity.adapter.activeOrders.get(position - 1);

        final Intent intent = new Intent(activity.getApplicationContext(), ActiveOrderDetailsActivity.class);
        // The details screen reads the order back under this exact key.
        intent.putExtra("selected_trading_order", selectedOrder);
        BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
    }
}
