/*
 * Clickable row showing a standing order's periodicity as a label and a value, shaped like the
 * ending-type row. initViews inflates the layout, finds the label, value and container, and hands
 * this view to the click listener set on the container. Label and value are plain strings read
 * from or written to the two text views.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.LayoutIds;
import app.resources.ViewIds;

import app.standingorders.PeriodicityListener;
import app.standingorders.StandingOrderPeriodicityClickListener;

public class StandingOrderPeriodicityView extends RelativeLayout {

    public RelativeLayout container;
    public TextView labelView;
    public TextView valueView;
    public PeriodicityListener listener;

    public StandingOrderPeriodicityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Called from the constructor; every accessor below depends on the three views being found
     * here first.
     */
    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_periodicity, this);

        labelView = findViewById(ViewIds.periodicity_label);
        valueView = findViewById(ViewIds.periodicity_value);
        container = findViewById(ViewIds.periodicity_container);
        container.setOnClickListener(new StandingOrderPeriodicityClickListener(this));
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setListener(PeriodicityListener listener) {
        this.listener = listener;
    }

    public void setValue(String pValue) {
        valueView.setText(pValue);
    }
}
