/*
 * Stores the result of the outgoing-only load in the activity and draws it at once, as no second
 * request follows. On failure, while the activity is not finishing, it shows an empty outgoing
 * list instead.
 */
package mailbox.ui;

import app.errors.ErrorHandler;
import app.mailbox.ui2.MailsView;

import java.util.ArrayList;

/**
 * Receives the mails of the outgoing-only mailbox.
 */
public final class OutgoingOnlyCallback implements MailsView {

    public final MailboxActivity activity;
    public final boolean refresh;

    public OutgoingOnlyCallback(final MailboxActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onLoadFailed() {
        int defaultIndex = MailboxActivity.DEFAULT_INDEX;
        int defaultCode = ErrorHandler.DEFAULT_CODE;
        // On failure an empty list is shown.
        if (!activity.isFinishing()) {
            activity.outgoingMails.clear();
            activity.outgoingLoaded = true;
            // true is passed as the tab flag, but showFragment's outgoing-only case does not read
            // it.
            activity.showFragment(refresh, true);
        }
    }

    @Override
    public final void showMails(final ArrayList mails) {
        // Store outgoing mails result.
        activity.outgoingMails.clear();
        activity.outgoingMails.addAll(mails);

        activity.outgoingLoaded = true;
        activity.showFragment(refresh, true);
    }

}
