/*
 * Toolbar top section that inflates a layout with a logo image and a separator line and styles
 * them from XML attributes. The constructor reads topLogoSrc and topSeparatorColor into the public
 * fields first and only then builds the views, because setupViews decides from those fields what
 * to show. setLogoAlignment and setLogoVisibility change the inflated logo afterwards.
 */
package com.albedor.android.mbanking.base.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.DimenIds;
import resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

public class TopSectionView extends LinearLayout {
    public int logoResId;
    public int separatorColor;

    public TopSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs, 0);
        setupViews(context);
    }

    public final void setupViews(Context ctx) {
        inflate(getContext(), LayoutIds.top_section, this);
        ImageView imageView = findViewById(ViewIds.logo);
        // A zero resource id means no logo attribute was set; the image then shows the default
        // logo background colour instead.
        if (logoResId != 0) {
            imageView.setImageResource(logoResId);
        } else {
            imageView.setBackgroundColor(ContextCompat.getColor(ctx, ColorRes.defaultLogoBackground));
        }
        View separator = findViewById(ViewIds.separator);
        // Zero also stands for an unset colour, so a fully transparent colour given in XML leaves
        // the separator's layout colour in place.
        if (separatorColor != 0) {
            separator.setBackgroundColor(separatorColor);
        }
    }

    public final void readStyledAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Both attributes default to 0 when absent; the TypedArray is recycled in finally even if
        // reading fails.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.TopSectionView, defStyle, 0);
        try {
            logoResId = a.getResourceId(StyleableRes.TopSectionView_topLogoSrc, 0);
            separatorColor = a.getColor(StyleableRes.TopSectionView_topSeparatorColor, 0);
        } finally {
            a.recycle();
        }
    }

    public void setLogoAlignment(int alignment) {
        // Each call replaces the logo's layout params entirely, so margins from an earlier call
        // are not kept. The side margin applies only when alignment equals LEFT or RIGHT exactly;
        // a combined value such as LEFT | CENTER_VERTICAL gets none.
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = alignment;
        lp.topMargin = (int)getContext().getResources().getDimension(DimenIds.toolbarFixedViewsTopMargin);
        lp.bottomMargin = (int)getContext().getResources().getDimension(DimenIds.toolbarLogoBottomMargin);
        if (Gravity.LEFT == alignment) {
            lp.leftMargin = (int)getContext().getResources().getDimension(DimenIds.toolbarSideViewsMargin);
        }
        if (Gravity.RIGHT == alignment) {
            lp.rightMargin = (int)getContext().getResources().getDimension(DimenIds.toolbarSideViewsMargin);
        }
        ((ImageView)findViewById(ViewIds.logo)).setLayoutParams(lp);
    }

    public void setLogoVisibility(int visibility) {
        ((ImageView)findViewById(ViewIds.logo)).setVisibility(visibility);
    }
}
