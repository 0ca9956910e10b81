/*
 * Replaces the activity's bookings with a new transaction list, then asks the activity to refresh
 * its page information.
 */
package depots.details.listeners;

import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;

import java.util.List;

public final class TransactionsListUpdater {
    public final AccountDepotPositionTransactionDetailsActivity activity;

    public TransactionsListUpdater(AccountDepotPositionTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    public final void refreshTransactions(List transactions) {
        // Clearing first makes this a full replacement; an empty input leaves bookings empty
        // before the refresh.
        this.activity.bookings.clear();
        this.activity.bookings.addAll(transactions);
        this.activity.updatePageInformations();
    }
}
