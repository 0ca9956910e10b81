/*
 * Ignores which button was pressed, so it can be attached to any dialog button.
 */
package lorderel;

import android.content.DialogInterface;

/**
 * Cancels the activated dialog.
 * 
 * 
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
