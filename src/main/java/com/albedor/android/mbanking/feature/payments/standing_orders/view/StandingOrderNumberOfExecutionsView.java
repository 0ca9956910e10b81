/*
 * Row holding an editable count of executions for a standing order. The layout is inflated, and
 * the number field gets a text watcher constructed with this view. The entered text is exposed as
 * a raw string through getValue and setValue, alongside a stored listener.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import resources.LayoutIds;
import app.resources.ViewIds;

import app.standingorders.StandingOrderNumberListener;
import app.standingorders.StandingOrderNumberOfExecutionsWatcher;

public class StandingOrderNumberOfExecutionsView extends LinearLayout {

    public LinearLayout container;
    public EditText numberField;
    public StandingOrderNumberListener listener;

    public StandingOrderNumberOfExecutionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_number_of_executions, this);
        container = findViewById(ViewIds.number_of_executions_container);
        numberField = findViewById(ViewIds.number_of_executions_input);

        // The hint appears only while the field is empty, so an untouched field shows 1 without
        // holding any text, and getValue then returns an empty string.
        numberField.setHint("1");

        numberField.addTextChangedListener(new StandingOrderNumberOfExecutionsWatcher(this));
    }

    public LinearLayout getContainer() {
        return container;
    }

    public String getValue() {
        return numberField.getText().toString();
    }

    public void setListener(StandingOrderNumberListener listener) {
        this.listener = listener;
    }

    /**
     * Because this goes through setText, the watcher attached in initViews also sees programmatic
     * changes, not only typing.
     */
    public void setValue(String value) {
        numberField.setText(value);
    }
}
