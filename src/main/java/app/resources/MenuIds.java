package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class MenuIds {

    public static final int stock_order_wizard = R.menu.stock_order_wizard;
    public static final int trading = R.menu.trading;
    public static final int web_navigation = R.menu.web_navigation;
    // scanner
    public static final int paymentScanner = R.menu.payment_scanner;
}
