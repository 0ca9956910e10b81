/*
 * Dialog button handler that turns fingerprint login on, dismisses the dialog and ends the login
 * activity with RESULT_OK.
 */
package app.common;

import android.app.Activity;
import android.content.DialogInterface;

import app.base.BaseApplication;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivityBase;

public final class LoginSuccessDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivityBase controller;

    public LoginSuccessDialogListener(final LoginActivityBase controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        BaseApplication.getInstance().getFingerprintService().setFingerprintEnabled(true);
        dialog.dismiss();
        // The result is set before finish so that the activity that started the login receives
        // RESULT_OK.
        controller.setResult(Activity.RESULT_OK);
        controller.finish();
    }
}
