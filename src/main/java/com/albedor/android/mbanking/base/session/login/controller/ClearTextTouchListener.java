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
                // Hides the keyboard 100 ms after requestFocus, so the focus change cannot bring
                // it back.
                handler.postDelayed(new DeviceActivationHideKeyboardTask(activity), 100);
                // True consumes the tap; every other touch returns false and gets the field's
                // normal handling.
                return true;
            }
        }
        return false;
    }
}
