/*
 * Holds the screen state for ordering a PIN letter for one card and relays the server reply.
 * requestMiveDor raises the presenter's loading flag and posts a templated request through the
 * presenter's service. The presenter's response LiveData feeds result through onResponse, which
 * fills the three text fields before republishing. The constructor wires that source, so the
 * presenter must be a mivedor.MiveDorViewModel. Replies arrive only while result has an active
 * observer, as MediatorLiveData sources are.
 */
package cards.mivedor;

import android.app.Activity;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.model.OrderPinCreditCardResponse;
import com.albedor.android.mbanking.feature.cards.model.Card;

import mivedor.MiveDorContract;
import mivedor.MiveDorOrderCallback;

import java.util.HashMap;

public final class MiveDorViewModel extends ViewModel {

    public final MiveDorContract presenter;
    public final Card card;

    public final MutableLiveData<String> subtitleText = new MutableLiveData<>();
    public final MutableLiveData<String> valueText = new MutableLiveData<>();
    public final MutableLiveData<String> footerText = new MutableLiveData<>();

    public final MediatorLiveData<OrderPinCreditCardResponse> result =
        new MediatorLiveData<OrderPinCreditCardResponse>();

    public MiveDorViewModel(MiveDorContract presenter,
                              Card card) {
        new MutableLiveData<>();
        this.presenter = presenter;
        this.card = card;

        observeResponse();
    }

    /**
     * The presenter is cast to mivedor.MiveDorViewModel, so any other MiveDorContract implementation
     * throws ClassCastException here, during construction.
     */
    public final void observeResponse() {
        result.addSource(((mivedor.MiveDorViewModel) presenter).response,
            (Observer<OrderPinCreditCardResponse>) this::onResponse);
    }

    public final void onResponse(OrderPinCreditCardResponse response) {
        if (response.isStateConfirm()) {
            String message = response.getMessages().get(0).getMessage();
            try {
                String[] messageDetails = message.split("\n");
                subtitleText.setValue(messageDetails[0]);
                valueText.setValue(messageDetails.length > 2 ? messageDetails[2] : "");
                footerText.setValue(messageDetails.length > 3 ? messageDetails[3] : "");
            } catch (ArrayIndexOutOfBoundsException e) {
                e.toString();
            }
        }

        // Runs for every reply, confirmed or not, and after the texts are set, so observers of
        // result see the updated strings.
        result.setValue(response);
    }

    /**
     * Sets loading to true before the call. The card id and the confirm flag, as the string "true"
     * or "false", fill the mustache template. The callback gets the same controller and activity.
     */
    public final void requestMiveDor(boolean isConfirm) {
        String cardId = card.getCardId();
        mivedor.MiveDorViewModel controller = (mivedor.MiveDorViewModel) presenter;
        controller.loading.setValue(Boolean.TRUE);
        AuthenticatedController service = controller.service;
        Activity activity = controller.activityRef.get();
        String url = BaseApplication.getInstance().getResourceProvider().getOrderPinCreditCardUrl();
        HashMap map = new HashMap<>(2);
        map.put("cardId", new MustacheReplacementStringValue(cardId));
        map.put("confirmation", new MustacheReplacementStringValue(String.valueOf(isConfirm)));
        service.postTemplateRequest(url, "order_pin_credit_card_request.mustache", map, service.httpClient, activity,
                OrderPinCreditCardResponse.class)
            .completeOrAttach(new MiveDorOrderCallback(controller, controller.activityRef.get()));
    }
}
