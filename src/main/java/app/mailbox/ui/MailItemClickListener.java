/*
 * Opens the clicked mail in a preview screen and marks it read. The preview activity is started
 * for a result from the mailbox activity, carrying the mailbox type and the mail. When the mail's
 * state is UNREAD, it also posts a templated set-read request through the shared authenticated
 * controller. Without waiting for that response, it flips the matching entry in the mailbox's
 * incoming list to READ.
 */
package app.mailbox.ui;

import android.content.Intent;
import android.view.View;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.mailbox.controller.MailPreviewActivity;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;
import com.albedor.android.mbanking.feature.mailbox.model.MailStateReadResponse;

import java.util.HashMap;

import mailbox.ui.MailboxActivity;
import mailbox.ui.MailboxReloader;
import mailbox.ui.MarkMailsReadCallback;

public final class MailItemClickListener implements View.OnClickListener {
    public final MailboxReloader host;
    public final Mail mail;

    public MailItemClickListener(MailboxReloader host, Mail mail) {
        this.host = host;
        this.mail = mail;
    }

    @Override
    public final void onClick(View view) {
        MailboxReloader host = this.host;
        // A null host makes the click do nothing.
        if (host != null) {
            Mail mail = this.mail;
            MailboxActivity mailbox = host.mailbox;
            int previewType = mailbox.mailboxType;
            int defaultFlag = MailPreviewActivity.DEFAULT_FLAG;
            Intent intent = new Intent(mailbox, MailPreviewActivity.class);
            intent.putExtra("ml_prv_ntrd_tp", previewType);
            intent.putExtra("Mail", mail);
            // The result for this request code comes back to the mailbox activity, not to this
            // listener.
            host.mailbox.startActivityForResult(intent, 7897);
            if ("UNREAD".equals(mail.getState())) {
                MailboxActivity mailbox2 = host.mailbox;
                mailbox2.getClass();
                AuthenticatedController controller =
                        BaseApplication.getInstance().getServiceConfig().authenticatedController;
                String mailId = mail.getMailId();
                HashMap map = new HashMap();
                // The mail id fills the mailId placeholder of the request template.
                map.put("mailId", new MustacheReplacementStringValue(mailId));
                controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getSetMailStateReadUrl(),
                        "set_mail_state_read_request.mustache", map, controller.httpClient, mailbox2,
                        MailStateReadResponse.class).completeOrAttach(new MarkMailsReadCallback(mailbox2));
                // The mail must be in incomingMails: indexOf gives -1 otherwise, and get(-1)
                // throws IndexOutOfBoundsException.
                int indexOf = host.mailbox.incomingMails.indexOf(mail);
                ((Mail) host.mailbox.incomingMails.get(indexOf)).setState("READ");
            }
        }
    }
}
