/*
 * Provides a base layout that shows a date and lets the user pick one through a DatePickerDialog
 * bounded by minDate and maxDate. Subclasses create the views in initViews and receive each pick
 * through onDateSelected. showDatePicker parses the displayed text to seed the dialog. onDateSet
 * formats the chosen date with the same format code, records its millis and updates the text.
 */
package app.payments.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LocaleHelper;
import app.base.BaseApplication;
import app.codec.DateFormats;
import app.resources.DatePickerTheme;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Generic view for displaying the date and allowing the user to pick a date
 */
public abstract class DateInputView extends LinearLayout {

    public LinearLayout container;
    public TextView labelText;
    public TextView dateText;
    /**
     * The default minimum of 0 and maximum of Long.MAX_VALUE leave the picker effectively
     * unbounded until the setters are called.
     */
    public long minDate;
    public long maxDate = Long.MAX_VALUE;
    /**
     * Only onDateSet sets this; it holds the picked day combined with the time of day at which it
     * was picked.
     */
    public long selectedMillis;

    public DateInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs inside this constructor, before any subclass field initializers, so it
        // must assign container, labelText and dateText itself.
        initViews();
    }

    public abstract void initViews();

    /**
     * month is zero-based, as Calendar and DatePickerDialog use it; for example, 0 means January.
     */
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, dayOfMonth);
        // Format code 41 is also used for parsing in showDatePicker, so the displayed text can be
        // parsed back.
        String date = DateFormats.formatDate(new Date(selectedDate.getTimeInMillis()), (byte) 41);

        Calendar selected = Calendar.getInstance();
        selected.set(year, month, dayOfMonth);
        selectedMillis = selected.getTimeInMillis();

        dateText.setText(date);

        // Subclasses receive the day of month and the formatted text after the view has already
        // been updated.
        onDateSelected(dayOfMonth, date);
    }

    public long getMinDate() {
        return minDate;
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setDate(String date) {
        dateText.setText(date);
    }

    public void setMinDate(long date) {
        minDate = date;
    }

    public void setMaxDate(long date) {
        maxDate = date;
    }

    public void setEditable(boolean editable) {
        container.setEnabled(editable);
        dateText.setEnabled(editable);
    }

    public void setLabel(int label) {
        labelText.setText(label);
    }

    public abstract void onDateSelected(int day, String date);

    public String getExecutionDate() {
        return dateText.getText().toString();
    }

    /**
     * date must not be null; isEmpty is called on it directly.
     */
    public final void showDatePicker(String date) {
        Calendar calendar = Calendar.getInstance();
        // Empty text opens the dialog on today; otherwise the text is parsed using the locale of
        // the saved app language.
        if (!date.isEmpty()) {
            Locale local = new Locale(LocaleHelper.getSavedLanguage(BaseApplication.getInstance()));
            calendar.setTime(DateFormats.parseDateWithLocale(date, (byte) 41, local));
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                DatePickerTheme.dialogTheme,
                this::onDateSet, year, month, day);

        // The bounds are applied each time the dialog opens, so setter changes take effect on the
        // next open.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);

        datePickerDialog.show();
    }

}
