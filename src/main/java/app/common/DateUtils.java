/*
 * Converts between the app's fixed text forms and Date objects or display strings. The text forms
 * are UTC ISO-like timestamps, dd.MM.yyyy and dd.MM.yyyy - HH:mm:ss; display strings follow the
 * language saved by LocaleHelper. Two SimpleDateFormat instances are shared through static fields,
 * while most methods build a fresh formatter per call. Parse failures are caught inside the
 * parsing methods and turned into null, an empty string, or a fallback through DateFormats,
 * depending on the method.
 */
package app.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.base.BaseApplication;
import app.codec.DateFormats;
import org.apache.commons.lang3.StringUtils;

/**
 * Collection of helper methods for date members
 */
public abstract class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance must be
     * serialized, as formatIsoDate does by being synchronized.
     */
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    static {
        // The static initializer runs once at class load, so this format reads and writes UTC
        // times whatever the device zone is.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * The app's short date form, e.g. "31.12.2024" (the form parseShortDate reads).
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
    /**
     * Alias of dateFormat, just as INPUT_DATE_FORMAT is an alias of isoFormat. Both names refer to
     * the same instance, so a change made through one name is seen through the other.
     */
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat INPUT_DATE_FORMAT = isoFormat;

    /**
     * Format a timezone offset with a colon.
     *
     * @param offsetString Hour and minute offset without a colon (e.g. "+0159").
     * @return The formatted offset.
     */
    public static String formatOffset(String offsetString) {
        // Null and strings shorter than four characters are returned unchanged. Otherwise a colon
        // goes before the last two characters, so "+0159" becomes "+01:59" and "0100" becomes
        // "01:00".
        if (offsetString == null || offsetString.length() < 4) {
            return offsetString;
        }
        offsetString = offsetString.substring(0, offsetString.length() - 2) + ":" + offsetString.substring(offsetString.length() - 2);
        return offsetString;
    }

    /**
     * Get today as a date object. The time is set to 00:00:00.000.
     *
     * @return A new date object representing today's date.
     */
    public static Date today() {
        // Midnight here is in the device's default time zone, because Calendar.getInstance uses
        // that zone.
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    public static Date parseDate(String dateString, Locale locale) {
        // The day name (EEE) must be spelled in the given locale. Any failure, including null
        // input, yields null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd.MM.yyyy", locale);
        try {
            return dateFormat.parse(dateString);
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isSameDate(Calendar cal1, Calendar cal2) {
        // Each calendar's fields are read in its own time zone, so two calendars in different
        // zones can disagree about the same instant.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(Date date) {

        // Both calendars use the default zone, and a null date makes setTime throw.
        Calendar cal1 = Calendar.getInstance();
        Date now = new Date();
        cal1.setTime(now);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);

        return isSameDate(cal1, cal2);
    }

    public static boolean isSameDayOfYear(Date v1, Date v2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(v1);
        cal2.setTime(v2);

        // Year plus day-of-year identifies a calendar day just as year, month and day do.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Synchronized because it uses the shared isoFormat. Returns null when StringUtils.isEmpty accepts
     * the input or parsing fails.
     */
    public synchronized static String formatIsoDate(String isoDate) {
        if (StringUtils.isEmpty(isoDate)) {
            return null;
        }
        try {
            Date date = isoFormat.parse(isoDate);
            // The parsed UTC instant is passed to DateFormats with the style code 40, which
            // decides the output form.
            return DateFormats.formatDate(date, (byte) 40);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatShortDate(String shortDate) {

        try {
            // A new formatter per call avoids shared state, so no synchronization is needed.
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing.
            DateFormat srcFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
            Date d1 = srcFormat.parse(shortDate);
            String currentSelectedLanguage = LocaleHelper.getSavedLanguage(BaseApplication.getInstance());
            // The saved language code becomes a Locale that selects that language's MEDIUM date
            // style. Any failure along the way gives an empty string.
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, new Locale(currentSelectedLanguage)).format(d1);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDateTime(String stringDate) {

        try {
            DateFormat srcFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss", Locale.ENGLISH);
            Date d1 = srcFormat.parse(stringDate);
            String currentSelectedLanguage = LocaleHelper.getSavedLanguage(BaseApplication.getInstance());
            // The date part is in MEDIUM style and the time part in LONG style, both in the saved
            // language.
            return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.LONG, new Locale(currentSelectedLanguage)).format(Objects.requireNonNull(d1));
        } catch (Exception e) {
            return "";
        }
    }

    public static Date parseShortDate(String shortDate) {

        try {
            DateFormat srcFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
            // Null or unparsable input gives null.
            return srcFormat.parse(shortDate);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 'Z' is a quoted literal here, so no zone is read from the text and the "UTC" zone is applied
     * instead.
     */
    public static Date parseRawDate(String raw) {

        try {
            // The pattern requires the .SSS milliseconds part, so raw values without it fail here
            // and go to the fallback.
            DateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            srcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return srcFormat.parse(raw);
        } catch (Exception e) {
            // Fall back to the alternative date format
            return DateFormats.parseDate(raw, (byte) 11);
        }
    }

}
