/*
 * Drives the fingerprint dialog's status icon, tint and text from the system authentication
 * callbacks, and on a recognised finger either stores a password for later fingerprint login or
 * reads the stored password back and starts a login. All state is shared with the dialog: its
 * views, its uiHandler with fingerprintStarter for restarting a scan, and its timeoutHandler with
 * timeoutCallback. Failures and help messages show feedback, then repost fingerprintStarter after
 * 1500 ms; success cancels both pending tasks first. Any failure while reading the password ends
 * in fallbackToLogin, which shows a toast and hands the dialog to its listener.
 */
package app.fingerprint.callbacks;

import android.hardware.fingerprint.FingerprintManager;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.base.BaseApplication;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.StringIds2;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.CredentialStore;
import com.albedor.android.mbanking.base.service.controller.KeyStoreDecryptor;
import com.albedor.android.mbanking.base.service.controller.EncryptedPasswordStore;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialogListener;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Every view, handler and piece of crypto state this callback touches belongs to this dialog;
     * the callback keeps no state of its own.
     */
    public final FingerprintDialog dialog;

    public FingerprintAuthCallback(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Errors that arrive while the dialog is not resumed are ignored entirely, so no view is
        // updated and no restart is scheduled.
        if (dialog.isResumed()) {
            dialog.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(dialog.requireContext(), DrawableIds.fingerprintErrorIcon));

            dialog.iconDrawable.setTint(
                    ContextCompat.getColor(dialog.requireContext(), ColorRes.fingerprintError));

            // On lockout, both the pending restart and the timeout are cancelled so no scan is
            // retried while the sensor is locked, and the early return keeps the system's error
            // text from replacing the lockout message.
            if (FingerprintManager.FINGERPRINT_ERROR_LOCKOUT == errMsgId) {
                dialog.uiHandler.removeCallbacks(dialog.fingerprintStarter);
                dialog.timeoutHandler.removeCallbacks(dialog.timeoutCallback);
                dialog.statusText.setText(dialog.requireContext().getString(StringIds2.fingerprintLockout));
                return;
            }

            // A cancellation error leaves the text alone and schedules nothing; any other error
            // shows the system text and restarts the scan after 1.5 s. Removing before posting
            // keeps at most one restart pending.
            if (FingerprintManager.FINGERPRINT_ERROR_CANCELED != errMsgId) {
                dialog.statusText.setText(errString);
                dialog.uiHandler.removeCallbacks(dialog.fingerprintStarter);
                dialog.uiHandler.postDelayed(dialog.fingerprintStarter, 1500L);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Unlike the error path, this runs without an isResumed check.
        dialog.statusIcon.setImageDrawable(
                ContextCompat.getDrawable(dialog.requireContext(), DrawableIds.fingerprintErrorIcon));

        dialog.iconDrawable.setTint(
                ContextCompat.getColor(dialog.requireContext(), ColorRes.fingerprintFailure));

        dialog.statusText.setText(dialog.requireContext().getString(StringIds2.fingerprintNotRecognized));
        // Same restart pattern as for errors: drop any queued restart, then queue exactly one
        // after 1500 ms.
        dialog.uiHandler.removeCallbacks(dialog.fingerprintStarter);
        dialog.uiHandler.postDelayed(dialog.fingerprintStarter, 1500L);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        dialog.statusIcon.setImageDrawable(
                ContextCompat.getDrawable(dialog.requireContext(), DrawableIds.fingerprintWarningIcon));

        dialog.iconDrawable.setTint(
                ContextCompat.getColor(dialog.requireContext(), ColorRes.fingerprintWarning));

        dialog.statusText.setText(helpString);
        dialog.uiHandler.removeCallbacks(dialog.fingerprintStarter);
        dialog.uiHandler.postDelayed(dialog.fingerprintStarter, 1500L);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The pending restart is removed first, so the scanner is not restarted behind a success.
        dialog.uiHandler.removeCallbacks(dialog.fingerprintStarter);
        dialog.statusIcon.setImageDrawable(
                ContextCompat.getDrawable(dialog.requireContext(), DrawableIds.fingerprintSuccessIcon));

        dialog.iconDrawable.setTint(
                ContextCompat.getColor(dialog.requireContext(), ColorRes.fingerprintSuccess));

        dialog.statusText.setText(dialog.requireContext().getString(StringIds2.fingerprintRecognized));
        // Making the dialog non-cancelable and dropping its timeout keep it open while the save or
        // login below runs.
        dialog.setCancelable(false);
        dialog.timeoutHandler.removeCallbacks(dialog.timeoutCallback);

        // The branch is chosen by enum position, not by name, so reordering the stage constants
        // changes behaviour. Any ordinal other than 0 or 1 only gets the success UI above.
        int stage = dialog.stage.ordinal();
        if (stage == 0) {
            // Store the entered password and enable fingerprint login
            dialog.cryptoManager.passwordStore.save(dialog.contentToEncrypt);
            // The password is saved before fingerprint login is enabled and the store is marked
            // migrated, so a newly enrolled password is already in the new format.
            dialog.cryptoManager.setFingerprintEnabled(true);
            dialog.cryptoManager.markMigrated();
            // When the dialog was opened for the login feature, the host activity is finished
            // instead of notifying the listener.
            if (Feature.login.name().equals(dialog.lockedFeature)) {
                dialog.requireActivity().finish();
                return;
            }
            FingerprintDialogListener listener = dialog.listener;
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (stage == 1) {
            try {
                // Every path that leaves this null returns through fallbackToLogin before the
                // login call.
                String sPassword = null;
                // While "migrate_3.4" is false, the password is read from the legacy "password"
                // preference and decrypted with cryptoManager.decryptCipher.
                if (!dialog.cryptoManager.preferences.getBoolean("migrate_3.4", false)) {
                    // Password still stored in the legacy format: decrypt it and move it to the new store
                    CredentialStore cryptoManager = dialog.cryptoManager;
                    try {
                        // Only BadPaddingException and IllegalBlockSizeException from this legacy
                        // decryption are caught here; they fall back to regular login.
                        byte[] encrypted = Base64.decode(cryptoManager.preferences.getString("password", ""), Base64.DEFAULT);
                        byte[] decrypted = cryptoManager.decryptCipher.doFinal(encrypted);
                        sPassword = new String(decrypted, CredentialStore.charset);
                    } catch (BadPaddingException | IllegalBlockSizeException e) {
                        fallbackToLogin();
                        return;
                    }
                    // The result is written to the new store and saved.
                    dialog.cryptoManager.passwordStore.save(sPassword);
                    dialog.cryptoManager.markMigrated();
                } else {
                    // Once migrated, the password and its IV are read from the password store's
                    // own preferences. Any exception falls back to regular login.
                    EncryptedPasswordStore passwordStore = dialog.cryptoManager.passwordStore;
                    try {
                        byte[] encrypted = Base64.decode(dialog.cryptoManager.preferences.getString("password", ""), Base64.DEFAULT);
                        byte[] iv = Base64.decode(dialog.cryptoManager.preferences.getString("encryption_iv", ""), Base64.DEFAULT);
                        // The stored ciphertext is decrypted together with its stored IV.
                        sPassword = new KeyStoreDecryptor().decrypt(encrypted, iv);
                    } catch (Exception e) {
                        fallbackToLogin();
                        return;
                    }
                }

                // The contract number is read from a freshly created session store and cast to
                // String, then passed with the recovered password to the dialog's login.
                dialog.login((String) BaseApplication.getInstance().createSessionStore().get("contractNumber"),
                        sPassword);
            } catch (ObjectStorageException e) {
                // ObjectStorageException thrown by any storage call in the try block also ends in
                // the fallback.
                fallbackToLogin();
            }
        }
    }

    /**
     * Shows the login-failed toast, then asks the listener to switch to regular login; with no
     * listener set, only the toast appears.
     */
    private void fallbackToLogin() {
        Toast.makeText(dialog.requireContext(),
                dialog.requireContext().getString(StringIds2.loginFailed), Toast.LENGTH_SHORT).show();
        FingerprintDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onFallbackToLogin(dialog);
        }
    }
}
