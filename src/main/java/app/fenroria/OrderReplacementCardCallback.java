/*
 * Completes a replacement card order for FenroRiaViewModel. Success clears loading and stores the
 * response in orderReplacementCard; failure clears loading and stores an error.
 */
package app.fenroria;

import android.app.Activity;

import app.errors.ErrorHandler;
import resources.StringIds;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCardResponse;

public final class OrderReplacementCardCallback extends ServiceCallback<OrderReplacementCardResponse> {

    public final FenroRiaViewModel viewModel;

    public OrderReplacementCardCallback(FenroRiaViewModel fenroRiaViewModel, Activity activity) {
        super(activity);
        this.viewModel = fenroRiaViewModel;
    }

    @Override
    public final void onSuccess(OrderReplacementCardResponse orderReplacementCardResponse) {
        viewModel.loading.setValue(false);
        // On failure this is not reached, so orderReplacementCard keeps its previous value.
        viewModel.orderReplacementCard.setValue(orderReplacementCardResponse);
    }

    @Override
    public final void onError(Throwable throwable, String s) {
        viewModel.loading.setValue(false);
        // The cause and message are ignored, so every failure reaches observers as the same
        // default error text.
        viewModel.error.setValue(new IBError(StringIds.defaultErrorMessage));

        int contactOperator = ErrorHandler.contactOperator;
    }
}
