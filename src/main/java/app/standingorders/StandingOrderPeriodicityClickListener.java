/*
 * Forwards clicks to the listener of a StandingOrderPeriodicityView, read on each click. While
 * that listener is null, clicks are ignored.
 */
package app.standingorders;

import android.view.View;

import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderPeriodicityView;

public final class StandingOrderPeriodicityClickListener implements
        View.OnClickListener {

    public final StandingOrderPeriodicityView view;

    public StandingOrderPeriodicityClickListener(StandingOrderPeriodicityView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onClick();
        }
    }
}
