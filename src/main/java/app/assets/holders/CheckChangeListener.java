/*
 * Forwards each check change of a switch to the BooleanListener stored on its SwitchHolder,
 * reading the callback at every change and skipping it when null.
 */
package app.assets.holders;

import android.widget.CompoundButton;

import bookings2.BooleanListener;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchHolder holder;

    public CheckChangeListener(SwitchHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        BooleanListener listener = this.holder.callback;
        if (listener != null) {
            listener.onValueChanged(checked);
        }

    }
}
