package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import base.BaseApplication;
import resources.StringIds;
import org.apache.commons.lang3.StringUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*****************************************************************************************
 *   
 *   Some utility functions for various formattings (Strings etc.)  
 *
 *   FormatUtils
 *
 *****************************************************************************************/
public abstract class FormatUtils
{
    // Replace the token "%@" used in native resource format strings with "%s"
    //
    public static String formatResource( Context ctx, int resId, Object... params )
    {
        // Each "%@" placeholder becomes "%s" before formatting, because String.format rejects "%@"
        // with UnknownFormatConversionException.
        String resourceString     = ctx.getString( resId ).replace( "%@", "%s" );
        // Extra params are ignored, but fewer params than placeholders throws
        // MissingFormatArgumentException.
        return String.format( resourceString, params );
    }

    /**
     * Format a relative date string based on the current date.
     * Returns the localized "today" for the current date, "yesterday" for the previous day,
     * or "weekday, long date" for other dates (without the year if it is the current year).
     *
     * @param date The date to format
     * @return Formatted date string
     */
    public static String formatRelativeDate(java.util.Date date) {
        Resources r = BaseApplication.getInstance().getResources();
        if (DateUtils.isToday(date)) {
            return r.getString(StringIds.today);
        } else {
            // Determine if date is yesterday
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTime(new java.util.Date());
            // Calendar.add rolls across month and year boundaries, so the first day of a month
            // compares against the last day of the previous month.
            yesterday.add(Calendar.DATE, -1);
            Calendar targetDay = Calendar.getInstance();
            targetDay.setTime(date);
            if (DateUtils.isSameDate(yesterday, targetDay)) {
                return r.getString(StringIds.yesterday);
            } else {
                // Format date in local long format
                String formattedDate = "";
                // Could be an invalid locale
                try {
                    // If this throws, formattedDate stays "" and the result falls back to the
                    // weekday name alone.
                    formattedDate = DateFormat
                            .getDateInstance(DateFormat.LONG,
                                    new Locale(LocaleHelper.getSavedLanguage(BaseApplication.getInstance()))).format(date);
                } catch (Exception ignore) {
                // ignore any invalid locale exception
                }
                // Check whether year should be dropped - this is the case
                // if target date (date) and today are in same year and
                // the language is German, French, Italian or English.
                Calendar todayCal = Calendar.getInstance();
                todayCal.setTime(new java.util.Date());
                Calendar inputCal = Calendar.getInstance();
                inputCal.setTime(date);
                // The year is only dropped when both dates fall in the same calendar year of the
                // default time zone.
                if (todayCal.get(Calendar.YEAR) == inputCal.get(Calendar.YEAR)) {
                    // The saved language is read again for each comparison, so all branches use
                    // the same value only if it does not change in between.
                    if (LocaleHelper.LOCALE_DE.getLanguage().equals(new Locale(LocaleHelper.getSavedLanguage(BaseApplication.getInstance())).getLanguage())
                            || LocaleHelper.LOCALE_FR.getLanguage().equals(new Locale(LocaleHelper.getSavedLanguage(BaseApplication.getInstance())).getLanguage())
                            || LocaleHelper.LOCALE_IT.getLanguage().equals(new Locale(LocaleHelper.getSavedLanguage(BaseApplication.getInstance())).getLanguage())) {
                        // German, French, Italian: remove the year after the last space
                        int spaceIndex = formattedDate.lastIndexOf(' ');
                        // No space, or only a leading one, leaves the text unchanged; "d MMMM
                        // yyyy" becomes "d MMMM".
                        if (spaceIndex > 0) {
                            formattedDate = formattedDate.substring(0, spaceIndex);
                        }
                    } else if (LocaleHelper.LOCALE_EN.getLanguage().equals(new Locale(LocaleHelper.getSavedLanguage(BaseApplication.getInstance())).getLanguage())) {
                        // English: remove ", yyyy" after the last comma
                        int spaceIndex = formattedDate.lastIndexOf(',');
                        // "MMMM d, yyyy" becomes "MMMM d"; without a comma the text is kept whole.
                        if (spaceIndex > 0) {
                            formattedDate = formattedDate.substring(0, spaceIndex);
                        }
                    }
                }
                // Prefix the localized name of the week day
                Calendar now = Calendar.getInstance();
                now.setTime(date);
                int day = now.get(Calendar.DAY_OF_WEEK);

                // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so Sunday is the default the
                // switch does not list.
                int dayName = StringIds.sunday;
                switch (day) {
                case Calendar.MONDAY -> dayName = StringIds.monday;
                case Calendar.TUESDAY -> dayName = StringIds.tuesday;
                case Calendar.WEDNESDAY -> dayName = StringIds.wednesday;
                case Calendar.THURSDAY -> dayName = StringIds.thursday;
                case Calendar.FRIDAY -> dayName = StringIds.friday;
                case Calendar.SATURDAY -> dayName = StringIds.saturday;
                }
                r = BaseApplication.getInstance().getResources();
                String dayNameStr = r.getString(dayName);
                // The date is joined with ", " only when StringUtils.isBlank is false for formattedDate;
                // otherwise the weekday name stands alone.
                if (!StringUtils.isBlank(formattedDate)) {
                    return dayNameStr + ", " + formattedDate;
                } else {
                    return dayNameStr;
                }
            }
        }
    }

    /**
     * Join the given lines with escaped line breaks to a single String
     */
    public static String joinLines( final List< String > lines, final boolean keepBlankLines )
    {
        // The separator is the two characters backslash and n, not a newline, so the result stays
        // on one line.
        final StringBuilder text = new StringBuilder();
        for ( int i = 0; i < lines.size(); i++ )
        {
            final String line = lines.get( i );
            // Lines for which StringUtils.isNotBlank is true get a separator before them, except when
            // nothing has been appended yet.
            if (StringUtils.isNotBlank( line ) )
            {
                // Escaped line break, not a real "\n"
                //
                if ( text.length() != 0 )
                    text.append( "\\n" );
                text.append( line );
            }
            else
            {
                if ( keepBlankLines )
                {
                    // A skipped line adds one separator and the next kept line adds its own, so
                    // one skipped line between two kept lines gives two separators.
                    text.append( "\\n" );
                }
            }
       }

       // An empty list gives "".
       return text.toString();
    }

    /**
     * Get translations for a specific resource ID.
     * 
     * @param context the context
     * @param resourceId the resource ID
     * @return an ArrayList with translations
     */
    public static ArrayList<String> getTranslations(Context context, final int resourceId) {
        // The return translation string list
        ArrayList< String > translations = new ArrayList< String >();
        // The current saved language
        Locale currentLanguage = new Locale( LocaleHelper.getSavedLanguage( context) );
        // Get local configuration obect
        Configuration conf = context.getResources().getConfiguration();
        // Languages supported
        ArrayList< Locale > languages = new ArrayList< Locale >();
        // This order (de, en, fr, it) is the order of the returned list.
        languages.add( new Locale("de") );
        languages.add( new Locale("en") );
        languages.add( new Locale("fr") );
        languages.add( new Locale("it") );
        // Translate the resource ID to the respective strings
        for ( Locale l : languages)
        {
            // Setting new language
            conf.setLocale(l);
            // updateConfiguration changes the context's shared resources, so every string read
            // until the reset below uses the temporary locale.
            context.getResources().updateConfiguration(conf, null);
            // Add translation
            translations.add( context.getResources().getString(resourceId) );
        }
        // Reset old language
        conf.setLocale( currentLanguage );
        // This restores the saved language, not the locale the configuration held before the loop.
        context.getResources().updateConfiguration(conf, null);
        // Finished, return translations
        return translations;
    }
}
