/*
 * Receives the result of a multi-account submit and writes it into the repository's loading and
 * submitResponse holders, so whoever watches the repository sees it.
 */
package repository;

import android.app.Activity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.model.SubmitCardMultikontoResponse;

import cards.multiaccount.data.CardMultiAccountRepositoryImpl;

/**
 * Publishes the answer to a multi-account submit. Both outcomes clear loading; a failure
 * publishes nothing else.
 */
public final class CardMultiAccountSubmitCallback extends ServiceCallback<SubmitCardMultikontoResponse> {

    public final CardMultiAccountRepositoryImpl repository;

    public CardMultiAccountSubmitCallback(CardMultiAccountRepositoryImpl repository, Activity activity) {
        super(activity);
        this.repository = repository;
    }

    @Override
    public final void onSuccess(SubmitCardMultikontoResponse response) {
        // loading is set false before the response, so an observer of submitResponse already sees
        // loading cleared.
        repository.loading.setValue(false);
        repository.submitResponse.setValue(response);
    }

    @Override
    public final void onError(Throwable throwable, String message) {
        // On failure submitResponse keeps its earlier value.
        repository.loading.setValue(false);
    }
}
