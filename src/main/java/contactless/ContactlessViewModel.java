package contactless;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

/**
 * View model of the contactless screen. A changed card replaces the IB card of the selected card;
 * contactlessSuccess tells whether contactless is now switched on (the card can be switched off
 * again).
 */
public final class ContactlessViewModel extends ViewModel {

    public final ContactlessPaymentHandler handler;
    public final Card selectedCard;

    public final MediatorLiveData<Boolean> contactlessSuccess = new MediatorLiveData<>();
    public final MediatorLiveData<IBCard> cardUpdated = new MediatorLiveData<>();
    public final MediatorLiveData<String> error = new MediatorLiveData<>();
    public final LiveData<Boolean> progress;

    public ContactlessViewModel(ContactlessPaymentHandler handler, Card selectedCard) {
        this.handler = handler;
        this.selectedCard = selectedCard;
        this.progress = handler.progress;
        cardUpdated.addSource(handler.card, this::onCardChanged);
        error.addSource(handler.error, this::onError);
    }

    public final void onCardChanged(IBCard card) {
        selectedCard.setIbCard(card);
        cardUpdated.setValue(card);
        contactlessSuccess.setValue(card.getContactlessDeactivatable());
    }

    public final void onError(IBError ibError) {
        error.setValue(ibError.getErrorMessage(handler.activity));
    }
}
