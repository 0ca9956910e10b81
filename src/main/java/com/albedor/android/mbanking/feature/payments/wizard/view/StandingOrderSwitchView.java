/*
 * Wraps a labelled switch that reports its checked state to a ToggleCallback, both when the user
 * flips it and when setChecked is called.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import resources.LayoutIds;
import app.resources.ViewIds;

import app.payments.listeners.ToggleCallback;

public class StandingOrderSwitchView extends RelativeLayout {

    public TextView labelText;
    public Switch standingOrderSwitch;
    public ToggleCallback listener;

    public StandingOrderSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_switch, this);
        labelText = findViewById(ViewIds.standing_order_label);
        standingOrderSwitch = findViewById(ViewIds.standing_order_switch);
        // The lambda ignores its boolean argument and reads the state again through
        // isSwitchChecked.
        standingOrderSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (listener != null) {
                listener.onToggled(isSwitchChecked());
            }
        });
    }

    /**
     * Notifies the listener after setting the state even when the value is unchanged. When the
     * value does change, the change listener from initViews also fires, so the callback runs
     * twice.
     */
    public void setChecked(boolean checked) {
        standingOrderSwitch.setChecked(checked);
        if (listener != null) {
            listener.onToggled(isSwitchChecked());
        }
    }

    public final boolean isSwitchChecked() {
        return standingOrderSwitch.isChecked();
    }

    public void setLabel(int labelId) {
        labelText.setText(labelId);
    }

    public void setEditable(boolean isEditable) {
        standingOrderSwitch.setEnabled(isEditable);
    }

    public void setListener(ToggleCallback toggleListener) {
        listener = toggleListener;
    }
}
