/*
 * Binds a list position at construction and reports it to the account selection listener on every
 * click, ignoring which view was clicked; a null listener makes clicks no-ops.
 */
package app.list3;

import android.view.View;

import app.payments.AccountSelectionListener;

/**
 * Simply notify listener with index
 *
 */
public final class IndexClickListener implements View.OnClickListener {

    public final AccountSelectionListener listener;
    public final int position;

    public IndexClickListener(final AccountSelectionListener listener, final int position) {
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
