/*
 * Service callback for loading the mail list. On success it empties the list the caller supplied,
 * refills it from the response's nested mails, and hands that same list to the MailsView. On error
 * it may report failure.
 */
package app.mailbox.ui2;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.MailsResponse;

import java.util.ArrayList;

import mailbox.ui.MailboxActivity;

public final class MailsLoadCallback extends ServiceCallback {
    public final ArrayList mails;
    public final MailsView listener;

    public MailsLoadCallback(MailboxActivity activity, ArrayList mails, MailsView listener) {
        super(activity);
        this.mails = mails;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        MailsResponse body = (MailsResponse) result;
        // Clearing before addAll replaces the contents rather than appending, and keeps the one
        // list instance the view already holds.
        this.mails.clear();
        this.mails.addAll(body.getMails().getMails());
        this.listener.showMails(this.mails);
    }

    @Override
    public final void onError(Throwable throwable, String errorMessage) {
        // RuntimeException failures are ignored; only other throwables reach onLoadFailed.
        if (!(throwable instanceof RuntimeException)) {
            this.listener.onLoadFailed();
        }
    }
}
