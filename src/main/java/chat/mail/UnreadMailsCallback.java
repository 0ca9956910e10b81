package chat.mail;

import android.app.Activity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.mailbox.model.IncomingMailsResponse;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatOverviewActivity;

import app.base.SessionAccessor;
import messages.mailbox.MailDefaultsProvider;

/**
 * Counts the unread incoming mails per chat recipient (by sender contact id), marks the chat
 * counters as known in the session and shows the overview. Without the mails the overview is
 * shown with the counters it has.
 */
public final class UnreadMailsCallback extends ServiceCallback<IncomingMailsResponse> {

    public final ChatOverviewActivity overview;

    public UnreadMailsCallback(ChatOverviewActivity overview, Activity activity) {
        super(activity);
        this.overview = overview;
    }

    @Override
    public void onSuccess(IncomingMailsResponse response) {
        MailDefaultsResponse defaults = MailDefaultsProvider.getMailDefaults();
        if (defaults != null && defaults.getChatRecipients() != null) {
            for (MailRecipientType recipient : defaults.getChatRecipients()) {
                recipient.setUnreadChatMessages(0);
            }
            if (response != null && response.getMails() != null && response.getMails().getMails() != null) {
                for (Mail mail : response.getMails().getMails()) {
                    if (mail.isRead() || mail.getFrom() == null) {
                        continue;
                    }
                    for (MailRecipientType recipient : defaults.getChatRecipients()) {
                        if (recipient.getContactId() != null
                                && recipient.getContactId().equals(mail.getFrom().getContactId())) {
                            recipient.increaseUnreadMessageCounter();
                        }
                    }
                }
            }
        }
        Session session = SessionAccessor.getSession();
        if (session != null) {
            session.setChatCounterInitialized(true);
        }
        overview.updateView();
    }

    @Override
    public void onError(Throwable throwable, String message) {
        overview.updateView();
    }
}
