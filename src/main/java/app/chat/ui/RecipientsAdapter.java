/*
 * Shows chat recipients as contact rows, or one placeholder row with a configurable title, message
 * and icon when there are none. The constructor copies the list and the empty-state settings;
 * getItemViewType chooses between recipient rows and the placeholder from the list state alone,
 * and onBindViewHolder passes each recipient, whether it is the last row, the folder id and name,
 * and the callbacks to RecipientViewHolder.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutIds;
import app.assets.NoDataViewHolder;

import chat.mail.ChatOverviewHolder;

/**
 * List row adapter.
 *
 */
public final class RecipientsAdapter extends RecyclerView.Adapter {
    public String emptyTitle;
    public String emptyMessage;
    public int emptyIcon;
    public String folderId = null;
    public String folderName = null;
    /**
     * A copy of the constructor's list, so later changes to the caller's list do not show in this
     * adapter.
     */
    public final ArrayList recipients = new ArrayList();
    public final ChatOverviewHolder callbacks;

    public RecipientsAdapter(List<MailRecipientType> recipients, String folderId, String folderName,
                             String textTitle, String textMessage, int icon, ChatOverviewHolder callbacks) {
        this.callbacks = callbacks;
        this.emptyTitle = textTitle;
        this.emptyMessage = textMessage;
        this.emptyIcon = icon;
        this.folderId = folderId;
        this.folderName = folderName;
        this.recipients.clear();
        this.emptyTitle = textTitle;
        this.emptyMessage = textMessage;
        this.emptyIcon = icon;
        if (recipients != null) {
            this.recipients.addAll(recipients);
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 9 gets a contact row; any other type, including the empty-list case, gets the
        // no-data layout.
        if (viewType == 9) {
            View itemView =
                    inflater.inflate(LayoutIds.fragment_contacts_list_item, parent, false);
            holder = new RecipientViewHolder(itemView);
        } else {
            View itemView =
                    inflater.inflate(LayoutIds.activity_no_data, parent, false);
            holder = new NoDataViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // An empty list still counts one row, the placeholder.
        if (recipients == null || recipients.size() == 0) {
            return 1;
        }
        return recipients.size();
    }

    // 3: no list, 4: empty list, 9: recipient
    @Override
    public int getItemViewType(int position) {
        if (recipients == null) {
            return 3;
        }
        if (recipients.size() == 0) {
            return 4;
        }
        return 9;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 4) {
            NoDataViewHolder viewHolder = (NoDataViewHolder) holder;
            // The placeholder is filled with the title, icon and message stored at construction.
            viewHolder.bind(this.emptyTitle, this.emptyIcon, this.emptyMessage);
        } else if (viewType == 9) {
            RecipientViewHolder viewHolder = (RecipientViewHolder) holder;
            // The last-row flag is computed here: with 3 recipients only position 2 passes true.
            viewHolder.bindRecipient((MailRecipientType) recipients.get(position), position == recipients.size() - 1, folderId, folderName, callbacks);
        }
    }
}
