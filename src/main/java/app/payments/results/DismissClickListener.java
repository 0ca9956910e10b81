/*
 * Dialog button listener that, on any click and whichever button index it gets, ends the step by
 * calling onConfirm on the wizard action callback.
 */
package app.payments.results;

import android.content.DialogInterface;

/**
 * ClickListener for dialogs dismissing the wizard.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final WizardActionCallback callback;

    public DismissClickListener(final WizardActionCallback callback, final String message) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        callback.onConfirm();
    }
}
