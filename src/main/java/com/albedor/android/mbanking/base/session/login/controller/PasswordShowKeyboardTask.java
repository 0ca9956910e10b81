/*
 * Runnable that opens the soft keyboard on the password field, so a Handler can post it with a
 * delay.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import keyboard.KeyboardUtils;

public final class PasswordShowKeyboardTask implements Runnable {
    public final EnterMBankingPasswordActivity activity;

    public PasswordShowKeyboardTask(final EnterMBankingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyboardUtils.showKeyboard(activity.clearIconField);
    }
}
