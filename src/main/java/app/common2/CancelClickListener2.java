package app.common2;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnClickListener} that runs an optional action and then cancels the
 * {@link android.content.DialogInterface}.
 */
public final class CancelClickListener2 implements DialogInterface.OnClickListener{
    public final Runnable action;

    public CancelClickListener2(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null action is allowed; the dialog is cancelled either way, after the action has run.
        if (action != null) {
            action.run();
        }
        dialog.cancel();
    }
}
