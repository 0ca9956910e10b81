/*
 * Handles the result of a mail-attachment download for a ChatActivity. On success the content is
 * saved under the given file name, that name is added to the session's downloaded-attachments
 * list, and a viewer intent for the file is started if the account service allows it. On failure
 * an error dialog is shown. Both paths clear the activity's sending state.
 */
package chat.mail;

import android.content.Intent;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.DownloadMailAttachmentResponse;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

import app.base.BaseApplication;
import app.common2.AlertDialogs;
import app.pdf.PdfUtils;
import app.resources.R;

public final class AttachmentDownloadCallback extends ServiceCallback<DownloadMailAttachmentResponse> {

    public final String fileName;
    public final String mimeType;
    public final ChatActivity activity;

    public AttachmentDownloadCallback(ChatActivity activity, ChatActivity screen, String fileName, String mimeType) {
        // The screen argument goes to ServiceCallback, while both handlers below use only the
        // activity argument.
        super(screen);
        this.activity = activity;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public void onSuccess(DownloadMailAttachmentResponse response) {
        // The content is written under fileName before the viewer intent that names the same
        // fileName is built.
        PdfUtils.savePdfAttachment(fileName, response.getFileContent());
        BaseApplication.getInstance().getLoginManager().getSessionData().getDownloadedAttachments().add(fileName);
        activity.setSending(false);
        Intent intent = PdfUtils.createPdfViewerIntent(fileName, mimeType, activity);
        BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
    }

    @Override
    public void onError(Throwable throwable, String requestId) {
        AlertDialogs.showSingleButtonDialog(activity, null, activity.getString(R.string.attachment_download_error), activity.getString(R.string.dialog_confirm));
        activity.setSending(false);
    }
}
