/*
 * RecyclerView adapter for one mail folder. It has three display states chosen from the mail list.
 * A null list shows one unbound placeholder row. An empty list shows one placeholder row filled
 * with the header title, count and subtitle. Otherwise each mail gets its own row, bound by
 * MailViewHolder with the folder mode and host. getItemViewType, getItemCount and onBindViewHolder
 * all derive the state from the same mails field, so changing it means changing all three
 * together.
 */
package app.mailbox.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.NoDataViewHolder;
import app.resources.StringIds;

import com.albedor.android.mbanking.feature.mailbox.model.Mail;

import java.util.ArrayList;

import mailbox.ui.MailboxReloader;

public final class MailListAdapter extends RecyclerView.Adapter {
    public final MailboxReloader host;
    public String headerSubtitle;
    public String headerTitle;
    public int headerCount;
    public boolean sentMode;

    public ArrayList mails = new ArrayList();

    /**
     * The incoming list is copied, so later changes to the caller's list do not reach the adapter.
     */
    public MailListAdapter(ArrayList incomingMails, boolean isOutgoing, MailboxReloader host,
                           String title, String subtitle, int count) {
        this.host = host;
        this.sentMode = isOutgoing; // True: outgoing, False: incoming
        this.headerTitle = title;
        this.headerSubtitle = subtitle;
        this.headerCount = count;
        mails.clear();
        if (incomingMails != null) {
            mails.addAll(incomingMails);
        } else
            mails = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mails == null)
            return 3;
        if (mails.size() == 0)
            return 4;
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 3 and 4 both use the no-data layout; only type 4 is filled in later.
        if (viewType != 8) {
            return new NoDataViewHolder(inflater.inflate(StringIds.noDataItem, parent, false));
        }
        return new MailViewHolder(inflater.inflate(StringIds.mailListItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != 4) {
            if (viewType == 8) {
                MailViewHolder mailHolder = (MailViewHolder) holder;
                // With 3 mails, only position 2 is treated as the last item.
                boolean isLastItem = position == mails.size() - 1;
                Mail mail = (Mail) mails.get(position);
                mailHolder.bind(mail, sentMode, host, isLastItem);
            }
        } else {
            ((NoDataViewHolder) holder).bind(headerTitle, headerCount, headerSubtitle);
        }
    }

    @Override
    public int getItemCount() {
        ArrayList list = mails;
        // Null or empty still counts as one row so the placeholder appears; 5 mails give 5.
        return (list == null || list.size() == 0) ? 1 : mails.size();
    }
}
