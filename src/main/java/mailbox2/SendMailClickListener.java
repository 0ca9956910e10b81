package mailbox2;

import android.view.View;

import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;

/**
 * Handles the click on send mail button.
 */
public final class SendMailClickListener implements View.OnClickListener {

    /** The activity. */
    public final CreateNewMailActivity activity;

    /**
     * Instantiates a new send mail click listener.
     *
     * @param activity the related activity
     */
    public SendMailClickListener(final CreateNewMailActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // Only forwards the click; the listener keeps no state besides the activity.
        this.activity.sendMail();
    }

}
