package contactinfo;

import android.content.Context;
import android.text.TextUtils;

import app.model.TextPair;
import app.resources.StringIds2;
import com.albedor.android.mbanking.feature.services.contact.model.OpeningHours;
import com.albedor.android.mbanking.feature.services.model.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The Class OpeningHoursFormatter is responsible for formatting of the opening hours.
 */
public abstract class OpeningHoursFormatter {

    /** The Constant DAY_RESOURCE_IDS contains string resource ids for the days. */
    public static final ArrayList<Integer> DAY_RESOURCE_IDS = new ArrayList<>();

    /** The Constant DAY_NAMES representing the keys for the days. */
    public static final ArrayList<String> DAY_NAMES = new ArrayList<>();

    static {
        // DAY_RESOURCE_IDS and DAY_NAMES are parallel lists: index i in one is the same weekday as
        // index i in the other, and addDayRange maps names to labels through that index.
        DAY_RESOURCE_IDS.addAll(Arrays.asList(
                StringIds2.monday,
                StringIds2.tuesday,
                StringIds2.wednesday,
                StringIds2.thursday,
                StringIds2.friday,
                StringIds2.saturday,
                StringIds2.sunday));

        DAY_NAMES.addAll(Arrays.asList(
                "monday",
                "tuesday",
                "wednesday",
                "thursday",
                "friday",
                "saturday",
                "sunday"));
    }

    /** The context. */
    public final Context context;

    /**
     * Instantiates a new opening hours formatter.
     * 
     * @param context the context
     */
    public OpeningHoursFormatter(final Context context) {
        this.context = context;
    }

    /**
     * Formats the address object.
     * 
     * @param address the address
     * @return the string
     */
    public static String formatAddress(final Address address) {
        // A null address gives an empty string.
        if (address == null) {
            return "";
        }

        final StringBuilder addressStringBuilder = new StringBuilder();

        // Each non-empty address line ends with a newline, and the postal code is followed by a
        // space before the city.
        if (address.getAddressLine() != null) {
            for (final String line : address.getAddressLine()) {
                if (!TextUtils.isEmpty(line)) {
                    addressStringBuilder.append(line + "\n");
                }
            }
        }

        if (!TextUtils.isEmpty(address.getPostalCode())) {
            addressStringBuilder.append(address.getPostalCode() + " ");
        }

        if (!TextUtils.isEmpty(address.getCity())) {
            addressStringBuilder.append(address.getCity());
        }

        return addressStringBuilder.toString();
    }

    /**
     * Builds the opening hours summary, merging consecutive days with equal opening hours.
     * 
     * @param openingHoursSummary is the list for the summary.
     * @param openingHours is the list for the opening hours of a location.
     */
    public void buildOpeningHoursSummary(final List<TextPair> openingHoursSummary,
            final List<OpeningHours> openingHours) {

        // Insertion order is kept, so the map holds the days Monday to Sunday, which the merging
        // loop below depends on.
        final LinkedHashMap<String, String> mapOpeningHours = new LinkedHashMap<String, String>();

        for (final String day : DAY_NAMES) {
            // This sorts the caller's list in place, so several slots on one day are listed by
            // start time.
            Collections.sort(openingHours, new OpeningHoursComparator());

            for (final OpeningHours openingHour : openingHours) {

                // One entry may cover several days, and its days are matched against the lowercase
                // names in DAY_NAMES.
                if (openingHour.getDays().contains(day)) {

                    // Further slots for the same day are appended on a new line.
                    String hours = mapOpeningHours.get(day);
                    if (hours == null) {
                        hours = "";
                    } else {
                        hours += "\n";
                    }

                    String from = openingHour.getFrom();
                    String to = openingHour.getTo();
                    // Each time must contain a colon; the text from the last colon onward is
                    // dropped, e.g. "08:30:00" becomes "08:30".
                    from = from.substring(0, from.lastIndexOf(':'));
                    to = to.substring(0, to.lastIndexOf(':'));

                    final String time = from + " " + this.context.getString(StringIds2.rangeSeparator) + " " + to;

                    mapOpeningHours.put(day, hours + time);
                }
            }

            // A day with no slot gets an empty string, so all seven days are present and closed
            // days still take part in the merge.
            if (!mapOpeningHours.containsKey(day)) {
                mapOpeningHours.put(day, "");
            }
        }

        final Set<Map.Entry<String, String>> mapEntries = mapOpeningHours.entrySet();

        // The map always has seven entries, so next() has a value; the first pass of the loop only
        // sets lastDayTo to this same day.
        String lastDayFrom = mapEntries.iterator().next().getKey();
        String lastDayTo = lastDayFrom;
        String lastOpeningHours = mapEntries.iterator().next().getValue();

        for (final Map.Entry<String, String> entry : mapEntries) {

            final String nextOpeningHours = entry.getValue();

            // Consecutive days with identical text form one range, e.g. Monday to Friday with the
            // same hours becomes one row.
            if (lastOpeningHours.equals(nextOpeningHours)) {
                lastDayTo = entry.getKey();
            } else {
                // The caller must pass an ArrayList, otherwise this cast throws
                // ClassCastException.
                addDayRange((ArrayList<TextPair>) openingHoursSummary, lastDayFrom, lastDayTo, lastOpeningHours);

                lastDayFrom = entry.getKey();
                lastOpeningHours = nextOpeningHours;
                lastDayTo = entry.getKey();
            }
        }

        // Adds the range still open after the last day.
        addDayRange((ArrayList<TextPair>) openingHoursSummary, lastDayFrom, lastDayTo, lastOpeningHours);
    }

    /**
     * Adds the day range with its opening hours to the summary.
     * 
     * @param openingHoursSummary the opening hours summary for the table.
     * @param lastDayFrom is the weekday where the range starts.
     * @param lastDayTo is the weekday where the range ends.
     * @param lastOpeningHours is the opening hours text.
     */
    public final void addDayRange(final ArrayList<TextPair> openingHoursSummary,
            final String lastDayFrom, final String lastDayTo, final String lastOpeningHours) {
        String weekdays;

        // Empty opening hours (closed days) add no row.
        if (!TextUtils.isEmpty(lastOpeningHours)) {
            String days = lastDayFrom;
            if (!lastDayFrom.equals(lastDayTo)) {
                days += " " + lastDayTo;
            }

            // days holds one name, or the first and last name joined by a space, so the split
            // gives one or two names.
            final ArrayList<String> dayList = new ArrayList<>(Arrays.asList(days.split(" ")));

            if (dayList.size() == 1) {
                // Each name must be in DAY_NAMES; otherwise indexOf returns -1 and get throws.
                final int index = DAY_NAMES.indexOf(dayList.get(0).toLowerCase(Locale.US));
                weekdays = this.context.getString(DAY_RESOURCE_IDS.get(index));
            } else {
                final int firstIndex = DAY_NAMES.indexOf(dayList.get(0).toLowerCase(Locale.US));

                final int secondIndex =
                        DAY_NAMES.indexOf(dayList.get(dayList.size() - 1).toLowerCase(Locale.US));

                // A range is shown as the first day label, the range separator string and the last
                // day label.
                weekdays = this.context.getString(DAY_RESOURCE_IDS.get(firstIndex))
                        + " "
                        + this.context.getString(StringIds2.rangeSeparator)
                        + " "
                        + this.context.getString(DAY_RESOURCE_IDS.get(secondIndex));
            }
            openingHoursSummary.add(new TextPair(weekdays, lastOpeningHours));
        }
    }

}
