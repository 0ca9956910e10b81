/*
 * Closes the given depot transaction details web view activity by calling finish, in any place
 * that accepts a Runnable.
 */
package depots.details.listeners;

import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsWebViewActivity;

public final class FinishRunnable implements Runnable {
    public final AccountDepotPositionTransactionDetailsWebViewActivity activity;

    public FinishRunnable(AccountDepotPositionTransactionDetailsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
