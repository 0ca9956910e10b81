/*
 * Forwards clicks to the listener held by a StandingOrderEndingTypeView. The field is read on each
 * click, so a listener set later still applies, and a null listener drops the click.
 */
package app.standingorders;

import android.view.View;

import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderEndingTypeView;

public final class StandingOrderEndingTypeClickListener implements View.OnClickListener {

    public final StandingOrderEndingTypeView view;

    /**
     * Constructor.
     *
     * @param view {@link StandingOrderEndingTypeView}
     */
    public StandingOrderEndingTypeClickListener(StandingOrderEndingTypeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onClick();
        }
    }
}
