package com.albedor.android.mbanking.base.session.login.controller;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler that empties the activity's input field when a touch lifts over the field's
 * trailing clear icon.
 */
public final class ClearTextTouchListener implements View.OnTouchListener {
    public final DeviceActivationActivity activity;

    public ClearTextTouchListener(DeviceActivationActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is checked, so the field is cleared once per tap, when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A touch on the trailing clear icon empties the field
            if (event.getRawX() >= (activity.clearIconField.getRight() - activity.clearIconField.getTotalPaddingRight())) {
                activity.clearIconField.setText("");
                activity.clearIconField.requestFocus();
                Handler handler = new Handler();
                // Shows the keyboard 100 ms after requestFocus, once the focus change has been
                // handled.
                handler.postDelayed(new DeviceActivationShowKeyboardTask(activity), 100);
                // True consumes the tap; every other touch returns false and gets the field's
                // normal handling.
                return true;
            }
        }
        return false;
    }
}
