package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class ColorIds {

    public static final int menu_icon_grey = R.color.menu_icon_grey;
    public static final int tutorial_status_bar = R.color.tutorial_status_bar;
}
