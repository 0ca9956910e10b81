/*
 * Holds the LiveData that a card replacement screen observes, and starts the request that orders a
 * replacement credit card. orderCreditFenroRia raises loading, fills a mustache request template
 * with the card id, reason and confirmation flag, and posts it through the authenticated
 * controller. The attached OrderCreditCardCallback then clears loading and writes either
 * orderCreditCardResponse or error. The other callbacks in this package write the remaining
 * LiveData fields the same way, so these fields are shared output for all of them.
 */
package app.fenroria;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import base.BaseApplication;

import cards2.CardRequestController;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCardResponse;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCreditCardResponse;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementCardDetailsResponse;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementIBCardDetailsResponse;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class FenroRiaViewModel implements ActivityFutureCallback {

    /**
     * Held weakly so the view model does not keep a finished activity alive; get() can return null
     * at any time.
     */
    public final WeakReference activityReference;
    public final AuthenticatedController service;
    public final CardRequestController ibCardService;

    public final MutableLiveData<ReplacementCardDetailsResponse> replacementCardDetails = new MutableLiveData<>();
    public final MutableLiveData<OrderReplacementCardResponse> orderReplacementCard = new MutableLiveData<>();
    public final MutableLiveData<OrderReplacementCreditCardResponse> orderCreditCardResponse = new MutableLiveData<>();
    /**
     * Set true when a request starts and set false by whichever callback finishes it, on success
     * or on error.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<IBError> error = new MutableLiveData<>();
    public final MutableLiveData<ReplacementIBCardDetailsResponse> ibCardDetails = new MutableLiveData<>();
    public final MutableLiveData<IBCard> ibCard = new MutableLiveData<>();

    public FenroRiaViewModel(Activity activity, AuthenticatedController authenticatedController, CardRequestController cardRequestController) {
        this.activityReference = new WeakReference(activity);
        this.service = authenticatedController;
        this.ibCardService = cardRequestController;
    }

    public final void orderCreditFenroRia(boolean accept, int reasonId, String cardId) {
        // LiveData.setValue must run on the main thread, so this method must be called from there.
        loading.setValue(true);

        // Either read of activityReference may give null if the activity has already been collected.
        Activity activity = (Activity) activityReference.get();
        String url = BaseApplication.getInstance().getResourceProvider().getOrderReplacementCreditCardUrl();
        HashMap replacements = new HashMap();
        // The keys name the values handed to the template. All values are strings, so reasonId 3
        // and accept true become "3" and "true".
        replacements.put("cardId", new MustacheReplacementStringValue(cardId));
        replacements.put("reasonId", new MustacheReplacementStringValue(String.valueOf(reasonId)));
        replacements.put("confirmation", new MustacheReplacementStringValue(String.valueOf(accept)));

        service.postTemplateRequest(
                url,
                "order_replacement_credit_card_request.mustache",
                replacements,
                service.httpClient,
                activity,
                OrderReplacementCreditCardResponse.class
        ).completeOrAttach(new OrderCreditCardCallback(this, (Activity) activityReference.get()));
    }
}
