package app.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import app.codec.DateFormats;
import app.resources.DatePickerTheme;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*****************************************************************************************
 *   
 *   The date picker helper.  
 *
 *   DatePickerHelper
 *
 *****************************************************************************************/
public abstract class DatePickerHelper {
    
    /**
     * Ask user for the date and deliver the result to the given date selection listener.
     * 
     * @param activity - the activity
     * @param initialDate - the date to initialize the day picker
     * @param dateSelectionListener - the date callback listener
     * @param minDate - minimum selectable date
     * @param locale - the locale used to format the picked date
     */
    public static void showDatePicker(Context activity, Date initialDate, DateSelectionListener dateSelectionListener, long minDate, Locale locale) {
        // Initialize calendar with the given date
        Calendar cal = Calendar.getInstance();
        // initialDate sets both the preselected day and the base of the maximum date.
        cal.setTime(initialDate);
        // Create a new DatePickerDialog instance and use given date
        DatePickerDialog dp = new DatePickerDialog( activity, DatePickerTheme.style,
                (view, year, month, dayOfMonth) -> formatPickedDate(true, locale, dateSelectionListener, view, year, month, dayOfMonth), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Set minimum date
        dp.getDatePicker().setMinDate(minDate);
        // Initialize maximum date
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(initialDate);
        // The limit counts from initialDate, not from today: a start in year N allows the same day
        // in year N+5.
        maxCal.add(Calendar.YEAR, 5);//add 5 years
        dp.getDatePicker().setMaxDate( maxCal.getTimeInMillis() );
        // Finally show the picker dialog
        dp.show();
    }
    
    public static void formatPickedDate(
            boolean isLocalized,
            Locale locale,
            DateSelectionListener dateSelectionListener,
            DatePicker view, int year, int month, int dayOfMonth)
    {
        // Format the picked date
        String formattedTime = "";
        if ( isLocalized )
        {
            SimpleDateFormat simpleDateFormat = DateUtils.isoFormat;
            Calendar c = Calendar.getInstance();
            // The month is zero-based as the DatePicker delivers it, and the time of day stays the
            // current time because set(year, month, day) does not touch it.
            c.set( year, month, dayOfMonth );
            Date date = new Date( c.getTimeInMillis() );
            // Gives the locale's weekday abbreviation, then two-digit day and month and a
            // four-digit year, separated by dots.
            formattedTime = ( new SimpleDateFormat( "EEE dd.MM.yyyy", locale )).format( date );
        }
        else
        {
            SimpleDateFormat simpleDateFormat = DateUtils.isoFormat;
            Calendar c = Calendar.getInstance();
            c.set( year, month, dayOfMonth );
            Date date = new Date( c.getTimeInMillis() );
            formattedTime = DateFormats.formatDate( date, (byte) 41 );
        }
        // With a null listener the picked date is formatted and then discarded.
        if ( dateSelectionListener != null )
            dateSelectionListener.onDateSelected( formattedTime );
    }
}
