package mivedor;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.model.OrderPinCreditCardResponse;

import java.lang.ref.WeakReference;

/**
 * View model for the PIN mailer screen
 *
 */
public final class MiveDorViewModel implements MiveDorContract {

    /**
     * Held weakly so this view model does not keep the activity alive; get() may return null once
     * the activity is gone.
     */
    public final WeakReference<Activity> activityRef;
    public final AuthenticatedController service;

    /**
     * Both start with no value until MiveDorOrderCallback sets them.
     */
    public final MutableLiveData<OrderPinCreditCardResponse> response = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * @param activity   valid instance
     * @param controller valid instance of AuthenticatedController
     */
    public MiveDorViewModel(Activity activity, AuthenticatedController controller) {
        activityRef = new WeakReference<>(activity);
        service = controller;
    }

}
