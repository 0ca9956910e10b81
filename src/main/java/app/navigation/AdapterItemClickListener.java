/*
 * Click listener that reports a list row's item to the listener stored on its adapter.
 */
package app.navigation;

import app.common.ResultListener;

import android.view.View;

import app.model.Item2;
import app.model.ListItem;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final MixedItemAdapter adapter;

    public final ListItem item;

    public AdapterItemClickListener(MixedItemAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The adapter field is read at click time, so a listener set after the views were built
        // still applies.
        ResultListener resultListener = this.adapter.itemClickListener;
        if (resultListener != null) {
            // The item must be an Item2, else this cast throws ClassCastException.
            resultListener.onResult((Item2) this.item);
        }
    }
}
