/*
 * Pager adapter for two mailbox tabs. Position 0 creates an incoming-mails fragment and every
 * other position an outgoing one. Each gets its own copy of the matching list and the shared host
 * as its reloader. The most recently created fragment of each kind is kept in a field.
 */
package app.mailbox.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import mailbox.ui.IncomingMailsFragment;
import mailbox.ui.MailboxReloader;
import mailbox.ui.OutgoingMailsFragment;

public final class MailTabsPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList firstMails = new ArrayList();
    public final MailboxReloader host; // Mailbox
    public IncomingMailsFragment incomingFragment;
    public ArrayList mails;
    public OutgoingMailsFragment secondFragment;
    public final int tabCount;

    /**
     * Both lists must be non-null when getItem runs, because addAll on null throws
     * NullPointerException.
     */
    public MailTabsPagerAdapter(FragmentManager fm, int tabCount,
                                ArrayList firstMails, ArrayList secondMails,
                                MailboxReloader host) {
        super(fm);
        new ArrayList();
        this.tabCount = tabCount;
        this.firstMails = firstMails;
        this.mails = secondMails;
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment with a fresh copy of the list, so fragments do not share
        // list instances.
        if (position == 0) {
            IncomingMailsFragment tab = new IncomingMailsFragment();
            tab.setArguments(new Bundle());
            (tab.mails = new ArrayList()).addAll(firstMails);
            tab.reloader = host;
            incomingFragment = tab;
            return tab;
        }
        OutgoingMailsFragment tab = new OutgoingMailsFragment();
        tab.setArguments(new Bundle());
        (tab.mails = new ArrayList()).addAll(mails);
        tab.reloader = host;
        secondFragment = tab;
        return tab;
    }

    @Override
    public int getCount() {
        // With a count of 3, positions 1 and 2 would both produce outgoing fragments.
        return tabCount;
    }
}
