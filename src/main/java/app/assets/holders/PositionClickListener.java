/*
 * Click handler that reports a fixed list position to an AccountSelectionListener, doing nothing
 * when the callback is null.
 */
package app.assets.holders;

import android.view.View;

import app.payments.AccountSelectionListener;

public final class PositionClickListener implements View.OnClickListener {
    public final AccountSelectionListener callback;
    /**
     * The position is captured when the listener is created, not read from the adapter at click
     * time.
     */
    public final int position;

    public PositionClickListener(AccountSelectionListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AccountSelectionListener callback = this.callback;
        if (callback != null) {
            callback.onAccountSelected(this.position);
        }
    }
}
