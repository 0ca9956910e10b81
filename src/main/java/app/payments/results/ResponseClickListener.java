/*
 * Dialog button listener that moves on to the info-message step when clicked. It hands its stored
 * activity, OK listener, result callback and response to MessageUtils.showInfoDialog. That call
 * either shows the response's INFO messages in a new single-button dialog or reports a positive
 * result straight to the callback.
 */
package app.payments.results;

import android.app.Activity;
import android.content.DialogInterface;

import com.albedor.android.mbanking.feature.trading.security.buy.model.CheckStockOrderResponse;

/**
 * Information response listener.<br>
 * Callback is used to continue wizard flow.
 */
public final class ResponseClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final DialogInterface.OnClickListener listener;
    public final WizardResultCallback callback;
    public final CheckStockOrderResponse response;


    public ResponseClickListener(final Activity activity, final DialogInterface.OnClickListener listener,
                                 final WizardResultCallback callback, final CheckStockOrderResponse response) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        MessageUtils.showInfoDialog(activity, listener, callback, response);
    }
}
