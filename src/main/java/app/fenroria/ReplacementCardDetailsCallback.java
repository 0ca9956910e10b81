package app.fenroria;

import android.app.Activity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementCardDetailsResponse;

/**
 * Posts replacement card details to the view model. On error only loading is cleared. Nothing goes
 * to the error LiveData, and replacementCardDetails keeps its previous value.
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
    }
}
