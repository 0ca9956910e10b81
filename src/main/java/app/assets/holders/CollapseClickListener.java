/*
 * Collapse button handler for ExpandableHolder: it notifies the add-account listener and then
 * hides the summary panel and shows the detail panel.
 */
package app.assets.holders;

import android.view.View;

import accounts.AddAccountListener;

public final class CollapseClickListener implements View.OnClickListener {
    public final ExpandableHolder holder;
    public final AddAccountListener listener;

    public CollapseClickListener(ExpandableHolder holder, AddAccountListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // No null check is made, so the listener is required; it runs before the panels switch.
        this.listener.onAddAccount();

        this.holder.summaryPanel.setVisibility(View.GONE);
        this.holder.detailPanel.setVisibility(View.VISIBLE);

    }
}
