/*
 * Handles the reply to a default stock order request. It hides progress, then acts on the state.
 * On "OK", a tradable security opens the buy or sell feature, with the response and the depot and
 * position ids as extras, and a non-tradable one gets a dialog. On "FAILED", the first server
 * message is shown.
 */
package app.trading2;

import android.content.Intent;

import app.base.BaseActivity2;
import base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;

public final class StockOrderResponseCallback extends ServiceCallback {

    public final BaseActivity2 activity;
    public final int progressIndex;
    public final String depotId;
    public final String positionId;
    public final boolean isBuy;

    /**
     * The context goes to ServiceCallback, and activity drives dialogs, progress and the feature
     * launch. TradingHelper.startStockOrder passes the same activity for both.
     */
    public StockOrderResponseCallback(final BaseActivity2 context, final BaseActivity2 activity, final int progressIndex, String depotId, String positionId,
                                      boolean isBuy) {
        super(context);
        this.activity = activity;
        this.progressIndex = progressIndex;
        this.depotId = depotId;
        this.positionId = positionId;
        this.isBuy = isBuy;
    }

    @Override public void onSuccess(final Object response) {
        DefaultStockOrderResponse defaultStockOrderResponse = (DefaultStockOrderResponse) response;
        BaseActivity2 mParent = activity;
        mParent.setViewVisibility(false, progressIndex);
        // Besides this OK branch, only FAILED with at least one message shows a dialog. Any other
        // state just leaves progress hidden.
        if (defaultStockOrderResponse.getState().equals("OK")) {
            // Only the exact string "YES" counts as tradable. Any other value, even in a different
            // letter case, leads to the not-tradable dialog.
            if (defaultStockOrderResponse.getValor().getValorTradable().equals("YES")) {
                Intent intent = new Intent();
                // The whole response travels under "buy_default_stockorder" for sell as well as
                // buy.
                intent.putExtra("buy_default_stockorder", defaultStockOrderResponse);
                intent.putExtra("buy_depot_id", depotId);
                intent.putExtra("depot_position_id", positionId);
                if(isBuy) {
                    BaseApplication.getInstance().createAccountService().openFeature(activity, Feature.securityBuy, intent);
                } else {
                    BaseApplication.getInstance().createAccountService().openFeature(activity, Feature.securitySell, intent);
                }
            } else {
                AlertDialogs.showSingleButtonDialog(activity,
                        TradingHelper.cancelListener,
                        activity.getResources().getString(StringIds2.securityNotTradableMessage),
                        activity.getResources().getString(StringIds2.okButton)
                );
            }
        } else if (defaultStockOrderResponse.getState().equals("FAILED") && defaultStockOrderResponse.getMessages().size() > 0) {
            // Only the first message is shown, even when the response carries several.
            AlertDialogs.showSingleButtonDialog(activity,
                    TradingHelper.cancelListener,
                    defaultStockOrderResponse.getMessages().get(0).getMessage(),
                    activity.getResources().getString(StringIds2.okButton)
            );
        }
    }

    @Override public void onError(final Throwable t, final String errorCode) {
        // Errors only hide progress, and this override does not call the ServiceCallback version.
        activity.setViewVisibility(false, progressIndex);
    }

}
