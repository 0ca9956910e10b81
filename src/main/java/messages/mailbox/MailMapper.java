package messages.mailbox;

import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;
import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;
import com.albedor.android.mbanking.feature.messages.chat.model.GetMessagesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the mails of a chat into chat bubbles: mails with direction "IN" come from the bank.
 */
public final class MailMapper {

    private MailMapper() {
    }

    /**
     * One message per mail, in the order of the response; an answer without mails gives none.
     */
    public static List<ChatMessageModel> toChatMessages(GetMessagesResponse response) {
        List<ChatMessageModel> messages = new ArrayList<>();
        if (response == null || response.getMails() == null || response.getMails().getMails() == null) {
            return messages;
        }
        for (Mail mail : response.getMails().getMails()) {
            List<AttachmentHeader> attachments =
                    mail.getAttachments() != null ? mail.getAttachments() : new ArrayList<>();
            String subject = mail.getSubject() != null ? mail.getSubject() : "";
            String content = mail.getContent() != null ? mail.getContent() : "";
            messages.add(new ChatMessageModel(mail.getMailId(), mail.getSendDate(), content, subject,
                    "IN".equals(mail.getDirection()), mail.isRead(), attachments.size(), attachments));
        }
        return messages;
    }
}
