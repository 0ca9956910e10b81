/*
 * Forwards clicks to the listener of a StandingOrderNonWorkingDaysView, read on each click. While
 * that listener is null, clicks are ignored.
 */
package app.standingorders;

import android.view.View;

import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderNonWorkingDaysView;

public final class StandingOrderNonWorkingDaysClickListener implements
        View.OnClickListener {

    public final StandingOrderNonWorkingDaysView view;

    public StandingOrderNonWorkingDaysClickListener(StandingOrderNonWorkingDaysView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onClick();
        }
    }
}
