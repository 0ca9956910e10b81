/*
 * Reports each completed edit of the user-name field to the login activity, which re-validates
 * that field. The before-change and during-change hooks are left empty, so validation runs once
 * per edit, after the text has changed.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for validating the first input field.
 *
 */
public final class FirstInputWatcher implements TextWatcher
{
    public final LoginActivity activity;

    public FirstInputWatcher(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // do nothing
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
        // do nothing
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        activity.onInputChanged(activity.usernameField);
    }
}
