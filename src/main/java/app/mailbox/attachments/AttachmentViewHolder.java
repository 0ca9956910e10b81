/*
 * Caches the filename and size text views of one attachment row, plus the row itself.
 */
package app.mailbox.attachments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {

    public final View rowView;
    public final TextView filenameView;
    public final TextView sizeView;

    public AttachmentViewHolder(final View view) {
        super(view);

        filenameView = view.findViewById(ViewIds.filename);
        sizeView = view.findViewById(ViewIds.size);
        // rowView is the row root, so a click listener set on it covers the whole row.
        rowView = view;
    }
}
