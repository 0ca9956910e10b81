/*
 * Replaces the activity's detail entries with a new list and redraws. The entries are cleared
 * before adding, so the given items are the only ones shown, and showDetails runs after the list
 * is complete.
 */
package transactiondetails;

import com.albedor.android.mbanking.feature.assets.bookings.transaction_details.view.AccountBookingTransactionDetailsActivity;

import java.util.List;

/**
 * Clears and updates the list of items.
 *
 */
public final class TransactionDetailsListUpdater {

	public final AccountBookingTransactionDetailsActivity activity;

	public TransactionDetailsListUpdater(AccountBookingTransactionDetailsActivity activity) {
		this.activity = activity;
	}

	public final void replaceItems(List itemsToAdd) {
		activity.entries.clear();
		activity.entries.addAll(itemsToAdd);
		activity.showDetails();
	}
}
