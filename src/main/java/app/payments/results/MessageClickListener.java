package app.payments.results;

import android.content.DialogInterface;

/**
 * Click listener for message dialogs used for further action needed by user.
 */
public final class MessageClickListener implements DialogInterface.OnClickListener {

    public final WizardActionCallback callback;

    public final String state;

    public MessageClickListener(final WizardActionCallback callback, final String message, final String state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        callback.onResult(state);
    }
}
