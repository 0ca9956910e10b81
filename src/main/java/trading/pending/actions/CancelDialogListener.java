package trading.pending.actions;

import android.content.DialogInterface;

/**
 * Dialog listener that cancels the dialog it is attached to.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * cancel() rather than dismiss(), so any cancel listener registered on the dialog also runs.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
