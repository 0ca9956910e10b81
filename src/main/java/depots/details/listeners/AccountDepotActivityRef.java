/*
 * Keeps a final reference to the depot position transaction details activity. Since it declares no
 * methods, DepotActionListener must have no abstract ones for this class to compile.
 */
package depots.details.listeners;

import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;

import depot.DepotActionListener;

public final class AccountDepotActivityRef implements DepotActionListener {
    public final AccountDepotPositionTransactionDetailsActivity activity;

    public AccountDepotActivityRef(AccountDepotPositionTransactionDetailsActivity activity) {
        this.activity = activity;
    }
}
