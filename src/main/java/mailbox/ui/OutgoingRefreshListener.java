/*
 * Starts the spinner and reloads the current mailbox type when the outgoing list is pulled,
 * passing true so a full-mailbox reload keeps the outgoing tab selected.
 */
package mailbox.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OutgoingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final OutgoingMailsFragment fragment;

    public OutgoingRefreshListener(OutgoingMailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshLayout.setRefreshing(true);

        MailboxReloader reloader = this.fragment.reloader;
        // Without a reloader no load is started.
        if (reloader != null) {
            MailboxActivity mailbox = reloader.mailbox;
            mailbox.loadMails(mailbox.mailboxType, true, true);
        }
    }

}
