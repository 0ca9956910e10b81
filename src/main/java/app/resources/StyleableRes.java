/*
 * Exposes the R class's styleable attribute sets. Each int[] field is a custom view's attribute
 * set, and each int field is an index into one of those sets. The arrays are the same objects as
 * in R, not copies, so changing an element would change what R holds.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class StyleableRes {

    /**
     * Read a view's attributes with context.obtainStyledAttributes(attrs,
     * StyleableRes.IconTextView). Index the TypedArray with IconTextView_icon and the like, then
     * recycle it. An index only fits the array it was generated with.
     */
    public static final int[] IconTextView = R.styleable.IconTextView;
    public static final int IconTextView_icon = R.styleable.IconTextView_icon;
    public static final int IconTextView_text = R.styleable.IconTextView_text;
    public static final int IconTextView_textRes = R.styleable.IconTextView_textRes;
    public static final int[] MailListItemView = R.styleable.MailListItemView;
    public static final int MailListItemView_badge = R.styleable.MailListItemView_badge;
    public static final int MailListItemView_separator = R.styleable.MailListItemView_separator;
    public static final int MailListItemView_title = R.styleable.MailListItemView_title;
    public static final int MailListItemView_titleId = R.styleable.MailListItemView_titleId;
    public static final int[] TopSectionView = R.styleable.TopSectionView;
    public static final int TopSectionView_topLogoSrc = R.styleable.TopSectionView_topLogoSrc;
    public static final int TopSectionView_topSeparatorColor = R.styleable.TopSectionView_topSeparatorColor;
    /**
     * attrs, descriptionAttr, imageAttr and titleAttr all belong to NoDataAvailableView, so they
     * are used together even though titleAttr sits apart from the others.
     */
    public static final int[] attrs = R.styleable.NoDataAvailableView;
    public static final int descriptionAttr = R.styleable.NoDataAvailableView_description;
    public static final int imageAttr = R.styleable.NoDataAvailableView_image;
    /**
     * indicatorViewActive and indicatorViewCount index the IndicatorView set, not attrs.
     */
    public static final int[] indicatorView = R.styleable.IndicatorView;
    public static final int indicatorViewActive = R.styleable.IndicatorView_activeIndex;
    public static final int indicatorViewCount = R.styleable.IndicatorView_dotCount;
    public static final int[] singleLineItem = R.styleable.SingleLineItem;
    public static final int singleLineItemCompact = R.styleable.SingleLineItem_compact;
    public static final int singleLineItemDescription = R.styleable.SingleLineItem_description;
    public static final int singleLineItemDescriptionId = R.styleable.SingleLineItem_descriptionId;
    public static final int singleLineItemSeparator = R.styleable.SingleLineItem_separator;
    public static final int singleLineItemTitle = R.styleable.SingleLineItem_title;
    public static final int singleLineItemTitleId = R.styleable.SingleLineItem_titleId;
    public static final int titleAttr = R.styleable.NoDataAvailableView_title;
    public static final int[] topMostHeaderView = R.styleable.TopMostHeaderView;
    public static final int topMostHeaderViewAction = R.styleable.TopMostHeaderView_headerAction;
    public static final int topMostHeaderViewSubtitle = R.styleable.TopMostHeaderView_headerSubtitle;
    public static final int topMostHeaderViewTitle = R.styleable.TopMostHeaderView_headerTitle;
}
