package radio;

import com.albedor.android.mbanking.base.views.drilldownitem.RadioOptionsActivity;

import drilldown.OptionsCallback;

/**
 * Keeps the RadioOptionsActivity it was built with and declares no methods of its own.
 */
public final class RadioOptionsCallback implements OptionsCallback {

    public final RadioOptionsActivity activity;

    public RadioOptionsCallback(RadioOptionsActivity activity) {
        this.activity = activity;
    }

}
