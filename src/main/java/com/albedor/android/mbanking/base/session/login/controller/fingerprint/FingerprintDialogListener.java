/*
 * Callbacks through which the fingerprint dialog reports success, dismissal, a retry click with
 * its stage, and a fallback to ordinary login.
 */
package com.albedor.android.mbanking.base.session.login.controller.fingerprint;

import androidx.fragment.app.FragmentActivity;

/**
 * Fingerprint dialog listener.
 */
public interface FingerprintDialogListener {

    void onSuccess();

    void onDismissed();

    void onRetry(FingerprintDialog dialog, FingerprintDialog.Stage stage, FragmentActivity activity);

    void onFallbackToLogin(FingerprintDialog fingerprintDialog);
}
