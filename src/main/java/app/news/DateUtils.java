package app.news;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public abstract class DateUtils {
    /**
     * Parses dateText with the given format and returns it as zero-padded day.month.year. Null input or
     * a parse failure returns null.
     */
    public static String formatDate(SimpleDateFormat simpleDateFormat, String dateText) {
        String formatted;

        if (dateText == null) {
            return null;
        }
        try {
            Date date = simpleDateFormat.parse(dateText);
            // The English locale keeps the output the same whatever the device locale is.
            DateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
            Objects.requireNonNull(date);
            formatted = outputFormat.format(date);
        } catch (ParseException e) {
            Log.w("e", "Error parsing date [" + dateText + "]", e);
            formatted = null;
        }
        return formatted;
    }

}
