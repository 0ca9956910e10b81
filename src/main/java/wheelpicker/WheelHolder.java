/*
 * Shared state of a picker's item list and its three wheels; the wheels stay null until setItems
 * looks them up.
 */
package wheelpicker;

import android.view.View;

import com.albedor.android.mbanking.base.picker_view.lib.WheelView;

import java.util.List;

public final class WheelHolder {
    public List items;
    public final View rootView;

    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelView thirdWheel;

    public WheelHolder(View v) {
        rootView = v;
    }
}
