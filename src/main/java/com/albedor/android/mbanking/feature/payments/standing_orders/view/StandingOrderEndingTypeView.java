/*
 * Custom row showing a standing order's ending type. initViews inflates the row layout, keeps
 * references to its label, value and clickable container, and attaches a click listener built with
 * this view. Callers fill the value either as free text through setValue or from a type code
 * through setType. They also register an EndingTypeListener, which is kept in a public field.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.SuspendStandingOrderDate;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.standingorders.EndingTypeListener;
import app.standingorders.StandingOrderEndingTypeClickListener;

public class StandingOrderEndingTypeView extends LinearLayout {

    public LinearLayout container;
    public TextView labelView;
    public TextView valueView;
    public EndingTypeListener listener;

    public StandingOrderEndingTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Must run before any getter or setter, because every accessor dereferences the views found
     * here; the constructor calls it right after super.
     */
    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_ending_type, this);

        labelView = findViewById(ViewIds.ending_type_label);
        valueView = findViewById(ViewIds.ending_type_value);
        container = findViewById(ViewIds.ending_type_container);
        container.setOnClickListener(new StandingOrderEndingTypeClickListener(this));
    }

    public LinearLayout getContainer() {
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

    public void setListener(EndingTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the two suspension codes change the text, and any other value leaves the previously
     * shown value in place. TextView.setText with an int treats it as a string resource id.
     */
    public void setType(short pType) {
        if (pType == SuspendStandingOrderDate.UNTIL_REVOKED) {
            valueView.setText(StringIds.ending_type_no_end);
        } else if (pType == SuspendStandingOrderDate.TO_SPECIFIC_DATE) {
            valueView.setText(StringIds.ending_type_until_date);
        }
    }

    public void setValue(String pValue) {
        valueView.setText(pValue);
    }
}
