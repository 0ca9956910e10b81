/*
 * Second step of the all-mails load. It writes the outgoing result into the activity reached
 * through the IncomingMailsCallback that created it. It then sets the outgoing flag and draws the
 * screen with that callback's refresh and tab-selection flags.
 */
package mailbox.ui;

import app.errors.ErrorHandler;
import app.mailbox.ui2.MailsView;

import java.util.ArrayList;

/**
 * Receives the outgoing mails after the incoming mails were loaded for the full mailbox.
 */
public final class OutgoingMailsCallback implements MailsView {

    /**
     * Source of the activity and both flags; the incoming mails were already stored through it.
     */
    public final IncomingMailsCallback loader;

    public OutgoingMailsCallback(IncomingMailsCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void onLoadFailed() {
        int defaultIndex = MailboxActivity.DEFAULT_INDEX;
        int defaultCode = ErrorHandler.DEFAULT_CODE;
        // If either load fails, both lists are shown empty.
        final IncomingMailsCallback loader = this.loader;
        final MailboxActivity activity = loader.activity;
        final boolean refresh = loader.refresh;
        final boolean showOutgoing = loader.showOutgoing;

        // On failure both lists are cleared, so the incoming mails stored a step earlier are
        // dropped too.
        if (!activity.isFinishing()) {
            activity.incomingMails.clear();
            activity.outgoingMails.clear();
            activity.incomingLoaded = true;
            activity.outgoingLoaded = true;

            activity.showFragment(refresh, showOutgoing);
        }
    }

    @Override
    public final void showMails(final ArrayList mails) {
        final IncomingMailsCallback loader = this.loader;
        loader.activity.outgoingMails.clear();
        loader.activity.outgoingMails.addAll(mails);

        MailboxActivity activity = loader.activity;
        activity.outgoingLoaded = true;
        // Both flags are true now, so showFragment builds or updates the pager.
        activity.showFragment(loader.refresh, loader.showOutgoing);
    }

}
