/*
 * Orders opening-hours entries by their from value using its natural compareTo.
 */
package contactinfo;

import com.albedor.android.mbanking.feature.services.contact.model.OpeningHours;

import java.util.Comparator;

/**
 * The Class OpeningHoursComparator is the comparator for OpeningHours objects.
 */
public final class OpeningHoursComparator implements Comparator<OpeningHours> {

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(final OpeningHours lhs, final OpeningHours rhs) {
        // A null right side or a missing from time sorts the left side after it.
        if (rhs == null || rhs.getFrom() == null) {
            return 1;
        }

        // Equal from values compare as 0, so the sort keeps their input order.
        if (lhs == rhs || lhs.getFrom().equals(rhs.getFrom())) {
            return 0;
        }

        return lhs.getFrom().compareTo(rhs.getFrom());
    }
}
