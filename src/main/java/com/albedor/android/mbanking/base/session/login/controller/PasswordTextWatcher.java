/*
 * Enables the password submit button only while the field holds non-blank text, and refreshes the
 * clear icon after every edit.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.text.Editable;
import android.text.TextWatcher;

import app.resources.DrawableIds;

import org.apache.commons.lang3.StringUtils;

public final class PasswordTextWatcher implements TextWatcher {

    public final EnterMBankingPasswordActivity activity;

    public PasswordTextWatcher(final EnterMBankingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String password = activity.clearIconField.getText().toString();
        // isNotBlank treats whitespace-only input as empty, so a password of spaces keeps the
        // button disabled.
        activity.submitButton.setEnabled(StringUtils.isNotBlank(password));
        // The clear icon is updated from the field's current focus state each time the text
        // changes.
        EnterMBankingPasswordActivity.updateClearIcon(activity.clearIconField.hasFocus(), activity.clearIconField, DrawableIds.clear_icon);
    }
}
