/*
 * Row with a summary panel and a detail panel. Its action button is styled by
 * AlertDialogs.applyButtonCaps and wired to a CollapseClickListener, which switches from summary
 * to detail and notifies the add-account listener.
 */
package app.assets.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.AlertDialogs;
import app.resources.ViewIds;

import accounts.AddAccountListener;

public final class ExpandableHolder extends RecyclerView.ViewHolder {


    public final LinearLayout detailPanel;

    public final LinearLayout summaryPanel;

    public ExpandableHolder(View view, AddAccountListener listener) {
        super(view);
        this.detailPanel = itemView.findViewById(ViewIds.expandedContainer);
        this.summaryPanel = itemView.findViewById(ViewIds.collapsedContainer);
        Button collapseButton = itemView.findViewById(ViewIds.actionButton);
        AlertDialogs.applyButtonCaps(collapseButton);
        collapseButton.setOnClickListener(new CollapseClickListener(this, listener));
    }
}
