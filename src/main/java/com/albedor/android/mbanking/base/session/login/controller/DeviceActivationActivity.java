/*
 * Builds the device-activation screen, where the user types an activation code and submits it.
 * initViews registers the shared login string resources, sets the title, looks up the code field,
 * submit button and input layout, and attaches listener objects that each receive this activity.
 * The public fields give those listeners access to the views. Failed logins and clearFields both
 * empty the code field, and updateClearIcon decides when the field shows its trailing icon.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;

import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

/**
 * activity to make it possible for user to activate the device.
 */
public class DeviceActivationActivity extends LoginActivityBase {

  public EditText clearIconField;

  public Button submitButton;

  public TextInputLayout inputHintField;

  @Override
  public final int getThemeResource() {
    return ActivityLayoutIds.loginActivity;
  }

  @Override
  public final void initViews() {
    setLayoutResources(
        StringIds.deviceActivation,
        0,
        StringIds.loginCommonFirst,
        StringIds.loginCommonSecond
    );
    super.initViews();
    setHomeIndicator(DrawableIds.loginScreen);

    String title = getResources().getString(StringIds2.activationTitle);
    setTitle(title);
    setContentDescriptionToolbar(title);

    clearIconField = findViewById(ViewIds.activationCode);
    submitButton = findViewById(ViewIds.activationSubmit);
    inputHintField = findViewById(ViewIds.activationCodeLayout);

    // listeners
    clearIconField.setOnTouchListener(new ClearTextTouchListener(this));
    clearIconField.addTextChangedListener(new ButtonEnablingTextWatcher(this));
    clearIconField.setOnEditorActionListener(new LoginEditorActionListener(this));
    clearIconField.addTextChangedListener(new DeviceActivationTextWatcher(this));
    clearIconField.setOnFocusChangeListener(new DeviceActivationFocusListener(this));
    submitButton.setOnClickListener(new DeviceActivationClickListener(this));

    clearIconField.requestFocus();
    // Focus is requested first, and the keyboard task is posted 100 ms later, after the layout has
    // had a pass to apply that focus.
    new Handler().postDelayed(new DeviceActivationShowKeyboardTask(this), 100);
  }

  @Override
  public final int getLayoutId() {
    return DrawableIds.loginScreen;
  }

  @Override
  public final void onLoginFailed(final ExceptionElement exception) {
    super.onLoginFailed(exception);
    // Runs after the base failure handling, so the rejected code is removed and the user must type
    // it again.
    clearIconField.setText("");
  }

  /**
   * Clears all fields on this activity.
   */
  @Override
  public final void clearFields() {
    // The code field is emptied before the base class clears its own state.
    clearIconField.setText("");
    super.clearFields();
  }

  /**
   * Shows rightIcon at the end of the field only when it is focused and holds text; otherwise all
   * four compound drawables are removed (0 means none). For example, focused with "12" shows the
   * icon, and losing focus hides it again.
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
