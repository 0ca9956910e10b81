package app.common2;

import android.content.DialogInterface;

/**
 * An {@link DialogInterface.OnClickListener} that runs an optional action and then dismisses the
 * {@link android.content.DialogInterface}.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DismissClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null action is allowed; the dialog is dismissed either way, after the action has run
        // on this thread.
        if (action != null) {
            action.run();
        }
        dialog.dismiss();
    }
}
