/*
 * Dialog button listener that takes the user from an order's detail screen back to the active
 * orders feature through the account service, then dismisses the dialog.
 */
package trading.pending.actions;

import android.content.DialogInterface;
import android.content.Intent;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrderDetailsActivity;

/**
 * Navigation dialog listener.
 */
public final class ActiveOrdersNavigationListener implements DialogInterface.OnClickListener {

    /**
     * Activity.
     */
    public final ActiveOrderDetailsActivity activity;

    /**
     * Init.
     *
     * @param activity
     *         activity
     */
    public ActiveOrdersNavigationListener(final ActiveOrderDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // navigate back to the active orders
        final Intent resultData = new Intent();
        // If the intent ends up starting an activity, these flags make Android reuse an existing
        // active orders instance and clear the screens above it, instead of stacking a new one on
        // top of the details screen.
        resultData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        BaseApplication.getInstance().createAccountService().openFeatureWithIntent(activity,
                Feature.activeOrders.featureName, resultData);

        dialog.dismiss();
    }
}
