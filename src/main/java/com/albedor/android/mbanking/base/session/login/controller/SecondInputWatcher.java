package com.albedor.android.mbanking.base.session.login.controller;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for validating the second input field.
 *
 */
public final class SecondInputWatcher implements TextWatcher
{
    public final LoginActivity activity;

    public SecondInputWatcher(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
        // do nothing
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
        // do nothing
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Runs after every edit and passes the password field as the input that changed.
        activity.onInputChanged(activity.passwordField);
    }
}
