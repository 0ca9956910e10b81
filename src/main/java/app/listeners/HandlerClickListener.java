/*
 * Adapts a ClickHandler to View.OnClickListener, ignoring the clicked view and doing nothing when
 * the handler is null.
 */
package app.listeners;

import android.view.View;

public final class HandlerClickListener implements View.OnClickListener {

    public final ClickHandler handler;

    public HandlerClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        ClickHandler clickHandler = this.handler;
        if (clickHandler != null) {
            clickHandler.handleClick();
        }
    }
}
