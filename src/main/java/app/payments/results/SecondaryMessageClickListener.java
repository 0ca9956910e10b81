package app.payments.results;

import android.content.DialogInterface;

/**
 * Secondary Click Listener for critical result message dialogs.<br>
 * It reports the response state back to the wizard.
 */
public final class SecondaryMessageClickListener implements DialogInterface.OnClickListener {

    public final WizardActionCallback callback;

    public final String state;

    public SecondaryMessageClickListener(final WizardActionCallback callback, final String message, final String state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        callback.onResult(state);
    }
}
