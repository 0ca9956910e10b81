/*
 * Handles the result of the send-mail request. A success response with state FAILED shows an error
 * dialog and leaves the form open. State OK opens the messages overview with a success message and
 * severity 1, then finishes this screen. Any other state only hides the progress view. A request
 * error returns a failure message with severity 3 to the caller and finishes.
 */
package mailbox2;

import android.app.Activity;
import android.content.Intent;

import app.common2.AlertDialogs;
import app.resources.AnimIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.SendMailResponse;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;
import com.albedor.android.mbanking.feature.messages.view.MessagesOverviewActivity;

/**
 * Custom callback for send mail request.
 */
public final class SendMailCallback extends ServiceCallback {

    /** The activity. */
    public final CreateNewMailActivity activity;

    /**
     * Instantiates a new send mail callback.
     *
     * @param activity the related activity
     * @param superActivity the controlling activity
     */
    public SendMailCallback(final CreateNewMailActivity activity, final CreateNewMailActivity superActivity) {
        // The base callback gets the controlling activity; the field is the screen whose views and
        // results are changed.
        super(superActivity);
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.albedor.android.mbanking.base.service.controller.ServiceCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(final Object result) {
        final SendMailResponse response = (SendMailResponse) result;
        this.activity.setViewVisibility(false, ViewIds.progressView);

        // The state is compared as an exact string; only FAILED and OK get handling beyond hiding
        // the progress view.
        if (response.getState().equals("FAILED")) {
            AlertDialogs.showSingleButtonDialog(this.activity,
                    AlertDialogs.dismissListener,
                    this.activity.getString(StringIds2.mailSendFailed),
                    this.activity.getString(StringIds2.mailSendFailedMessage));

        } else {
            if (response.getState().equals("OK")) {

                // The extras carry the message text under "response_message" and level 1 under
                // "severity_level" for the overview screen.
                final Intent startIntent =
                        new Intent(this.activity, MessagesOverviewActivity.class);
                startIntent.putExtra("response_message", this.activity.getResources().getString(StringIds2.mailSent));
                startIntent.putExtra("severity_level", 1);
                // CLEAR_TOP removes activities above an existing overview instance so that
                // instance is brought to the front.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                // The same intent is also set as the result, so a caller waiting for this screen
                // receives the message and severity.
                this.activity.setResult(Activity.RESULT_OK, startIntent);

                this.activity.overridePendingTransition(AnimIds.transitionEnter, AnimIds.transitionExit);
                this.activity.startActivity(startIntent);
                this.activity.finish();
            }
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.albedor.android.mbanking.base.service.controller.ServiceCallback#onFailure(java.lang.Throwable, java.lang.String)
     */
    @Override
    public void onError(final Throwable throwable, final String errorMessage) {
        // Unlike the success path, no new screen is started; the failure is passed back only
        // through the result intent.
        this.activity.setViewVisibility(false, ViewIds.progressView);

        final Intent mailIntent = new Intent();
        mailIntent.putExtra("response_message",
                this.activity.getString(StringIds2.mailSendFailed));
        // Level 3 marks this as a failure, against 1 on the success path.
        mailIntent.putExtra("severity_level", 3);

        this.activity.setResult(Activity.RESULT_OK, mailIntent);
        this.activity.finish();
        this.activity.overridePendingTransition(AnimIds.transitionEnter, AnimIds.transitionExit);
    }

}
