package app.view;

/**
 * Helper the booking details screen creates when it sets up its views; the screen fills its rows
 * itself, so the helper holds no state.
 */
public final class BookingDetailsHelper {
}
