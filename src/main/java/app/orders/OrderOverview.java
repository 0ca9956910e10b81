package app.orders;

import com.albedor.android.mbanking.feature.trading.pending.model.OrderOverviewResponse;

import java.util.ArrayList;
import java.util.List;

public final class OrderOverview {
    public final List tradingOrders;
    public ArrayList closedOrders;
    public ArrayList openOrders;
    public ArrayList rejectedOrders;

    /**
     * The closed, open and rejected lists are not set here and stay null until assigned.
     */
    public OrderOverview(OrderOverviewResponse response) {
        tradingOrders = response.getTradingOrders();
        response.getPaymentOrders();
    }
}
