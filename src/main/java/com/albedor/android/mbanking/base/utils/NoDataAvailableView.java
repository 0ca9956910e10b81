/*
 * A frame layout for showing an error or no-data message with an optional title, description and
 * image. The constructor reads these three values from the layout's attributes into fields,
 * inflates the child layout, and then passes the fields to the setters. Each setter shows its
 * child view only when given a non-blank text or a non-zero image; it never hides a view, so a
 * blank value leaves the view as it was.
 */
package com.albedor.android.mbanking.base.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorRes;
import app.resources.ViewIds;
import app.resources.StringIds;
import app.resources.StyleableRes;

import org.apache.commons.lang3.StringUtils;

/**
 * Used to display error and no data messages.
 */
public class NoDataAvailableView extends FrameLayout {

    public TextView titleView;
    public TextView descriptionView;
    public ImageView imageView;

    public String titleText;
    public String descriptionText;
    public int imageResId;

    public NoDataAvailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, because initViews hands these fields to the
        // setters; reversed, the setters would get null and 0.
        readStyleAttributes(context, attrs, 0);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Attaches the inflated layout to this view, so the findViewById lookups below can find
        // the children.
        inflate(context, StringIds.resourceIdOfLayout, this);

        titleView = findViewById(ViewIds.titleView);
        descriptionView = findViewById(ViewIds.descriptionView);
        imageView = findViewById(ViewIds.imageView);

        setTitle(titleText);
        setDescription(descriptionText);
        setImage(imageResId);
    }

    /**
     * Retrieves attributes set in the layout
     */
    public final void readStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Zero means no default style resource, so only the given attrs and the theme supply
        // values.
        int styleId = 0;
        int rStyleableAttrs[] = StyleableRes.attrs;
        // rStyleableAttrs are the attributes defined in values/attrs.xml
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, rStyleableAttrs, defStyleAttr, styleId);
        try {
            titleText = typedArray.getString(StyleableRes.titleAttr);
            descriptionText = typedArray.getString(StyleableRes.descriptionAttr);
            // Zero is the default when no image is set, and setImage treats zero as "no image".
            imageResId = typedArray.getResourceId(StyleableRes.imageAttr, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws.
            typedArray.recycle();
        }

    }

    public void setDescription(String description) {
        // Null, empty or whitespace-only text is skipped.
        if (!StringUtils.isBlank(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
    }

    public void setImage(int imageRes) {
        if (imageRes != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRes);
            Integer color = getResources().getColor(ColorRes.imageTint);
            // SRC_IN keeps the drawable's shape but paints it in the tint colour.
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            imageView.getDrawable().setColorFilter(colorFilter);
        }
    }

    public void setTitle(String title) {
        if (!StringUtils.isBlank(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
