/*
 * Touch listener for the depot transaction details web view screen. It tells the activity to
 * refresh its navigation buttons on matching touches and never consumes the event.
 */
package depots.details.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsWebViewActivity;

public final class DismissOnTouchListener implements View.OnTouchListener {
    public final AccountDepotPositionTransactionDetailsWebViewActivity activity;

    public DismissOnTouchListener(AccountDepotPositionTransactionDetailsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Buttons refresh on a down on the navigation buttons or on any up.
        if ((view.getId() == ViewIds.navigationButtons && motionEvent.getAction() == MotionEvent.ACTION_DOWN) || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.updateNavigationButtons();
        }

        // Returning false leaves the event to the view's normal touch handling, so the refresh has
        // no effect on scrolling or clicks.
        return false;
    }
}
