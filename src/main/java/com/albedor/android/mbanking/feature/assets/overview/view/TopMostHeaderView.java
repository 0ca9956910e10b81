/*
 * Builds a header from an inflated layout with a title, an optional subtitle and an optional
 * action, each filled from a string resource ID or from plain text. The constructor reads the
 * three resource IDs from XML attributes, then inflates the layout and calls setupView, which
 * decides the text and visibility of each part. bindTexts later switches the source to plain
 * strings and runs setupView again. readAttributes must come before inflateViews, and inflateViews
 * before bindTexts, because setupView relies on the IDs and on the looked-up views.
 */
package com.albedor.android.mbanking.feature.assets.overview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common2.AlertDialogs;

import app.resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

import assets.HeaderClickListener;
import com.albedor.android.mbanking.base.service.controller.OfflineResourceHttp;

import org.apache.commons.lang3.StringUtils;

public class TopMostHeaderView extends FrameLayout {

    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;

    /**
     * Zero means unset; a nonzero ID wins over the matching text field in setupView.
     */
    public int titleResId;
    public int subtitleResId;
    public int actionResId;

    /**
     * Used only when the matching ID is zero, and null until bindTexts sets them, since
     * readAttributes reads IDs only.
     */
    public String titleText;
    public String subtitleText;
    public String actionText;

    public TopMostHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
        inflateViews(true);
    }

    /**
     * An attribute absent from XML yields 0. The TypedArray is recycled in finally so it is
     * returned even if a lookup throws.
     */
    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableRes.topMostHeaderView, defStyleAttr, 0);
        try {
            titleResId = attributes.getResourceId(StyleableRes.topMostHeaderViewTitle, 0);
            subtitleResId = attributes.getResourceId(StyleableRes.topMostHeaderViewSubtitle, 0);
            actionResId = attributes.getResourceId(StyleableRes.topMostHeaderViewAction, 0);
        } finally {
            attributes.recycle();
        }

    }

    public final void inflateViews(boolean addActionListener) {
        inflate(getContext(), LayoutIds.viewTopMostHeader, this);
        titleView = findViewById(ViewIds.headerTitle);
        subtitleView = findViewById(ViewIds.headerSubtitle);
        actionView = findViewById(ViewIds.headerAction);
        actionView.setOnClickListener(new HeaderClickListener(this));
        setupView(addActionListener);
    }

    public void setListener(OfflineResourceHttp headerClickListener) {

    }

    /**
     * Zeroing all IDs and nulling actionText makes setupView use the given strings and hide the
     * action container; for example bindTexts(false, "Assets", "Sub") shows "Assets" and hides the
     * subtitle despite its text.
     */
    public final void bindTexts(boolean b, String title, String subtitle) {
        titleResId = 0;
        subtitleResId = 0;
        actionResId = 0;
        titleText = title;
        subtitleText = subtitle;
        actionText = null;
        setupView(b);

    }

    /**
     * A title or subtitle with ID 0 and blank text is left untouched, keeping its previous text
     * and visibility. Where a text is set, its content description mirrors it.
     */
    private void setupView(boolean b) {
        titleView.setAllCaps(AlertDialogs.useAllCapsHeadersExpanded());
        if (titleResId != 0) {
            titleView.setText(getContext().getString(titleResId));
            titleView.setContentDescription(getContext().getString(titleResId));
            titleView.setVisibility(VISIBLE);
        } else if (!StringUtils.isBlank(titleText)) {
            titleView.setText(titleText);
            titleView.setContentDescription(titleText);
            titleView.setVisibility(VISIBLE);
        }

        if (b) {
            if (subtitleResId != 0) {
                subtitleView.setText(getContext().getString(subtitleResId));
                subtitleView.setContentDescription(getContext().getString(subtitleResId));
                subtitleView.setVisibility(VISIBLE);
            } else if (!StringUtils.isBlank(subtitleText)) {
                subtitleView.setText(subtitleText);
                subtitleView.setContentDescription(subtitleText);
                subtitleView.setVisibility(VISIBLE);
            }
        } else {
            // With b false the subtitle is hidden even when an ID or text is present.
            subtitleView.setVisibility(GONE);
        }

        if (actionResId != 0) {
            actionView.setText(getContext().getString(actionResId));
            actionView.setContentDescription(getContext().getString(actionResId));
            actionView.setVisibility(VISIBLE);
        } else if (!StringUtils.isBlank(actionText)) {
            actionView.setText(actionText);
            actionView.setContentDescription(actionText);
            actionView.setVisibility(VISIBLE);
        } else {
            // With neither an action ID nor action text, the whole container is hidden, not just
            // the text view.
            findViewById(ViewIds.headerActionContainer).setVisibility(GONE);
        }

        invalidate();



    }


}
