/*
 * Holds string ids for two amount-button texts and two amount navigation labels, each under its
 * resource name; the suffixes 1 and 2 are part of the names.
 */
package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class Strings {

    public static final int content_view_done_amount_button = R.string.content_view_done_amount_button;
    public static final int content_view_finish_amount_button = R.string.content_view_finish_amount_button;
    public static final int payments_amount_nav_label_1 = R.string.payments_amount_nav_label_1;
    public static final int payments_amount_nav_label_2 = R.string.payments_amount_nav_label_2;
}
