/*
 * Dialog button listener that simply cancels the dialog it belongs to.
 */
package app.trading2;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
