/*
 * Sends card block requests and holds the LiveData that the block, unblock, reasons and card
 * callbacks write into and that CardBlockViewModel observes. blockEmobCCard raises loading, fills
 * a mustache template with the card id, reason id and confirmation flag, and posts it.
 * DebitCardBlockCallback then lowers loading and publishes either the result or an error. The
 * other LiveData fields here are written by the callback classes.
 */
package app.cards.block;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardBlockResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardUnblockResponse;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.base.BaseApplication;
import cards2.CardRequestController;

public final class DebitCardBlockRepository implements ActivityFutureCallback {

    public final AuthenticatedController requestService;
    public final CardRequestController ibService;
    /**
     * Because the reference is weak, activityRef.get() returns null once the Activity has been
     * collected.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * These start with no value, so loading reads null until the first request, unlike
     * RalnodexRepository, which starts it at false.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<DebitCardUnblockResponse> unblockResponse = new MutableLiveData<>();
    public final MutableLiveData<DebitCardBlockResponse> blockResponse = new MutableLiveData<>();
    public final MutableLiveData reasonsList = new MutableLiveData();
    public final MutableLiveData<IBCard> cardResponse = new MutableLiveData<>();
    public final MutableLiveData<IBError> error = new MutableLiveData<>();


    public DebitCardBlockRepository(Activity activity, AuthenticatedController service, CardRequestController config) {
        this.requestService = service;
        this.ibService = config;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Uses setValue, so it must run on the main thread. Each argument becomes a string for the
     * template, for example reasonId 3 and confirmation true become "3" and "true".
     */
    public final void blockEmobCCard(boolean confirmation, int reasonId, String cardId) {
        loading.setValue(true);
        String url = BaseApplication.getInstance().getResourceProvider().getBlockDebitCardUrl();

        // The keys must match the placeholders in block_debit_card_request.mustache.
        HashMap valuesMap = new HashMap<>();

        valuesMap.put("cardId", new MustacheReplacementStringValue(cardId));
        valuesMap.put("reasonId", new MustacheReplacementStringValue(String.valueOf(reasonId)));
        valuesMap.put("confirmation", new MustacheReplacementStringValue(String.valueOf(confirmation)));

        // The request and the callback both receive whatever the weak reference holds at this
        // moment, which may be null.
        requestService.postTemplateRequest(url, "block_debit_card_request.mustache", valuesMap, requestService.httpClient, activityRef.get(), DebitCardBlockResponse.class)
                .completeOrAttach(new DebitCardBlockCallback(this, activityRef.get()));
    }

}
