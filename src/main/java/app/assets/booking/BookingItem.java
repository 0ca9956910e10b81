/*
 * Wraps a booking as a selectable list row carrying index, title, value-date text and amount, and
 * adds a highlight flag and a date exposed through the dated-item contract.
 */
package app.assets.booking;

import com.albedor.android.mbanking.feature.assets.model.IBooking;

import app.model.DatedItem;
import app.model.ValueSelectableItem;

import java.util.Date;

public final class BookingItem extends ValueSelectableItem implements DatedItem {

    /**
     * The constructor never sets this field, so getDate returns null until a caller assigns it.
     */
    public Date date;
    public final boolean highlighted;

    public BookingItem(String index, String title, String valueDate, String amount, boolean highlighted, IBooking booking) {
        super(index, title, valueDate, amount, booking);
        this.highlighted = highlighted;
    }

    @Override
    public final Date getDate() {
        return date;
    }

}
