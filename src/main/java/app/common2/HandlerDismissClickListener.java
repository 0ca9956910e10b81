package app.common2;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * An {@link DialogInterface.OnClickListener} that posts an optional {@link Runnable} to the given
 * {@link Handler} and then dismisses the {@link android.content.DialogInterface}.
 */
public final class HandlerDismissClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final Handler handler;

    public HandlerDismissClickListener(Runnable action, Handler handler) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            // The action is only queued, so it runs after the dismiss below. The handler must be
            // non-null whenever an action is given.
            handler.post(action);
        }
        dialog.dismiss();
    }
}
