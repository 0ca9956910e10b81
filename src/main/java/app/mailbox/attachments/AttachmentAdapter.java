/*
 * Shows mail attachments as rows of file name and size, and routes row clicks through
 * AttachmentClickListener to the listener field.
 */
package app.mailbox.attachments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;

import java.util.List;

public final class AttachmentAdapter extends RecyclerView.Adapter {

    public final List<AttachmentHeader> attachments;
    public AttachmentListener listener;

    public AttachmentAdapter(final List<AttachmentHeader> attachments) {
        this.attachments = attachments;
    }

    /**
     * Create RecyclerView.ViewHolder based on provided resource layout
     *
     * @param parent view holder parent
     * @param viewType ignored
     * @return new RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.attachment_item, parent, false);

        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AttachmentViewHolder item = (AttachmentViewHolder) holder;
        // Each position indexes the list directly, so the list must not change without notifying
        // the adapter.
        AttachmentHeader attachmentHeader = attachments.get(position);
        // The listener is copied into each row's click handler at bind time, so setting it later
        // affects only rows bound after that.
        AttachmentListener outerListener = listener;

        item.filenameView.setText(attachmentHeader.getFilename());
        // Append a fractional part when the size has none.
        final String sizeString = attachmentHeader.getSize();
        // The size is handled as a string: "12" becomes "12.0 KB" and "12.5" stays "12.5 KB".
        if (sizeString.contains(".")) {
            item.sizeView.setText(sizeString.concat(" KB"));
        } else {
            item.sizeView.setText(sizeString.concat(".0 KB"));
        }
        item.rowView.setOnClickListener(new AttachmentClickListener(outerListener, attachmentHeader));
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so onBindViewHolder never indexes it.
        return attachments == null ? 0 : attachments.size();
    }
}
