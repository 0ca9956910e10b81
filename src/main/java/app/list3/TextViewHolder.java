/*
 * Caches the row's text view found under the topLeftText id, the same id DetailViewHolder reads;
 * the field is null when the layout lacks it.
 */
package app.list3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * {@link RecyclerView.ViewHolder} for one single Text Item
 *
 */
public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final TextView text;

    public TextViewHolder(final View itemView) {
        super(itemView);
        text = itemView.findViewById(ViewIds.topLeftText);
    }
}
