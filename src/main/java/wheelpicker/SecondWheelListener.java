/*
 * Receives selections from a wheel but changes nothing, keeping all wheels independent.
 */
package wheelpicker;

import wheelevents.WheelItemListener;

public final class SecondWheelListener implements WheelItemListener {
    public final WheelHolder wheels;

    public SecondWheelListener(WheelHolder wheelHolder) {
        wheels = wheelHolder;
    }

    @Override
    public final void onItemSelected(int index) {
        // Selection does not update the other wheels
    }
}
