package app.fenroria;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import base.BaseApplication;

import cards2.CardRequestController;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCreditCardResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds one LiveData per request result, plus loading and error LiveData that are written by every
 * card replacement callback of this package.
 */
public final class FenroRiaViewModel implements ActivityFutureCallback {

    /**
     * The activity is held weakly so the view model does not keep it alive. get() returns null
     * once it has been collected.
     */
    public final WeakReference activityRef;
    public final AuthenticatedController service;
    public final CardRequestController settings;

    public final MutableLiveData replacementCardDetails = new MutableLiveData();
    public final MutableLiveData orderReplacementCard = new MutableLiveData();
    public final MutableLiveData orderCreditCardResponse = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData error = new MutableLiveData();
    public final MutableLiveData ibCardDetails = new MutableLiveData();
    public final MutableLiveData ibCard = new MutableLiveData();

    public FenroRiaViewModel(Activity activity, AuthenticatedController authenticatedController, CardRequestController cardRequestController) {
        this.activityRef = new WeakReference(activity);
        this.service = authenticatedController;
        this.settings = cardRequestController;
    }

    /**
     * Posts the credit-card replacement template, and OrderCreditCardCallback handles the result.
     * Every value is sent as a string: accept true and reasonId 3 fill confirmation with "true"
     * and reasonId with "3".
     */
    public final void orderCreditFenroRia(boolean accept, int reasonId, String cardId) {
        // Loading is set before the request starts. The callback clears it on both success and
        // error.
        loading.setValue(true);

        // Either read of activityRef may give null if the activity has already been collected.
        Activity activity = (Activity) activityRef.get();
        String sessionId = BaseApplication.getInstance().getSession().getSessionId();
        HashMap replacements = new HashMap();
        replacements.put("cardId", new MustacheReplacementStringValue(cardId));
        replacements.put("reasonId", new MustacheReplacementStringValue(String.valueOf(reasonId)));
        replacements.put("confirmation", new MustacheReplacementStringValue(String.valueOf(accept)));

        service.postTemplateRequest(
                sessionId,
                "order_replacement_credit_card_request.mustache",
                replacements,
                service.client,
                activity,
                OrderReplacementCreditCardResponse.class
        ).execute(new OrderCreditCardCallback(this, (Activity) activityRef.get()));
    }
}
