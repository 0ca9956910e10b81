package mailbox2;

import android.view.View;

import com.albedor.android.mbanking.feature.mailbox.model.MailContact;
import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;

import java.util.ArrayList;

import keyboard.KeyboardUtils;
import messages.mailbox.MailDefaultsProvider;

/**
 * Handles the click on destination selector.
 */
public final class RecipientPickerClickListener implements View.OnClickListener {

    /** The activity. */
    public final CreateNewMailActivity activity;
    /** The recipients. */
    public final ArrayList<MailRecipientType> recipients;

    /**
     * Instantiates a new click listener.
     *
     * @param activity the related activity
     * @param recipients the recipients list
     */
    public RecipientPickerClickListener(final CreateNewMailActivity activity, final ArrayList<MailRecipientType> recipients) {
        this.activity = activity;
        this.recipients = recipients;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The keyboard is hidden before the picker opens, even when the click is then ignored.
        KeyboardUtils.hideKeyboard(v);
        // Clicks do nothing until the mail defaults are available.
        if (MailDefaultsProvider.getMailDefaults() == null) {
            return;
        }

        this.activity.presenter.setItems(this.recipients);
        this.activity.presenter.disableCycling();
        // pendingCount holds the last selected recipient index, so the picker opens at that entry.
        this.activity.presenter.selectIndex(this.activity.pendingCount);
        // The listener uses the same list given to setItems, so the picker index geometryId points
        // into it.
        this.activity.presenter.selectionListener = (final int geometryId, final int elementId, final int idx) ->
        this.onRecipientSelected(this.recipients, geometryId, elementId, idx);

        this.activity.presenter.show();
    }

    /**
     * Handles the event on the recipient selected.
     *
     * @param mailRecipients the mail recipients
     * @param geometryId the geometry id
     * @param elementId the element id
     * @param flippedSlot the flipped slot
     */
    public void onRecipientSelected(final ArrayList<MailRecipientType> mailRecipients, final int geometryId,
                                        final int elementId, final int flippedSlot) {
        // For a null or empty list no recipient is set, but the attach button is still hidden.
        if (mailRecipients != null && !mailRecipients.isEmpty()) {
            // geometryId must be a valid index into mailRecipients.
            final MailContact contact = mailRecipients.get(geometryId);
            this.activity.recipientId = contact.getContactId();
            this.activity.recipientName = contact.getContactName();
            this.activity.recipientView.setText(this.activity.recipientName);
            this.activity.defaultsLoaded = true;
            this.activity.updateSendButton();
            // Stored so the next opening of the picker starts at this recipient.
            this.activity.pendingCount = geometryId;
        }

        // The attach button is hidden after every selection.
        this.activity.attachButton.setVisibility(View.GONE);
    }
}
