/*
 * Displays the outgoing mails in a vertical RecyclerView with swipe to refresh. The hosting
 * activity must set mails and reloader before the view is created, because onViewCreated builds
 * the MailListAdapter from them in sent mode. A pull is handled by an OutgoingRefreshListener,
 * which reloads and keeps the outgoing tab selected in the full mailbox.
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
 * Shows the list of outgoing mails.
 */
public class OutgoingMailsFragment extends Fragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MailListAdapter adapter;
    /**
     * Shared with the adapter built below; MailboxActivity clears and refills it on a refresh.
     */
    public ArrayList mails;
    /**
     * When null, a pull shows the spinner but starts no load.
     */
    public MailboxReloader reloader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.mailboxOutgoingFragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(ViewIds.mailboxSwipeRefresh);
        recyclerView = view.findViewById(ViewIds.mailboxRecyclerView);

        getActivity();
        // true selects sent mode; the header uses the outgoing title and subtitle with the same
        // image as the incoming list.
        adapter = new MailListAdapter(mails, true, reloader,
                getResources()
                        .getString(StringIds.mailboxOutgoingHeader),
                getResources()
                        .getString(StringIds.mailboxOutgoingSubTitle),
                DrawableIds.mailboxIncomingMail);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The listener keeps a reference to this fragment so it can reach the refresh layout and
        // reloader on each pull.
        refreshLayout.setOnRefreshListener(new OutgoingRefreshListener(this));
    }

}
