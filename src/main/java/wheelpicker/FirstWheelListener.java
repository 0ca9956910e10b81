package wheelpicker;

import wheelevents.WheelItemListener;

/**
 * Keeps the wheel holder; onItemSelected does nothing with the index.
 */
public final class FirstWheelListener implements WheelItemListener {
    public final WheelHolder wheels;

    public FirstWheelListener(WheelHolder wheelHolder) {
        wheels = wheelHolder;
    }

    @Override
    public final void onItemSelected(int index) {
        // Selection does not update the other wheels
    }
}
