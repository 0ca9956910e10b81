/*
 * Shared state for the cards screen. It holds the service controller, the request navigator, the
 * activity, and one LiveData each for the card list, block result, unblock result and loading. The
 * callbacks in this package write to these.
 */
package cards.state;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import cards2.CardRequestController;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardBlockResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardUnblockResponse;
import com.albedor.android.mbanking.feature.cards.model.CardsResponse;

import java.lang.ref.WeakReference;

public final class CardsViewState implements CardsDataSource {
    public final AuthenticatedController cardsRepository;
    public final MutableLiveData<CreditCardUnblockResponse> unblockResult = new MutableLiveData<>();
    public final MutableLiveData<CreditCardBlockResponse> blockResult = new MutableLiveData<>();
    public final MutableLiveData<CardsResponse> cardsResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Held weakly so this state does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    public final WeakReference<Activity> activityRef;

    public final CardRequestController navigator;

    public CardsViewState(Activity ctx, AuthenticatedController cardsRepository, CardRequestController navigator) {
        this.cardsRepository = cardsRepository;
        this.activityRef = new WeakReference<>(ctx);
        this.navigator = navigator;
    }
}
