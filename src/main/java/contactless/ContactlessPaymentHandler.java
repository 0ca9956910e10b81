package contactless;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

import cards2.CardRequestController;

/**
 * Holds what the contactless callbacks write: the progress flag, the card as the server returns it
 * after a change, and the error of a failed change.
 */
public final class ContactlessPaymentHandler {

    public final Activity activity;
    public final CardRequestController cardRequestController;

    public final MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    public final MutableLiveData<IBCard> card = new MutableLiveData<>();
    public final MutableLiveData<IBError> error = new MutableLiveData<>();

    public ContactlessPaymentHandler(Activity activity, CardRequestController cardRequestController) {
        this.activity = activity;
        this.cardRequestController = cardRequestController;
    }
}
