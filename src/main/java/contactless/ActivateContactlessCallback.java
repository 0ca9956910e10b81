/*
 * Finishes the contactless activation request for a ContactlessPaymentHandler. On either outcome
 * it first clears the handler's progress value. It then publishes the returned card on success, or
 * the error on failure, through the handler's value holders.
 */
package contactless;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

/**
 * Receives the card after contactless payment was switched on and hands it, or the error, to the handler.
 */
public final class ActivateContactlessCallback extends BaseResponseCallback {

    /**
     * The handler whose progress, card and error holders this callback writes.
     */
    public final ContactlessPaymentHandler handler;

    public ActivateContactlessCallback(ContactlessPaymentHandler handler, Activity activity) {
        // IBCard.class is handed to the base here, and onSuccessResponse casts the data object to
        // that class.
        super(activity, false, IBCard.class);
        this.handler = handler;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        // Progress is cleared before the result is published, in both paths, so no state is left
        // waiting once a result or an error arrives.
        handler.progress.setValue(false);
        handler.card.setValue((IBCard) response.getDataObject());
    }

    @Override
    public final void onError(IBError error) {
        handler.progress.setValue(false);
        // Only the error is set here; the card value keeps whatever it held before.
        handler.error.setValue(error);
    }
}
