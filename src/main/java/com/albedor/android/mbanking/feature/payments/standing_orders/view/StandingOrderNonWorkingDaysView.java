/*
 * Clickable row that displays how a standing order treats non-working days, built like the other
 * order rows. The layout is inflated, and the container receives a click listener constructed with
 * this view. The value text is set or read as a plain string.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.LayoutIds;
import app.resources.ViewIds;

import app.standingorders.NonWorkingDaysListener;
import app.standingorders.StandingOrderNonWorkingDaysClickListener;

public class StandingOrderNonWorkingDaysView extends RelativeLayout {

    public RelativeLayout container;
    public TextView valueView;
    public NonWorkingDaysListener listener;

    public StandingOrderNonWorkingDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from the constructor; getValue and setValue rely on valueView having been found here.
     */
    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_non_working_days, this);

        container = findViewById(ViewIds.non_working_days_container);
        TextView labelView = findViewById(ViewIds.non_working_days_label);
        valueView = findViewById(ViewIds.non_working_days_value);
        container.setOnClickListener(new StandingOrderNonWorkingDaysClickListener(this));
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    public void setListener(NonWorkingDaysListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the displayed text directly, with no formatting or checking applied.
     */
    public void setValue(String value) {
        valueView.setText(value);
    }
}
