/*
 * Opens a date picker for the validity page when its container is tapped. The picker starts at the
 * model's validToDate, parsed with format code 11, and its result goes to the page's
 * DateSetListener. Nothing opens when the model is not editable or when the stored date does not
 * parse.
 */
package app.trading.buy;

import app.codec.DateFormats;
import app.common2.AlertDialogs;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

import trading.buy.wizard.ValidityWizardModel;

public final class DatePickerClickListener implements View.OnClickListener {
    public final ValorDateView owner;

    public DatePickerClickListener(ValorDateView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        Date pickedDate = null;
        if (((ValidityWizardModel)owner.model).editable) {
            pickedDate = DateFormats.parseDate(((ValidityWizardModel)owner.model).validToDate, (byte) 11);
        }

        if (pickedDate != null) {
            Calendar defCal = Calendar.getInstance();
            defCal.setTime(pickedDate);
            AlertDialogs.showDatePicker(owner.wizard, null, defCal, Calendar.getInstance(), owner.datePickedListener);
        }
    }
}
