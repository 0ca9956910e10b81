package app.list;

/**
 * The screen behind a bookings list, handed to the list's rows so a click can open a booking.
 */
public interface BookingsViewContract {
}
