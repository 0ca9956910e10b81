/*
 * Date row for the end of a standing order or suspension, built on DateInputView like the
 * start-date row. Its layout fills the inherited fields, and tapping the container opens the
 * picker with the shown text. A picked short date goes to a StandingOrderTextListener.
 * adjustEndDate keeps the shown end date consistent with a given start and tightens the picker
 * minimum.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.standingorders.StandingOrderTextListener;

import app.codec.DateFormats;

import app.payments.listeners.DateInputView;

public class StandingOrderUntilView extends DateInputView {

    public StandingOrderTextListener listener;

    public StandingOrderUntilView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_until, this);
        dateText = findViewById(ViewIds.until_value);
        container = findViewById(ViewIds.until_container);
        labelText = findViewById(ViewIds.until_label);
        labelText.setText(getContext().getResources().getString(StringIds.label_until));
        container.setOnClickListener(view -> showDatePicker(dateText.getText().toString()));
    }

    @Override
    public final void onDateSelected(int millisForDatePicker, String shortDate) {
        if (listener != null) listener.onValueChanged(shortDate);
    }

    /**
     * Returns the end date to use. That is the shown text when it is not before the start, the
     * start when the end was moved or empty, and an empty string when the start is empty but an
     * end is shown. For example, an end three days before the start is rewritten to the start, and
     * the start string is returned.
     */
    public final String adjustEndDate(String startDate) {
        if (dateText.getText() != null && !dateText.getText().toString().isEmpty() && !startDate.isEmpty()) {
            Date start = DateFormats.parseDate(startDate, (byte) 41);
            Date end = DateFormats.parseDate(dateText.getText().toString(), (byte) 41);
            String correctedDate;
            // An end date before the start date is moved to the start date
            if (end != null && end.before(start)) {
                dateText.setText(DateFormats.formatDate(start, (byte) 41));
                correctedDate = startDate;
            } else {
                correctedDate = dateText.getText().toString();
            }
            // The minimum becomes the later of the start and now, so a past start still bounds
            // picks at the current time.
            setMinDate(Math.max(start.getTime(), System.currentTimeMillis()));
            return correctedDate;
        } else if (dateText.getText() != null && dateText.getText().toString().isEmpty()) {
            Date startDateParsed = DateFormats.parseDate(startDate, (byte) 41);
            String formattedDate = DateFormats.formatDate(startDateParsed, (byte) 41);
            dateText.setText(formattedDate);
            setMinDate(Math.max(startDateParsed.getTime(), System.currentTimeMillis()));
            return startDate;
        }
        return "";
    }

    @Override
    public void setEditable(boolean editable) {
        container.setEnabled(editable);
    }

    public void setListener(StandingOrderTextListener listener) {
        this.listener = listener;
    }

}
