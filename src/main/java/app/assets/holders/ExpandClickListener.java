/*
 * Expand button handler for DateRowHolder: it notifies the add-account listener, then hides the
 * date panel and shows the action panel.
 */
package app.assets.holders;

import android.view.View;

import accounts.AddAccountListener;

public final class ExpandClickListener implements View.OnClickListener {
    public final DateRowHolder holder;
    public final AddAccountListener listener;

    public ExpandClickListener(DateRowHolder holder, AddAccountListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The listener is called without a null check and before the panels change.
        this.listener.onAddAccount();

        this.holder.datePanel.setVisibility(View.GONE);
        this.holder.actionPanel.setVisibility(View.VISIBLE);
    }
}
