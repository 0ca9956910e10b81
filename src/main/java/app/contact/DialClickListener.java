/*
 * Opens the system dialer pre-filled with the owner activity's current phoneNumber when a dialog
 * button is clicked, resetting the inactivity timer just before.
 */
package app.contact;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.base.SessionActivity;

public final class DialClickListener
        implements DialogInterface.OnClickListener {

    public final ContactActionActivity owner;

    public DialClickListener(ContactActionActivity owner) {
        this.owner = owner;

    }

    /**
     * The button index is ignored, so any button this listener is attached to starts the dialer.
     */
    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int i) {

        try {

            final Intent intent = new Intent(
                    Intent.ACTION_DIAL);

            intent.setData(Uri.parse(
                    "tel:" + owner.phoneNumber));

            SessionActivity.resetInactivityTimer();
            // If no app handles ACTION_DIAL, the exception is swallowed below and the click has no
            // effect.
            owner.startActivity(intent);

        } catch (final ActivityNotFoundException activityNotFoundException) {

            // No app can handle the dial intent; nothing to do.
        }

    }

}
