/*
 * Handles the first cards request. A success is chained into a follow-up request through the
 * navigator, while an error ends loading and posts an empty card list.
 */
package cards.state;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.model.CardsResponse;

import java.util.ArrayList;

public final class LoadCardsCallback extends ServiceCallback {
    public final CardsViewState viewModel;
    public LoadCardsCallback(CardsViewState viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        CardsResponse cardsResponse = (CardsResponse) response;
        // Loading is not cleared here. The fetched CardsResponse and this callback are passed into
        // IbCardsRequestCallback for the follow-up request.
        viewModel.navigator.fetchCardsList(viewModel.activityRef.get(), new IbCardsRequestCallback(this, viewModel.activityRef.get(), cardsResponse));
    }

    @Override
    public void onError(Throwable throwable, String code) {
        viewModel.loading.setValue(false);
        CardsResponse response = new CardsResponse();
        // An empty list rather than null lets observers treat the failure as zero cards.
        response.setCards(new ArrayList<>());
        viewModel.cardsResult.setValue(response);
        int errorState = ErrorHandler.state;
    }
}
