/*
 * Listens for login result broadcasts for the fingerprint dialog: the success action calls
 * dialog.onSuccess, and the failure action shows the login-failed toast and passes the dialog to
 * its listener for fallback to regular login. Any other action is ignored.
 */
package app.fingerprint.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.resources.StringIds2;

import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialogListener;

public final class FingerprintLoginReceiver extends BroadcastReceiver {
    public final FingerprintDialog dialog;

    public FingerprintLoginReceiver(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("mbanking.loginSuccess")) {
            dialog.onSuccess();
        } else if (intent.getAction().equals("mbanking.loginFailure")) {
            // This failure handling matches fallbackToLogin in FingerprintAuthCallback: a toast,
            // then onFallbackToLogin only when a listener is set.
            Toast.makeText(dialog.requireContext(), dialog.requireContext().getString(StringIds2.loginFailed), Toast.LENGTH_SHORT)
                    .show();
            FingerprintDialogListener listener = dialog.listener;
            if (listener != null) {
                listener.onFallbackToLogin(dialog);
            }
        }
    }
}
