package wheelevents;

/**
 * Told the index of the item a wheel comes to rest on.
 */
public interface WheelItemListener {
    void onItemSelected(int index);
}
