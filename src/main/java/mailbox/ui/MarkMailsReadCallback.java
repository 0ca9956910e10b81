package mailbox.ui;

import app.base.SessionAccessor;
import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.mailbox.model.MailStateReadResponse;

/**
 * Marks mails as read. Success only updates the cached session counters; errors are ignored.
 */
public final class MarkMailsReadCallback extends ServiceCallback {

    public MarkMailsReadCallback(MailboxActivity mailbox) {
        super(mailbox);
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast throws if the result is of another type; the response itself is not read
        // further.
        MailStateReadResponse response = (MailStateReadResponse) o;
        // Update the cached counters of the session.
        Session session = SessionAccessor.getSession();
        // Without a session there is nothing to update. Each success decrements both counters
        // once, whatever the response holds.
        if (session != null) {
            session.decrementNumberOfReadMails();
            session.decrementNumberOfReadMessages(1);
        }
    }

    @Override
    public final void onError(Throwable throwable, String errorMessage) {
        // Failure leaves the counters and the screen unchanged.
        int defaultIndex = MailboxActivity.DEFAULT_INDEX;
        int defaultCode = ErrorHandler.DEFAULT_CODE;
        // Failures are ignored.
    }

}
