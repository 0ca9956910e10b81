/*
 * Names the R class's string resources for the code: buy and sell actions, an error text, depot
 * tab titles and a depot details title. Each is an R.string id read with getString.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class TextIds {

    public static final int action_buy = R.string.action_buy;
    public static final int action_sell = R.string.action_sell;
    public static final int error_invalid_url = R.string.error_invalid_url;
    public static final int tab_bookings = R.string.tab_bookings;
    public static final int tab_cash = R.string.tab_cash;
    public static final int tab_details = R.string.tab_details;
    public static final int tab_stock = R.string.tab_stock;
    public static final int title_depot_details = R.string.title_depot_details;
}
