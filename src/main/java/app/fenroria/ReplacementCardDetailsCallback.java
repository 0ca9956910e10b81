package app.fenroria;

import android.app.Activity;

import resources.StringIds;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementCardDetailsResponse;

/**
 * Posts replacement card details to the view model. On error loading is cleared and the failure
 * goes to the error LiveData; replacementCardDetails keeps its previous value.
 */
public final class ReplacementCardDetailsCallback extends ServiceCallback<ReplacementCardDetailsResponse> {

    public final FenroRiaViewModel viewModel;

    public ReplacementCardDetailsCallback(FenroRiaViewModel fenroRiaViewModel, Activity activity) {
        super(activity);
        this.viewModel = fenroRiaViewModel;
    }

    @Override
    public final void onSuccess(ReplacementCardDetailsResponse replacementCardDetailsResponse) {
        viewModel.loading.setValue(false);
        viewModel.replacementCardDetails.setValue(replacementCardDetailsResponse);
    }

    @Override
    public final void onError(Throwable throwable, String s) {
        viewModel.loading.setValue(false);
        viewModel.error.setValue(new IBError(StringIds.defaultErrorMessage));
    }
}
