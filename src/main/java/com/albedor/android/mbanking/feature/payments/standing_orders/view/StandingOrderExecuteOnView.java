/*
 * Clickable row showing the day on which a standing order runs. initViews inflates the layout,
 * finds the container and value text, and installs a click listener constructed with this view.
 * The value is read and written as plain text, and a listener is stored alongside it.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.LayoutIds;
import app.resources.ViewIds;

import app.standingorders.ExecuteOnListener;
import app.standingorders.StandingOrderExecuteOnClickListener;

public class StandingOrderExecuteOnView extends RelativeLayout {

    public RelativeLayout container;
    public TextView valueView;
    public ExecuteOnListener listener;

    public StandingOrderExecuteOnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The container and value view are null until this runs, so the constructor calls it before
     * any accessor can be used.
     */
    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_execute_on, this);

        container = findViewById(ViewIds.execute_on_container);
        valueView = findViewById(ViewIds.execute_on_value);

        container.setOnClickListener(new StandingOrderExecuteOnClickListener(this));
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    public void setListener(ExecuteOnListener listener) {
        this.listener = listener;
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
