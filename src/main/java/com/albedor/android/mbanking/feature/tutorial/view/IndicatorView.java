/*
 * Shows a row of dot views that marks the current position, such as a page in a tutorial. The
 * constructor reads the dot count and active index from XML attributes, inflates the layout that
 * holds the container, then builds the dots. setActive later moves the highlight and re-adds the
 * same dot views to the container. It relies on the shared dots list and dotCount that buildDots
 * leaves behind.
 */
package com.albedor.android.mbanking.feature.tutorial.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;


public class IndicatorView extends FrameLayout {

    public final LinearLayout container;
    public final ArrayList dots;
    public int dotCount;
    public int activeIndex;

    public IndicatorView(Context context, AttributeSet attrs) { super(context, attrs);
        // Runs before inflation so dotCount and activeIndex are set when buildDots is called; with
        // neither attribute given both stay 0 and no dots are built.
        readAttributes(context, attrs, 0);
        inflate(context, LayoutIds.indicatorView, this);
        container = findViewById(ViewIds.indicatorContainer);
        dots = new ArrayList();
        buildDots(dots, dotCount, activeIndex);

    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.indicatorView, defStyle, 0);

        try {
            dotCount = a.getInt(StyleableRes.indicatorViewCount, 0);
            activeIndex = a.getInt(StyleableRes.indicatorViewActive, 0);
        } finally {
            a.recycle();
        }

    }

    public final void buildDots(ArrayList dots, int dotCount, int activeIndex) {
        // Invalid input leaves the dots and the container untouched; for example, a count of 3
        // with active index 3 returns here.
        if (dotCount <= 0 || activeIndex < 0 || activeIndex >= dotCount) {
            return; // early return
        }

        dots.clear();

        // Define a layout
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Each dot is 8dp square with an 8dp right margin, converted with the system display
        // density: at density 2.0 that is 16 pixels. All dots share this one LayoutParams
        // instance.
        layoutParams.width = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
        layoutParams.height = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, (int) (8 * Resources.getSystem().getDisplayMetrics().density), 0);

        for (int i = 0; i < dotCount; i++) { // setting the layout to the views
            app.tutorial4.IndicatorView iv = new app.tutorial4.IndicatorView(getContext());
            iv.setLayoutParams(layoutParams);
            if (i == activeIndex) iv.setActive(true);
            dots.add(iv);
        }

        // remove existing views, then add some fresh ones
        container.removeAllViewsInLayout();
        for (Object dot : dots) {
            container.addView((app.tutorial4.IndicatorView) dot);
        }
        // removeAllViewsInLayout does not itself request a layout pass, so one is requested after
        // the views are re-added.
        container.requestLayout();
    }

    public void setActive(int activeIndex) {
        this.activeIndex = activeIndex;
        // Assumes dots holds dotCount views, which is true only after buildDots has built them; an
        // index outside 0..dotCount-1 leaves every dot inactive.
        for (int i = 0; i < dotCount; i++) {
            app.tutorial4.IndicatorView dot = (app.tutorial4.IndicatorView) dots.get(i);
            if (i == this.activeIndex) dot.setActive(true);
            else dot.setActive(false);
            dots.set(i, dot);
        }
        ArrayList dots = this.dots;
        container.removeAllViewsInLayout();
        for (Object dot : dots) {
            container.addView((app.tutorial4.IndicatorView) dot);
        }
        container.requestLayout();
    }

}
