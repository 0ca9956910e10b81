/*
 * Runnable that opens the soft keyboard on the activity's activation code field, so it can be
 * posted to a Handler to run later.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import keyboard.KeyboardUtils;

public final class DeviceActivationShowKeyboardTask implements Runnable {

    public final DeviceActivationActivity activity;

    public DeviceActivationShowKeyboardTask(final DeviceActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyboardUtils.showKeyboard(activity.clearIconField);
    }
}
