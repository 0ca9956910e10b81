/*
 * Displays the incoming mails in a vertical RecyclerView inside a swipe-to-refresh layout. The
 * hosting activity must set mails and reloader before the view is created, because onViewCreated
 * finds the views and then builds the MailListAdapter from those fields. A pull to refresh starts
 * a new load through the activity. MailboxActivity.setupPager switches the spinner off when it
 * refreshes the pager.
 */
package mailbox.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mailbox.ui.MailListAdapter;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import java.util.ArrayList;

/**
 * Shows the list of incoming mails.
 */
public class IncomingMailsFragment extends Fragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MailListAdapter adapter;
    /**
     * List handed to the adapter; MailboxActivity clears and refills it on a refresh, so it must
     * be set before the view exists.
     */
    public ArrayList mails;
    /**
     * Link back to the activity; when null, a pull only shows the spinner and starts no load.
     */
    public MailboxReloader reloader;

    /**
     * Creates the list and its adapter.
     */
    public final void setupList() {
        getActivity();
        // false selects incoming rather than sent mode, and the header gets the incoming title,
        // subtitle and image.
        adapter = new MailListAdapter(mails, false, reloader,
                getResources()
                        .getString(StringIds.mailboxIncomingHeader),
                getResources()
                        .getString(StringIds.mailboxIncomingSubTitle),
                DrawableIds.mailboxIncomingMail);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        refreshLayout.setOnRefreshListener(this::reload);
    }

    /**
     * Reloads the activity's current mailbox type and forces an update of the existing views; the
     * final false keeps the incoming tab selected after a full-mailbox reload.
     */
    public final void reload() {
        refreshLayout.setRefreshing(true);
        MailboxReloader reloader = this.reloader;
        if (reloader != null) {
            MailboxActivity mailbox = reloader.mailbox;
            mailbox.loadMails(mailbox.mailboxType, true, false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.mailboxIncomingFragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(ViewIds.mailboxSwipeRefresh);
        recyclerView = view.findViewById(ViewIds.mailboxRecyclerView);
        // Runs after both views are found, since setupList sets the adapter, layout manager and
        // refresh listener on them.
        setupList();
    }

}
