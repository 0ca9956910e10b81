/*
 * Holds a row's switch and its BooleanListener. The switch gets its starting state in the
 * constructor; bindListener then attaches a CheckChangeListener that forwards later toggles to the
 * callback.
 */
package app.assets.holders;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import bookings2.BooleanListener;

public final class SwitchHolder extends RecyclerView.ViewHolder  {
    public final BooleanListener callback;
    public final Switch toggle;

    public SwitchHolder(View view, BooleanListener callback, boolean checked) {
        super(view);
        this.callback = callback;
        this.toggle = view.findViewById(ViewIds.toggleSwitch);
        // The state is set before any listener is attached, so this starting value never reaches
        // the callback.
        this.toggle.setChecked(checked);
    }

    /**
     * Until this is called, toggling the switch notifies no one.
     */
    public final void bindListener() {
            this.toggle.setOnCheckedChangeListener(new CheckChangeListener(this));
    }
}
