package radio;

import com.albedor.android.mbanking.feature.cards.contactless.CardContactlessPaymentActivity;

import drilldown.OptionsCallback;

/**
 * Keeps the CardContactlessPaymentActivity it was built with and declares no methods of its own.
 */
public final class RadioOptionsCallback implements OptionsCallback {

    public final CardContactlessPaymentActivity activity;

    public RadioOptionsCallback(CardContactlessPaymentActivity activity) {
        this.activity = activity;
    }

}
