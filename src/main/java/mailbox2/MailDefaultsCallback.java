/*
 * Handles the result of the mail-defaults request for the new-mail screen. On success it hides the
 * progress view, stores the response and the default sender's name and id on the activity, then
 * binds the defaults. On error it only hides the progress view.
 */
package mailbox2;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;

import app.resources.ViewIds;

/**
 * Handles the mail defaults request result.
 */
public final class MailDefaultsCallback extends ServiceCallback {

    /** The activity. */
    public final CreateNewMailActivity activity;

    /**
     * Instantiates a new mail defaults callback.
     *
     * @param activity the related activity
     * @param superActivity the controlling activity
     */
    public MailDefaultsCallback(final CreateNewMailActivity activity, final CreateNewMailActivity superActivity) {
        // The controlling activity goes to the base callback, while the field keeps the activity
        // whose state is updated.
        super(superActivity);
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.albedor.android.mbanking.base.service.controller.ServiceCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(final Object result) {
        final MailDefaultsResponse response = (MailDefaultsResponse) result;
        this.activity.setViewVisibility(false, ViewIds.progressView);
        this.activity.mailDefaults = response;
        this.activity.senderName = response.getDefaultMailSender().getContactName();
        // The sender id is read through the mailDefaults field just assigned from this response,
        // so this line must stay after that assignment.
        this.activity.senderId = this.activity.mailDefaults.getDefaultMailSender().getContactId();
        // All stored fields are set before bindDefaults runs.
        this.activity.bindDefaults(response);
    }

    /* (non-Javadoc)
     * @see com.albedor.android.mbanking.base.service.controller.ServiceCallback#onFailure(java.lang.Throwable, java.lang.String)
     */
    @Override
    public void onError(final Throwable throwable, final String errorMessage) {
        // No defaults are stored on error, so the activity's mail fields keep their previous
        // values.
        this.activity.setViewVisibility(false, ViewIds.progressView);
    }
}
