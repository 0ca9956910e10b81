/*
 * Turns the repository's LiveData streams for ordering a replacement card into LiveData for the
 * screen. The constructor attaches each repository stream as a source of a mediator. Each response
 * is then routed either to its mediator or to errorMessage and successMessage. A mediator forwards
 * source values only while it has active observers, so these fields update only while the UI
 * observes them. onIbCardDetails fills cardDetails as well as ibCardDetails, so one cardDetails
 * observer serves both card kinds.
 */
package cards.replacement

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.cards.face.CardErrorMessages
import app.fenroria.FenroRiaViewModel as FenroRiaViewModelImpl
import com.albedor.android.mbanking.base.service.model.Messages
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse
import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCardResponse
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCreditCardResponse
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementCardDetailsResponse
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementIBCardDetailsResponse
import com.albedor.android.mbanking.feature.cards.card_block.model.VisecaState
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.IBCard

class FenroRiaViewModel(
    @JvmField val repository: app.fenroria.FenroRiaViewModel?,
    @JvmField val card: Card?,
    @JvmField val reasonSettings: PermissionAndDefaultResponse?
) : ViewModel() {

    /**
     * Shared by every stream, so a later failure replaces the text of an earlier one.
     */
    @JvmField val errorMessage = MutableLiveData<String>()
   @JvmField val successMessage = MutableLiveData<String>()
   /**
    * Set true after a successful card-details response or any IB card-details response, and never
    * set back to false here.
    */
   @JvmField val loaded = MutableLiveData(false)
   @JvmField val orderReplacement = MediatorLiveData<OrderReplacementCardResponse>()
   @JvmField val cardDetails = MediatorLiveData<ReplacementCardDetailsResponse>()
   @JvmField val ibCardDetails = MediatorLiveData<ReplacementIBCardDetailsResponse>()
   @JvmField val ibCard = MediatorLiveData<IBCard>()
   @JvmField val creditCardOrder = MediatorLiveData<OrderReplacementCreditCardResponse>()
   /**
    * Filled only by onIbCardDetails.
    */
   @JvmField val orderOptions = MediatorLiveData<List<*>>()

    init {
        observeSources()
    }

    fun observeSources() {
        // The cast requires the repository to be a FenroRiaViewModelImpl; since init runs
        // this, any other implementation throws ClassCastException at construction. Failed
        // responses go only to errorMessage, so orderReplacement keeps its previous value.
        orderReplacement.addSource((repository as FenroRiaViewModelImpl).orderReplacementCard) { response ->
            if (response.isStateConfirm || response.isStateOk) {
                orderReplacement.value = response
            } else {
                errorMessage.value = response.getErrorMessage(CardErrorMessages.defaultMessage)
            }
        }
        // Every value is forwarded unchanged, with no state check.
        ibCard.addSource((repository as FenroRiaViewModelImpl).ibCard) { ibCard.value = it }
        cardDetails.addSource((repository as FenroRiaViewModelImpl).replacementCardDetails) { response ->
            if (!response.isStateOk && !response.isStateConfirm) {
                errorMessage.value = response.getErrorMessage(CardErrorMessages.defaultMessage)
            } else {
                loaded.value = true
                cardDetails.value = response
            }
        }
        // No state check happens here, so failed IB responses also reach onIbCardDetails and set
        // loaded.
        ibCardDetails.addSource((repository as FenroRiaViewModelImpl).ibCardDetails, ::onIbCardDetails)
        creditCardOrder.addSource((repository as FenroRiaViewModelImpl).orderCreditCardResponse) { response ->
            if (response.isStateConfirm) {
                // This local shadows the field, which is why the next line qualifies it with
                // this@FenroRiaViewModel.
                val successMessage: Messages = response.successMessage

                this@FenroRiaViewModel.successMessage.value = successMessage.message
            } else if (response.isStateOk) {
                creditCardOrder.value = response
            } else if (!response.isStateFailed && response.visecaState.equals(VisecaState.SUCCESSFUL)) {
                creditCardOrder.value = response
            } else {
                errorMessage.value = response.getErrorMessage(CardErrorMessages.defaultMessage)
            }
        }
    }

    fun onIbCardDetails(response: ReplacementIBCardDetailsResponse) {
        loaded.value = true
        orderOptions.value = response.orderOptions

        val formattedAddress =
            StringFormattingUtils.formatAddressToMultipleLines(response.addressAccountOwner)
        val otherAddress =
            StringFormattingUtils.formatAddressToMultipleLines(response.addressCardOwner)
        // The account owner's address goes first and the card owner's address second.
        val details = ReplacementCardDetailsResponse(formattedAddress, otherAddress)

        // Setting this before ibCardDetails means cardDetails observers see the new addresses
        // before ibCardDetails observers run.
        cardDetails.value = details
        ibCardDetails.value = response
    }
}
