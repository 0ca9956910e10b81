/*
 * Keeps one SimpleDateFormat per thread for each of nine fixed patterns, chosen by a small byte
 * index. getFormat maps an index to the calling thread's instance, and formatDate, parseDate and
 * parseDateWithLocale all go through it. convertDate chains parseDate into formatDate to rewrite
 * date text from one pattern to another. SimpleDateFormat keeps mutable state while it works, so
 * each thread gets its own copy instead of sharing one.
 */
package app.codec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormats {

    public static final Logger log = LoggerFactory.getLogger(DateFormats.class);
    public static final TimeZone cetZone = TimeZone.getTimeZone("CET");
    /**
     * The ThreadLocal is raw, so get() returns Object and getFormat must cast. The instance is
     * built on a thread's first get(). No time zone is set on these formats, so they use the JVM
     * default zone.
     */
    public static final ThreadLocal isoDateTimeFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        }
    };
    public static final ThreadLocal isoDateFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
    };
    public static final ThreadLocal dotDateTimeFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss", Locale.ENGLISH);
        }
    };
    public static final ThreadLocal dotDateFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        }
    };
    public static final ThreadLocal dotDateTimeCommaFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(
             "dd.MM.yyyy, HH:mm:ss", Locale.ENGLISH);
        }
    };
    /**
     * Format of HTTP dates.
     */
    public static final ThreadLocal httpDateFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(
             "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        }
    };

    public static final ThreadLocal isoDateOffsetFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(
             "yyyy-MM-ddZ", Locale.ENGLISH);
        }
    };

    public static final ThreadLocal isoDateTimeMillisFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(
             "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        }
    };
    public static final ThreadLocal longMonthDateFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MMMM dd', 'yyyy", Locale.ENGLISH);
        }
    };


    /**
     * Returns null, rather than throwing, when the index matches no format.
     */
    public static String formatDate(Date date, byte formatIndex) {
        DateFormat format = getFormat(formatIndex);

        if (format != null)
            return format.format(date);
        else
            return null;
    }

    public static String convertDate(String dateString, byte fromFormat,
     byte toFormat) {
        Date d = parseDate(dateString, fromFormat);
        // Unparseable input gives an empty string, but valid input with an unknown toFormat gives
        // null, so callers must handle both. For example, fromFormat 41 and toFormat 11 turn
        // dd.MM.yyyy text into yyyy-MM-dd text.
        return (d != null ? formatDate(d, toFormat) : "");
    }

    /**
     * Returns this thread's format for the given index, or null for an unknown index.
     */
    public static SimpleDateFormat getFormat(byte formatIndex) {
        // Known indices are 10, 11 and 40 to 46; any other value falls through to null. Every call
        // on the same thread gets the same object, so changing its zone or leniency changes later
        // results on that thread.
        switch (formatIndex) {
        case 10:
            return (SimpleDateFormat)isoDateTimeFormat.get();
        case 11:
            return (SimpleDateFormat)isoDateFormat.get();
        case 40:
            return (SimpleDateFormat)dotDateTimeFormat.get();
        case 41:
            return (SimpleDateFormat)dotDateFormat.get();
        case 42:
            return (SimpleDateFormat)dotDateTimeCommaFormat.get();
        case 43:
            return (SimpleDateFormat)httpDateFormat.get();
        case 44:
            return (SimpleDateFormat)isoDateOffsetFormat.get();
        case 45:
            return (SimpleDateFormat)isoDateTimeMillisFormat.get();
        case 46:
            return (SimpleDateFormat)longMonthDateFormat.get();
        }
        return null;
    }


    public static Date parseDate(String dateString, byte formatIndex) {
        SimpleDateFormat format = getFormat(formatIndex);
        try {
            // An unknown index leaves format null, so this throws NullPointerException, which the
            // RuntimeException branch logs as a missing format. parse(String) reads from the start
            // and may ignore trailing text. In the default lenient mode an out-of-range day rolls
            // into the next month instead of failing.
            return format.parse(dateString);
        } catch (RuntimeException e) {
            log.error("Error parsing date '" + dateString + "', "
             + (format != null ? "probably not in format " + format.toPattern()
                               : "format with index '" + formatIndex + "' not found."));
            return null;
        } catch (ParseException e1) {
            log.error("Error parsing date '" + dateString + "', "
             + (format != null ? "probably not in format " + format.toPattern()
                               : "format with index '" + formatIndex + "' not found."));
            return null;
        }
    }

    public static Date parseDateWithLocale(String dateString, byte formatIndex, Locale locale) {
        SimpleDateFormat format = getFormat(formatIndex);
        if(format == null)
            return null;

        // Only the pattern is copied into a fresh formatter for the given locale, so month and day
        // names in formats 43 and 46 are read in that language. A new instance per call needs no
        // per-thread copy.
        DateFormat localizedFormat = new SimpleDateFormat(format.toPattern(), locale);

        try {
            return localizedFormat.parse(dateString);
        } catch (RuntimeException e) {
            return null;
        } catch (ParseException e1) {
            return null;
        }
    }
}
