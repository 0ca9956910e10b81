/*
 * Bridges a card-accounts service call into the LiveData fields of CardMultiAccountRepositoryImpl.
 * ServiceCallback, typed to CardMultiAccountResponse, hands the parsed response to onSuccess.
 */
package cardaccounts;

import android.app.Activity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.model.CardMultiAccountResponse;

import cards.multiaccount.data.CardMultiAccountRepositoryImpl;

/**
 * Publishes the loaded accounts of a card. Both outcomes clear loading; a failure publishes
 * nothing else.
 */
public final class CardAccountsCallback extends ServiceCallback<CardMultiAccountResponse> {

    public final CardMultiAccountRepositoryImpl repository;

    public CardAccountsCallback(CardMultiAccountRepositoryImpl repository, Activity activity) {
        super(activity);
        this.repository = repository;
    }

    @Override
    public final void onSuccess(CardMultiAccountResponse response) {
        // loading is cleared before the response is posted, so an observer of
        // cardMultiAccountResponse already sees loading false.
        repository.loading.setValue(false);
        repository.cardMultiAccountResponse.setValue(response);
    }

    @Override
    public final void onError(Throwable throwable, String message) {
        // The throwable and message are dropped, and cardMultiAccountResponse keeps whatever it
        // held before.
        repository.loading.setValue(false);
    }
}
