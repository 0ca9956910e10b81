/*
 * Runnable that returns the fingerprint dialog to its neutral prompt, restoring the subtitle text,
 * the plain fingerprint icon and the neutral tint. It only acts while the dialog is resumed, so
 * running it after the dialog pauses does nothing.
 */
package app.fingerprint.callbacks;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.DrawableIds;

import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;

public final class FingerprintUiUpdater implements Runnable {
    public final FingerprintDialog dialog;

    public FingerprintUiUpdater(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isResumed()) {
            dialog.statusText.setText(dialog.subtitle);
            dialog.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(dialog.requireContext(), DrawableIds.fingerprintIcon));

            dialog.iconDrawable.setTint(
                    ContextCompat.getColor(dialog.requireContext(), ColorRes.fingerprintNeutral));
        }
    }
}
