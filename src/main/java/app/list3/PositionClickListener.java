/*
 * Stores a fixed position when built and passes it to onAccountSelected on each click. The clicked
 * view is not used, and clicks are ignored when the listener is null.
 */
package app.list3;

import android.view.View;

import app.payments.AccountSelectionListener;

/**
 * Notify listener with position
 *
 */
public final class PositionClickListener implements View.OnClickListener {

    public final AccountSelectionListener listener;
    public final int position;

    public PositionClickListener(final AccountSelectionListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        if (null != listener) {
            listener.onAccountSelected(position);
        }
    }
}
