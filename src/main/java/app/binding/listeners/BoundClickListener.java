/*
 * Click listener bound to a list position, so a shared ItemClickHandler learns which row's view
 * was clicked.
 */
package app.binding.listeners;

import android.view.View;

public final class BoundClickListener implements View.OnClickListener {
    public final ItemClickHandler handler;
    public final int position;

    public BoundClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is built, so a rebound row needs a new listener.
        handler.onItemClick(position, view);
    }
}
