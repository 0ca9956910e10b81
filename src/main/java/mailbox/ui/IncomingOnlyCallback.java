/*
 * Stores the result of the incoming-only load in the activity and redraws at once, since no second
 * request follows; on failure, while the activity is not finishing, it shows an empty incoming
 * list instead.
 */
package mailbox.ui;

import app.errors.ErrorHandler;
import app.mailbox.ui2.MailsView;

import java.util.ArrayList;

/**
 * Receives the mails of the incoming-only mailbox.
 */
public final class IncomingOnlyCallback implements MailsView {

    public final MailboxActivity activity;
    public final boolean refresh;

    public IncomingOnlyCallback(final MailboxActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onLoadFailed() {
        int defaultIndex = MailboxActivity.DEFAULT_INDEX;
        int defaultCode = ErrorHandler.DEFAULT_CODE;
        // On failure an empty list is shown.
        if (!activity.isFinishing()) {
            activity.incomingMails.clear();
            activity.incomingLoaded = true;
            // false is passed because this mode has no outgoing tab to select.
            activity.showFragment(refresh, false);
        }
    }

    @Override
    public final void showMails(final ArrayList mails) {
        // Store incoming mails result.
        activity.incomingMails.clear();
        activity.incomingMails.addAll(mails);

        // The incoming flag is the only one showFragment checks in this mode, so the list is drawn
        // right away.
        activity.incomingLoaded = true;
        activity.showFragment(refresh, false);
    }

}
