package app.orders;

import com.albedor.android.mbanking.feature.trading.pending.model.OrderOverviewResponse;

import java.util.ArrayList;
import java.util.List;

public final class OrderOverview {
    public final List orders;
    public ArrayList activeOrders;
    public ArrayList inactiveOrders;
    public ArrayList cardRows;

    /**
     * The active, inactive and row lists are not set here and stay null until assigned.
     */
    public OrderOverview(OrderOverviewResponse response) {
        orders = response.getTradingOrders();
        response.getPaymentOrders();
    }
}
