/*
 * Builds the login screen, where the user enters a username and password and can keep the username
 * as a stored contract number. initViews reads any contract number from the session store,
 * pre-fills and focuses the fields, and wires touch, focus, text and editor handlers. attemptLogin
 * validates the input, may submit a task to save or replace the stored number, and always hands
 * the credentials to the AuthenticationFlowCoordinator. Results come back through onLoginFailed
 * and through onActivityResult for request code 142, which is also where the progress indicator
 * shown during login is hidden again.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.activation.ActivationFlow;
import com.albedor.android.mbanking.feature.activation.ActivationNavigator;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;
import com.albedor.android.mbanking.feature.activation.ContractNumberSaveCallback;
import com.albedor.android.mbanking.feature.activation.FingerprintActivationCallback;
import com.albedor.android.mbanking.feature.activation.SaveContractNumberTask;

import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.common2.AlertDialogs;
import keyboard.KeyboardUtils;

import java.util.Locale;

import app.resources.ActivityLayoutIds;
import app.resources.AnimIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

/**
 * activity to make it possible for user to enter her username or password
 * receives login errors on this page, in case they happen. Then the view is refreshed
 * to show the errors. Fields are freed in such a case and the cursor is put in to loginPassword field
 */

public class LoginActivity extends LoginActivityBase {

    public Button loginButton;

    public EditText usernameField;

    public EditText passwordField;

    public Switch contractSwitch;

    public View helpView;

    /**
     * Set in initViews when the session store holds a non-empty contract number. It decides which
     * field gets focus first and the switch's initial state.
     */
    public boolean hasContractNumber;

    @Override
    public final void onLoginFailed(final ExceptionElement exception) {
        // A deactivation error does not show a failure. Instead the activation flow is restarted
        // with the same credentials, normalised as in attemptLogin: both trimmed, and the username
        // upper-cased in Locale.US when the preference is on.
        if (LoginManager.isDeactivationException(exception)) {
            ActivationFlow activationService = BaseApplication.getInstance().getActivationService();
            String userId = usernameField.getText().toString().trim();
            if (PreferenceAccessor.getPreferenceBoolean("loginUseUpperCaseUsername")) {
                userId = userId.toUpperCase(Locale.US);
            }
            String password = passwordField.getText().toString().trim();
            ((AuthenticationFlowCoordinator) activationService).startActivationFlow(this, userId, password, null);
        } else {
            // For any other error the base class handles it, then the password is cleared and
            // focused, while the username is kept.
            super.onLoginFailed(exception);
            passwordField.setText("");
            focusOnView(passwordField);
        }
    }

    @Override
    public final int getThemeResource() {
        return ActivityLayoutIds.loginActivity;
    }

    @Override
    public final void initViews() {

        setLayoutResources(
                StringIds.login,
                0,
                StringIds.loginCommonFirst,
                StringIds.loginCommonSecond
        );
        super.initViews();
        setHomeIndicator(getLayoutId());

        String title = getResources().getString(StringIds2.loginTitle);
        setTitle(title);
        setContentDescriptionToolbar(title);

        usernameField = findViewById(ViewIds.username);
        passwordField = findViewById(ViewIds.password);
        loginButton = findViewById(ViewIds.loginButton);
        contractSwitch = findViewById(ViewIds.contractSwitch);
        helpView = findViewById(ViewIds.help);

        // listeners
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        usernameField.setOnTouchListener(this::onUsernameTouch);
        usernameField.setOnFocusChangeListener((v, hasFocus) -> updateClearIcon(hasFocus, usernameField, DrawableIds.clearIcon));
        usernameField.addTextChangedListener(new FirstInputWatcher(this));

        passwordField.setOnTouchListener(this::onPasswordTouch);
        passwordField.setOnFocusChangeListener((v, hasFocus) -> updateClearIcon(hasFocus, passwordField, DrawableIds.clearIcon));
        passwordField.addTextChangedListener(new SecondInputWatcher(this));

        passwordField.setOnEditorActionListener(this::onPasswordEditorAction);
        loginButton.setOnClickListener(view -> attemptLogin());
        AlertDialogs.applyButtonCaps(loginButton);

        String contractNumber;
        try {
            // A storage failure is treated the same as having no stored number.
            contractNumber = (String) BaseApplication.getInstance().createSessionStore().get("contractNumber");
        } catch (ObjectStorageException e) {
            // no stored contract number available
            contractNumber = null;
        }
        // Both null and "" count as absent. Only a stored value such as "C123" pre-fills the
        // username, moves focus to the password field and turns the switch on.
        hasContractNumber = !TextUtils.isEmpty(contractNumber);

        if (hasContractNumber) {
            usernameField.setText(contractNumber);
            focusOnView(passwordField);
        } else {
            focusOnView(usernameField);
        }

        contractSwitch.setChecked(hasContractNumber);

        // The help view is made visible and clickable only when touch ID is enabled; otherwise it
        // keeps whatever visibility the layout gives it.
        if (app.common.AlertDialogs.isTouchIdEnabled()) {
            helpView.setVisibility(View.VISIBLE);
            helpView.setOnClickListener(this::onHelpClick);
        }
    }

    /**
     * focuses the view (requests layout update) and posts a {@link Runnable} to show
     * keyboard once
     * the layout was updated
     */
    public void focusOnView(final View v) {
        v.requestFocus();
        // The 100 ms delay lets the focus request take effect before the keyboard is shown for the
        // same view.
        new Handler().postDelayed(() -> KeyboardUtils.showKeyboard(v), 100);
    }

    /**
     * Clears all fields on this activity.
     */
    @Override
    public final void clearFields() {
        // The null check allows this method to be called before initViews has assigned the field.
        if (passwordField != null) {
            passwordField.setText("");
        }
        super.clearFields();
    }

    /**
     * A field shows rightIcon at its end only while it is focused and non-empty; losing focus or
     * becoming empty removes all compound drawables.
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

    /**
     * Enables the login button only when both username and password are filled in and
     * updates the clear icon of the given field.
     */
    public final void onInputChanged(EditText field) {
        // The password is checked untrimmed, while the username is trimmed. So username "  " with
        // password "x" disables the button, and upper-casing never changes the result.
        String password = passwordField.getText().toString();
        String username = usernameField.getText().toString().trim();
        if (PreferenceAccessor.getPreferenceBoolean("loginUseUpperCaseUsername")) {
            username = username.toUpperCase(Locale.US);
        }
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginButton.setEnabled(true);
            loginButton.invalidate();
        } else {
            loginButton.setEnabled(false);
            loginButton.invalidate();
        }
        // The icon is refreshed for the field whose text changed, based on its current focus.
        updateClearIcon(field.hasFocus(), field, DrawableIds.clearIcon);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 142 is handled here; other codes go to the base class.
        if (requestCode == 142) {
            // Result 201 opens device activation, RESULT_OK passes success to this activity's
            // caller and closes it, and any other result only hides the progress indicator shown
            // by attemptLogin.
            if (resultCode == 201) {
                ActivationNavigator.launchActivity(this, DeviceActivationActivity.class);

            } else if (resultCode == android.app.Activity.RESULT_OK) {
                setResult(android.app.Activity.RESULT_OK);
                finish();
            } else {
                getToolbarDelegate().setProgressVisible(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // While a login is running, back presses are swallowed and the screen stays open.
        if (BaseApplication.getInstance().getLoginManager().isLoginInProgress()) {
            // if the login is in progress block the return gesture
        } else {
            super.onBackPressed();
            overridePendingTransition(AnimIds.loginTransition, AnimIds.loginTransition);
        }
    }

    public final boolean onUsernameTouch(View v, MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_UP) {
            // An ACTION_UP whose raw X lies at or beyond the field's right edge minus its total
            // right padding counts as a tap on the clear icon. It empties the field, refocuses it,
            // and returns true to consume the event; every other touch returns false so normal
            // handling continues.
            if (me.getRawX() >= (usernameField.getRight() - usernameField.getTotalPaddingRight())) {
                usernameField.setText("");
                focusOnView(usernameField);
                return true;
            }
        }
        return false;
    }

    public final boolean onPasswordTouch(View v, MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_UP) {
            if (me.getRawX() >= (passwordField.getRight() - passwordField.getTotalPaddingRight())) {
                passwordField.setText("");
                focusOnView(passwordField);
                return true;
            }
        }
        return false;
    }

    public final boolean onPasswordEditorAction(TextView view, int actionId, KeyEvent me) {
        // Only the Done action is acted on, using the same emptiness rule as onInputChanged. The
        // method returns false in every case, so the action is never marked as consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String password = passwordField.getText().toString();
            String username = usernameField.getText().toString().trim();
            if (PreferenceAccessor.getPreferenceBoolean("loginUseUpperCaseUsername")) {
                username = username.toUpperCase(Locale.US);
            }
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                Toast.makeText(this, getString(StringIds2.loginFieldsRequired),
                        Toast.LENGTH_SHORT).show();
            } else {
                attemptLogin();
            }
        }
        return false;
    }

    public final void attemptLogin() {

        String userId = usernameField.getText().toString().trim();
        if (PreferenceAccessor.getPreferenceBoolean("loginUseUpperCaseUsername")) {
            userId = userId.toUpperCase(Locale.US);
        }
        // Unlike onInputChanged, the password is trimmed here, so "  " is rejected as empty.
        String password = passwordField.getText().toString().trim();

        boolean cancel = false;
        EditText focusView = null;

        // The keyboard is hidden before validation; if validation fails, focusOnView shows it
        // again on the failing field.
        passwordField.setCursorVisible(true);
        KeyboardUtils.hideKeyboard(findViewById(ViewIds.loginRoot));

        // Check for a valid password
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(StringIds2.fieldRequired));
            focusView = passwordField;
            cancel = true;
        }

        // Check for a valid username.
        if (TextUtils.isEmpty(userId)) {
            usernameField.setError(getString(StringIds2.fieldRequired));
            focusView = usernameField;
            cancel = true;
        }

        if (cancel) {
            focusOnView(focusView);
        } else {
            getToolbarDelegate().setProgressVisible(true);

            // The username becomes the contract number only while the switch is on; otherwise it
            // is null.
            String contractNumber = contractSwitch.isChecked() ? userId : null;
            String currentContractNumber;
            try {
                currentContractNumber =
                        (String) BaseApplication.getInstance().createSessionStore().get("contractNumber");
            } catch (ObjectStorageException e) {
                // no stored contract number available
                currentContractNumber = null;
            }
            // The number counts as new when it is null or differs from the stored one. A save
            // happens only if one of the two values is non-blank. Examples: switch off with "C1"
            // stored submits a save with null; switch on with "C1" typed and "C1" stored does
            // nothing; switch off with nothing stored does nothing.
            boolean isUsingNewContractNumber = contractNumber == null
                    || !contractNumber.equals(currentContractNumber);
            boolean saveContractNumber =
                    (!org.apache.commons.lang3.StringUtils.isBlank(contractNumber)
                            || !org.apache.commons.lang3.StringUtils.isBlank(currentContractNumber))
                            && isUsingNewContractNumber;

            if (saveContractNumber) {
                // The save runs as a submitted task, and the activation service is reset right
                // away without waiting for its callback.
                BaseApplication.getInstance()
                        .getTaskRunner()
                        .submit(new SaveContractNumberTask(contractNumber))
                        .addCallback(new ContractNumberSaveCallback(this));
                ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService()).reset();
            }

            ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
                    .startActivationFlow(this, userId, password, null);
        }
    }

    public final void onHelpClick(View view) {
        // Opens the fingerprint dialog with a callback built from the activation service and this
        // activity.
        AuthenticationFlowCoordinator authenticationService =
                (AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService();
        BaseApplication.getInstance().createAccountService().showFingerprintDialog(this, null, null,
                new FingerprintActivationCallback(authenticationService, this));
    }
}
