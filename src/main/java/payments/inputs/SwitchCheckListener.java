/*
 * Passes each checked change of a switch to the BooleanListener the TextViewWithSwitchView holds
 * at that moment. A listener set or replaced later is still reached, and with none set the change
 * does nothing.
 */
package payments.inputs;

import android.widget.CompoundButton;

import bookings2.BooleanListener;

import com.albedor.android.mbanking.feature.payments.wizard.view.elements.TextViewWithSwitchView;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextViewWithSwitchView switchView;

    public SwitchCheckListener(final TextViewWithSwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        BooleanListener listener = this.switchView.listener;
        if (listener != null) {
            listener.onValueChanged(isChecked);
        }
    }
}
