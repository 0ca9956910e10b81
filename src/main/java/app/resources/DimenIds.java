/*
 * Names the R class's dimension resources as the code uses them; every field is an R.dimen id, not
 * a size.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class DimenIds {

    /**
     * Turn an id into pixels with getDimensionPixelSize, which rounds, or getDimensionPixelOffset,
     * which truncates. On a 2.0-density screen, 16dp gives 32 pixels with either, while 16.3dp
     * gives 33 and 32. Using the id itself as a margin would set a meaningless size.
     */
    public static final int bubble_margin_horizontal = R.dimen.bubble_margin_horizontal;
    public static final int bubble_margin_vertical = R.dimen.bubble_margin_vertical;
    public static final int cardElevation = R.dimen.cardElevation;
    public static final int cardSpacing = R.dimen.cardSpacing;
    public static final int fly_in_menu_width = R.dimen.fly_in_menu_width;
    public static final int iconTextMargin = R.dimen.iconTextMargin;
    public static final int pageOffset = R.dimen.pageOffset;
    public static final int status_indicator_margin = R.dimen.status_indicator_margin;
    public static final int status_indicator_width = R.dimen.status_indicator_width;
    public static final int toolbarFixedViewsTopMargin = R.dimen.toolbarFixedViewsTopMargin;
    public static final int toolbarLogoBottomMargin = R.dimen.toolbarLogoBottomMargin;
    public static final int toolbarSideViewsMargin = R.dimen.toolbarSideViewsMargin;
    public static final int welcomeBottomPadding = R.dimen.welcomeBottomPadding;
    public static final int welcome_item_horizontal_margin = R.dimen.welcome_item_horizontal_margin;
    public static final int welcome_item_vertical_margin = R.dimen.welcome_item_vertical_margin;
}
