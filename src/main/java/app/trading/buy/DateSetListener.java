/*
 * Writes a date chosen in the picker back into the ValidityWizardModel as a format-11 string. It
 * then refreshes the visible date and the container's content description on the owning
 * ValorDateView.
 */
package app.trading.buy;

import app.codec.DateFormats;
import app.resources.StringIds2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import trading.buy.wizard.ValidityWizardModel;

/**
 * Date selection listener.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ValorDateView owner;

    public DateSetListener(ValorDateView view) {
        owner = view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The Calendar starts at the current time, so only year, month and day come from the
        // picker. monthOfYear is zero-based in both DatePicker and Calendar, so it passes through
        // unchanged.
        Calendar cal = Calendar.getInstance();
        cal.set(year, monthOfYear, dayOfMonth);
        ((ValidityWizardModel) owner.model).validToDate = DateFormats.formatDate(cal.getTime(), (byte) 11);
        owner.dateValue.setText(((ValidityWizardModel)owner.model).editable ? DateFormats
                .convertDate(((ValidityWizardModel)owner.model).validToDate, (byte) 11, (byte) 41)
                : owner.wizard.getResources().getString(StringIds2.date_not_editable_text));
        owner.updateContentDescription();
    }
}
