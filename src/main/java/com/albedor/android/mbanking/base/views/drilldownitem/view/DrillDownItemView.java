package com.albedor.android.mbanking.base.views.drilldownitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row that opens a screen with more details when tapped.
 */
public class DrillDownItemView extends LinearLayout {

    public DrillDownItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
