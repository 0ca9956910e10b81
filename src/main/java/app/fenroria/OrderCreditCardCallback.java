/*
 * Finishes the replacement credit card order started by FenroRiaViewModel.orderCreditFenroRia.
 * Success clears loading and publishes the response; failure clears loading and publishes an
 * error.
 */
package app.fenroria;

import android.app.Activity;

import app.errors.ErrorHandler;
import resources.StringIds;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCreditCardResponse;

public final class OrderCreditCardCallback extends ServiceCallback<OrderReplacementCreditCardResponse> {

    public final FenroRiaViewModel viewModel;

    public OrderCreditCardCallback(FenroRiaViewModel fenroRiaViewModel, Activity activity) {
        super(activity);
        this.viewModel = fenroRiaViewModel;
    }

    @Override
    public final void onSuccess(OrderReplacementCreditCardResponse orderReplacementCreditCardResponse) {
        // Loading is cleared before the result is published, so observers that react to the
        // response already see loading false.
        viewModel.loading.setValue(false);
        viewModel.orderCreditCardResponse.setValue(orderReplacementCreditCardResponse);
    }

    @Override
    public final void onError(Throwable throwable, String s) {
        viewModel.loading.setValue(false);
        // The throwable and message are dropped, so every failure shows the same default error
        // text.
        viewModel.error.setValue(new IBError(StringIds.defaultErrorMessage));

        int contactOperator = ErrorHandler.contactOperator;
    }
}
