/*
 * Shows one row with a title, a description and an optional separator, inflating either a compact
 * or a regular layout. The constructor reads both texts, their resource IDs and two flags from XML
 * attributes. initViews then inflates the chosen layout and fills the views, preferring a resource
 * ID over text. Afterwards the setters update the stored text and the view together, and getTitle
 * and getDescription return the stored text rather than reading the views.
 */
package com.albedor.android.mbanking.feature.assets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

public class SingleLineItem extends FrameLayout {

    public int titleResId;
    public int descriptionResId;
    public String titleText;
    public String descriptionText;
    public boolean separatorVisible;
    public TextView titleView;
    public TextView descriptionView;
    public View separatorView;
    /**
     * Read only in initViews to pick the layout; changing it after construction has no effect on
     * the inflated views.
     */
    public boolean compact;

    /**
     * Records the ID, then routes the resolved string through setDescription(String) so
     * getDescription returns it; the content description is not updated.
     */
    public void setDescription(int descriptionResId) {
        this.descriptionResId = descriptionResId;
        this.setDescription(getContext().getString(descriptionResId));
    }

    public void setDescriptionContentDescription(int description) {
        String string = getContext().getString(description);
        descriptionView.setContentDescription(string);
    }

    public void setTitle(int titleResId) {
        this.titleResId = titleResId;
        this.setTitle(getContext().getString(titleResId));
    }

    public void setTitleContentDescription(int title) {
        String string = getContext().getString(title);
        titleView.setContentDescription(string);
    }

    public void setDescriptionContentDescription(String description) {
        descriptionView.setContentDescription(description);
    }

    public void setTitleContentDescription(String title) {
        titleView.setContentDescription(title);
    }

    /**
     * A null argument is stored as an empty string, so getDescription then returns "" rather than
     * null; the view gets the argument unchanged.
     */
    public void setDescription(String description) {
        if (description == null) {
            this.descriptionText = "";
        } else {
            this.descriptionText = description;
        }
        descriptionView.setText(description);
    }

    /**
     * Same null handling as setDescription(String); the content description is left as it was.
     */
    public void setTitle(String title) {
        if (title == null) {
            this.titleText = "";
        } else {
            this.titleText = title;
        }
        titleView.setText(title);

    }

    /**
     * Attributes are read first because initViews depends on compact, the IDs and the texts.
     */
    public SingleLineItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
        initViews();
    }

    /**
     * Title and description each use a nonzero ID, else non-blank text, else an empty string,
     * applied to both text and content description. Example: titleResId 0 with a titleText of only
     * spaces yields an empty title, because StringUtils.isBlank treats whitespace as blank.
     */
    public final void initViews() {
        int layoutResId = compact ? LayoutIds.singleLineItemCompact : LayoutIds.singleLineItem;
        inflate(getContext(), layoutResId, this);
        titleView = findViewById(ViewIds.singleLineItemTitle);
        descriptionView = findViewById(ViewIds.singleLineItemDescription);
        separatorView = findViewById(ViewIds.singleLineItemSeparator);
        if (titleResId != 0) {
            titleView.setText(getContext().getString(titleResId));
            titleView.setContentDescription(getContext().getString(titleResId));
        }
        else if (!StringUtils.isBlank(titleText)) {
            titleView.setText(titleText);
            titleView.setContentDescription(titleText);
        } else {
            titleView.setText("");
            titleView.setContentDescription("");
        }
        if (descriptionResId != 0) {
            descriptionView.setText(getContext().getString(descriptionResId));
            descriptionView.setContentDescription(getContext().getString(descriptionResId));
        }
        else if (!StringUtils.isBlank(descriptionText)) {
            descriptionView.setText(descriptionText);
            descriptionView.setContentDescription(descriptionText);
        } else {
            descriptionView.setText("");
            descriptionView.setContentDescription("");
        }
        separatorView.setVisibility(separatorVisible ? VISIBLE : GONE);
        invalidate();

    }


    /**
     * Missing string attributes come back null, missing IDs 0 and missing flags false, so getTitle
     * may return null until setTitle runs.
     */
    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                StyleableRes.singleLineItem, defStyleAttr, 0);
        try {
            titleResId = attributes.getResourceId(StyleableRes.singleLineItemTitleId, 0);
            titleText = attributes.getString(StyleableRes.singleLineItemTitle);
            descriptionResId = attributes.getResourceId(StyleableRes.singleLineItemDescriptionId, 0);
            descriptionText = attributes.getString(StyleableRes.singleLineItemDescription);
            separatorVisible = attributes.getBoolean(StyleableRes.singleLineItemSeparator, false);
            compact = attributes.getBoolean(StyleableRes.singleLineItemCompact, false);
        } finally {
            attributes.recycle();
        }
    }

    public String getDescription() {
        return descriptionText;

    }

    public String getTitle() {
        return titleText;
    }

    /**
     * Expects a color resource ID, not a packed color value; it is resolved through the view's
     * resources.
     */
    public void setDescriptionTextColor(int colorResId) {
        descriptionView.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Keeps the stored flag and the separator's visibility in step.
     */
    public void setSeparator(boolean visible) {
        this.separatorVisible = visible;
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }





}
