/*
 * Holds a final reference to a depot position transaction details activity, set at construction,
 * with no behaviour of its own.
 */
package depots.details.listeners;

import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;

public final class ActivityHolder {
    public final AccountDepotPositionTransactionDetailsActivity activity;

    public ActivityHolder(AccountDepotPositionTransactionDetailsActivity activity) {
        this.activity = activity;
    }
}
