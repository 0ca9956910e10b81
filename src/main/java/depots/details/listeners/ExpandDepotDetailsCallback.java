/*
 * Click handler on the depot position details screen that starts a stock order for the shown
 * position. It shows the progress view, then passes ISIN, valor id, depot id and position id to
 * TradingHelper. If no position is loaded, it reports an MBankingException instead.
 */
package depots.details.listeners;

import app.errors.ErrorHandler;
import app.resources.ViewIds;
import app.trading2.TradingHelper;
import ui.click.ClickListener;

import com.albedor.android.mbanking.base.exception_handling.model.MBankingException;
import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;

public final class ExpandDepotDetailsCallback implements ClickListener {
    public final AccountDepotPositionTransactionDetailsActivity activity;

    public ExpandDepotDetailsCallback(AccountDepotPositionTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int index) {
        // Index 1 passes true as the buy flag, and any other index, such as 0, passes false.
        boolean isBuy = index == 1;
        AccountDepotPositionTransactionDetailsActivity activity = this.activity;
        int progressViewId = ViewIds.progressView;

        // The progress view is shown before the position check, so it is also shown on the error
        // path.
        activity.setViewVisibility(true, progressViewId);
        if (this.activity.depotPosition != null) {
            TradingHelper.startStockOrder(this.activity, this.activity.depotPosition.getIsin(), this.activity.depotPosition.getValorId(), this.activity.depot.getDepotId(), this.activity.depotPosition.getDepotPositionId(), isBuy, progressViewId);
        } else {
            ErrorHandler.handleMBankingException(new MBankingException("depot position is null, but it should not be", activity));
        }
    }
}
