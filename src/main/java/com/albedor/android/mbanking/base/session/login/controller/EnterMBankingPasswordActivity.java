/*
 * Builds the screen where the user enters the mBanking password during activation. initViews sets
 * the shared login resources and title, finds the password field and submit button, and attaches
 * touch, text and click listener objects that receive this activity through the public fields. It
 * then focuses the field and shows the keyboard after a short delay. updateClearIcon controls the
 * field's trailing icon based on focus and content.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

/**
 * activity in which the user enters her mBanking password.
 */
public class EnterMBankingPasswordActivity extends LoginActivityBase {

    public EditText clearIconField;

    public Button submitButton;

    @Override
    public final String getFeatureName() {
        // Reports this screen under the easyActivation feature, not under the name of its own
        // class.
        return Feature.easyActivation.toString();
    }

    @Override
    public final int getThemeResource() {
        return ActivityLayoutIds.loginActivity;
    }

    @Override
    public final void initViews() {

        setLayoutResources(
                StringIds.enterMBankingPassword,
                0,
                StringIds.loginCommonFirst,
                StringIds.loginCommonSecond
        );
        super.initViews();
        setHomeIndicator(DrawableIds.loginScreen);

        String title = getResources().getString(StringIds2.activationTitle);
        setTitle(title);
        setContentDescriptionToolbar(title);

        clearIconField = findViewById(ViewIds.mbankingPassword);

        submitButton = findViewById(ViewIds.mbankingPasswordSubmit);

        // listeners
        clearIconField.setOnTouchListener(new PasswordTouchListener(this));
        clearIconField.addTextChangedListener(new PasswordTextWatcher(this));
        submitButton.setOnClickListener(new PasswordClickListener(this));
        clearIconField.requestFocus();

        // The keyboard task is posted 100 ms after requestFocus so that it runs once the focus
        // change has been laid out.
        new Handler().postDelayed(new PasswordShowKeyboardTask(this), 100);
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.loginScreen;
    }

    /**
     * Removes every compound drawable when the field is unfocused or empty. Only a focused field
     * with at least one character shows rightIcon at its end, for example focused with "a".
     */
    public static void updateClearIcon(final boolean hasFocus, EditText field, final int rightIcon) {
        if (!hasFocus) {
            field.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            if (field.getText().toString().length() > 0) {
                field.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
            } else {
                field.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
