package app.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm action of the e-mail dialog of the contact screens: opens a new mail to the address the
 * screen stored (phoneNumber holds the address of the tapped e-mail row).
 */
public final class ActivityFutureCallback implements DialogInterface.OnClickListener {

    public final ContactActionActivity activity;

    public ActivityFutureCallback(ContactActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.phoneNumber));
        activity.startActivity(intent);
    }
}
