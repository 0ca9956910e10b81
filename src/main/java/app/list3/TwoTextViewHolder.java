/*
 * Caches two text views of a row: the primary text under the topLeftText id and the secondary
 * under topRightText, the ids DetailViewHolder uses for its top row. Either field is null when the
 * layout lacks that id.
 */
package app.list3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * {@link RecyclerView.ViewHolder} for an item with two texts
 *
 */
public final class TwoTextViewHolder extends RecyclerView.ViewHolder {

    public final TextView primaryText;

    public final TextView secondaryText;

    public TwoTextViewHolder(final View itemView) {
        super(itemView);
        primaryText = itemView.findViewById(ViewIds.topLeftText);
        secondaryText = itemView.findViewById(ViewIds.topRightText);
    }
}
