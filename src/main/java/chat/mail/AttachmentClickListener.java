/*
 * Starts the download of one chat attachment when its view is tapped. The click marks the chat
 * activity as sending, builds the local file name and fills the template parameters. It then posts
 * the template request through the authenticated controller. The result goes to
 * AttachmentDownloadCallback, together with the file name to save under and the attachment's own
 * file name.
 */
package chat.mail;

import android.view.View;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;
import com.albedor.android.mbanking.feature.mailbox.model.DownloadMailAttachmentResponse;
import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatMessageBubble;

import java.util.HashMap;

import base.BaseApplication;

/**
 * Downloads the attachment of a chat message (download_mail_attachment_request with the mail id
 * and attachment id); AttachmentDownloadCallback then saves and shows it.
 */
public final class AttachmentClickListener implements View.OnClickListener {

    public final ChatMessageBubble bubble;
    public final AttachmentItemView view;
    public final ChatMessageModel message;
    public final AttachmentHeader attachment;

    public AttachmentClickListener(ChatMessageBubble bubble, AttachmentItemView view, ChatMessageModel message,
                                   AttachmentHeader attachment) {
        this.bubble = bubble;
        this.view = view;
        this.message = message;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View clicked) {
        // The cast assumes the bubble was inflated with a ChatActivity context; any other context
        // throws ClassCastException.
        ChatActivity activity = (ChatActivity) bubble.getContext();
        // Sending is raised before the request leaves, and this listener does not clear it again.
        activity.setSending(true);
        // With message id 12, attachment id 3 and extension pdf, the name is
        // mail_attachment_mail_id_12_attachment_id_3.pdf; a null extension is appended as the text
        // null.
        String extension = attachment.getExtension();
        // Saved under the same session-wide key the mail preview uses for an attachment.
        String fileName = "mail_attachment_mail_id_" + message.getId() + "_attachment_id_"
                + attachment.getAttachmentId() + "." + extension;
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        HashMap params = new HashMap<>();
        // Each value is wrapped as a MustacheReplacementStringValue so the template can fill its
        // mailId and attachmentId placeholders.
        params.put("mailId", new MustacheReplacementStringValue(message.getId()));
        params.put("attachmentId", new MustacheReplacementStringValue(attachment.getAttachmentId()));
        // The URL comes from the resource provider and the body from the named template;
        // completeOrAttach ties the callback to the request's outcome.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getDownloadMailAttachmentUrl(),
                "download_mail_attachment_request.mustache", params, controller.httpClient, activity,
                DownloadMailAttachmentResponse.class)
                .completeOrAttach(new AttachmentDownloadCallback(activity, activity, fileName, attachment.getFilename()));
    }
}
