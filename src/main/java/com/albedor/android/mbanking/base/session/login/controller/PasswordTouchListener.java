/*
 * Turns a tap near the right edge of the password field into a clear action. It empties the field,
 * refocuses it and reopens the keyboard after a short delay.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class PasswordTouchListener implements View.OnTouchListener {

    public final EnterMBankingPasswordActivity activity;

    public PasswordTouchListener(final EnterMBankingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // a tap on the clear icon at the right edge empties the field
            if (event.getRawX() >= (activity.clearIconField.getRight() - activity.clearIconField.getTotalPaddingRight())) {
                activity.clearIconField.setText("");
                activity.clearIconField.requestFocus();
                // The Handler is created on the calling thread, so the keyboard task runs 100 ms
                // later on that thread's looper.
                new Handler().postDelayed(new PasswordShowKeyboardTask(activity), 100L);
                return true;
            }
        }
        // Any other touch returns false so the field still handles it normally; only the clearing
        // tap is consumed.
        return false;
    }
}
