package app.common;

import android.content.DialogInterface;

import com.albedor.android.mbanking.base.service.controller.MockDataUtils;

/**
 * Listener for handling the click events for the first start alert dialog.
 * <p>
 * This changes the preferences to show that the initial dialog has already been shown.
 */
public final class FirstStartDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The preference is saved before the dialog closes, so any button records the first-start
        // dialog as shown.
        MockDataUtils.saveFirstStartInPreferences();
        dialog.dismiss();
    }
}
