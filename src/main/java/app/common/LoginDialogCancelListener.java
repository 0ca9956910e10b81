/*
 * Dialog button handler that asks the login activity to open the security settings and then
 * dismisses the dialog.
 */
package app.common;

import android.content.DialogInterface;

import com.albedor.android.mbanking.base.session.login.controller.LoginActivityBase;

/**
 * Listener that opens the security settings and dismisses the dialog.
 */
public final class LoginDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * The login activity to call back, held for as long as this listener lives.
     */
    public final LoginActivityBase controller;

    public LoginDialogCancelListener(final LoginActivityBase controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        controller.openSecuritySettings();
        dialog.dismiss();
    }
}
