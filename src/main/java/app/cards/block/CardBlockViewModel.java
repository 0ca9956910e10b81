/*
 * Turns the block, unblock and reasons LiveData of a DebitCardBlockRepository into outputs that a
 * screen observes. Each server response becomes a success value, a fee to confirm, or an error
 * text. The constructor wires the mediators at once, and they forward repository updates only
 * while they have active observers of their own. A block response in the confirm state publishes
 * only its fee to blockingFee, an ok block response goes to blockResult, and any other state
 * becomes a message in errorMessage.
 */
package app.cards.block;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.cards.face.CardErrorMessages;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardBlockResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardUnblockResponse;
import com.albedor.android.mbanking.feature.cards.model.Card;

import java.util.List;

public final class CardBlockViewModel extends ViewModel {

    public final PermissionAndDefaultResponse permissions;
    public final ActivityFutureCallback repository;
    public final Card card;
    public final MediatorLiveData<DebitCardUnblockResponse> unblockResult = new MediatorLiveData<>();
    public final MediatorLiveData<DebitCardBlockResponse> blockResult = new MediatorLiveData<>();
    public final MediatorLiveData<List> reasonsResult = new MediatorLiveData<>();
    public final MutableLiveData<AmountAndCurrency> blockingFee = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public CardBlockViewModel(PermissionAndDefaultResponse authorisationList, ActivityFutureCallback repository, Card card) {
        this.permissions = authorisationList;
        this.repository = repository;
        this.card = card;
        observeSources();
    }

    public final void observeSources() {
        // The cast requires the passed repository to be a DebitCardBlockRepository; any other
        // ActivityFutureCallback throws ClassCastException during construction.
        DebitCardBlockRepository cardRepository = (DebitCardBlockRepository) this.repository;
        blockResult.addSource(cardRepository.blockResponse, (Observer<DebitCardBlockResponse>) this::onBlockResponse);
        unblockResult.addSource(cardRepository.unblockResponse, (Observer<DebitCardUnblockResponse>) this::onUnblockResponse);
        reasonsResult.addSource(cardRepository.reasonsList, (Observer<List>) list -> reasonsResult.setValue(list));
    }

    /**
     * Unlike block, both the ok and confirm unblock states pass the whole response to
     * unblockResult. Other states put the response's error text, or the default unblocking
     * message, into errorMessage.
     */
    public final void onUnblockResponse(DebitCardUnblockResponse unblockResponse) {
        if (unblockResponse.isStateOk() || unblockResponse.isStateConfirm()) {
            unblockResult.setValue(unblockResponse);
        } else {
            errorMessage.setValue(unblockResponse.getErrorMessage(CardErrorMessages.CARD_UNBLOCKING_DEFAULT_ERROR));
        }
    }

    public final void onBlockResponse(DebitCardBlockResponse response) {
        if (response.isStateOk() || response.isStateConfirm()) {
            // In the confirm state only the fee is exposed, and blockResult keeps its prior value,
            // so its observers see nothing until an ok response arrives.
            if (response.isStateConfirm()) {
                blockingFee.setValue(response.getBlockingFee());
            } else {
                blockResult.setValue(response);
            }
        } else {
            errorMessage.setValue(response.getErrorMessage(CardErrorMessages.CARD_BLOCKING_DEFAULT_ERROR));
        }
    }

}
