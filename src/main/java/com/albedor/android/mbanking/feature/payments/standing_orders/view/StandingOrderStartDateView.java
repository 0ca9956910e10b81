/*
 * Date row for a standing order's start date, built on DateInputView. It inflates its own layout
 * into the inherited dateText, container and labelText fields and opens the date picker when the
 * container is tapped. A picked date is forwarded to a StandingOrderChangeListener. It also
 * exposes a notification cell that the suspension section uses to show a hint under the date.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.standingorders.StandingOrderChangeListener;

import app.payments.listeners.DateInputView;

public class StandingOrderStartDateView extends DateInputView {

    public StandingOrderChangeListener listener;
    public NotificationCellView notificationView;

    public StandingOrderStartDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_start_date, this);
        dateText = findViewById(ViewIds.start_date_value);
        container = findViewById(ViewIds.start_date_container);
        labelText = findViewById(ViewIds.start_date_label);
        labelText.setText(getContext().getResources().getString(StringIds.label_start_date));
        // The text currently shown is passed to the picker as its starting value.
        container.setOnClickListener(view -> showDatePicker(dateText.getText().toString()));
        notificationView = findViewById(ViewIds.start_date_notification);
    }

    @Override
    public final void onDateSelected(int millisForDatePicker, String shortDate) {
        // A pick made before setListener is called is dropped. Otherwise the short date, the
        // inherited selectedMillis and the picker value are passed on together.
        if (listener != null) listener.onExecutionChanged(shortDate, selectedMillis, millisForDatePicker);
    }

    @Override
    public void setEditable(boolean editable) {
        // Only the tap target is disabled, so the date stays visible but the picker can no longer
        // be opened.
        container.setEnabled(editable);
    }

    public void setListener(StandingOrderChangeListener listener) {
        this.listener = listener;
    }
}
