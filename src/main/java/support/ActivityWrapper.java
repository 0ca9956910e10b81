package support;

import com.albedor.android.mbanking.feature.mailbox.controller.MailPreviewActivity;

/**
 * Gives the attachment download of a mail preview the screen to update.
 */
public final class ActivityWrapper {

    public final MailPreviewActivity activity;

    public ActivityWrapper(MailPreviewActivity activity) {
        this.activity = activity;
    }
}
