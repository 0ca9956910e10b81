/*
 * Forwards clicks to the listener held by a StandingOrderExecuteOnView. The field is read on each
 * click, so a listener set later still applies, and a null one drops the click.
 */
package app.standingorders;

import android.view.View;

import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderExecuteOnView;

public final class StandingOrderExecuteOnClickListener implements View.OnClickListener {

    public final StandingOrderExecuteOnView view;

    /**
     * Constructor.
     *
     * @param view {@link StandingOrderExecuteOnView}
     */
    public StandingOrderExecuteOnClickListener(StandingOrderExecuteOnView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onClick();
        }
    }
}
