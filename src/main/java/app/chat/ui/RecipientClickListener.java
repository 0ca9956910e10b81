/*
 * Opens the chat screen for one recipient: the recipient type, contact id and name captured at
 * construction go into intent extras together with a default subject string, and the intent is
 * started through the account service's startIntentIfAllowed rather than directly.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

import app.base.BaseApplication;
import app.resources.StringIds2;

import chat.mail.ChatOverviewHolder;

/**
 * Opens the chat with the clicked recipient.
 *
 */
public final class RecipientClickListener implements View.OnClickListener {

    public final MailRecipientType recipientType;
    public final String contactId;
    public final String contactName;
    public final ChatOverviewHolder callbacks;

    public RecipientClickListener(ChatOverviewHolder callbacks, MailRecipientType recipientType, String contactId, String contactName) {
        this.callbacks = callbacks;
        this.recipientType = recipientType;
        this.contactId = contactId;
        this.contactName = contactName;
    }

    public void onClick(View view) {
        // Without an overview holder there is no context to start from, so the click does nothing.
        if (callbacks != null) {
            MailRecipientType recipient = recipientType;
            String contactId = this.contactId;
            String contactName = this.contactName;
            Context context = callbacks.activity;
            Intent intent = new Intent(context, ChatActivity.class);
            // This putExtra overload compiles only because MailRecipientType is Serializable or
            // Parcelable, so that type must stay so.
            intent.putExtra("cht_rcpnt", recipient);
            intent.putExtra("cht_cntct_id_frm", contactId);
            intent.putExtra("cht_cntct_nm_frm", contactName);
            // The subject text is looked up through the activity's resources, so it follows the
            // current configuration.
            intent.putExtra("cht_sbjct", context.getResources().getString(StringIds2.chat_default_subject));
            BaseApplication.getInstance().createAccountService().startIntentIfAllowed(callbacks.activity, intent, false);
        }
    }
}
