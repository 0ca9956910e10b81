/*
 * Turns card-list and block or unblock results from a CardsViewState into LiveData for the screen.
 * observeSources feeds both action results into handleBlockResponse and raw card responses into
 * handleCardsResponse. A successful block or unblock sets successMessage and calls loadCards.
 * loadCards posts a template request for active cards, answered through a LoadCardsCallback on the
 * same data source. Failures only set errorMessage.
 */
package cards.state

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.BaseApplication
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardResponse
import com.albedor.android.mbanking.feature.cards.card_block.model.VisecaState
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.CardsResponse
import com.albedor.android.mbanking.feature.cards.model.isAvailable
import app.cards.face.CardErrorMessages
import network.NetworkUtils

/**
 * Exposes the card list and block or unblock results as LiveData. dataSource must be a
 * CardsViewState, or the cast in init throws ClassCastException.
 */
class CardsViewModel(@JvmField val dataSource: CardsDataSource?) : ViewModel() {
    /**
     * getConfig()!! throws when the application has no config. The config is later used to keep
     * only available cards.
     */
    val cardsConfig = ConfigHolder(BaseApplication.getInstance().getConfig()!!)

    @JvmField
    val cardsLoading: MutableLiveData<Card> = MutableLiveData()
    @JvmField
    val cardLimitEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val successMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val noCardsAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val cardActionResult = MediatorLiveData<CreditCardResponse>()

    val cardsResult = MediatorLiveData<List<Card>>()

    init {
        observeSources()
    }

    fun observeSources() {
        // Inside with, blockResult, unblockResult and cardsResult resolve to the CardsViewState,
        // hence the this@CardsViewModel qualifier on this class's own cardsResult.
        // MediatorLiveData forwards source changes only while it has an active observer.
        with(dataSource as CardsViewState) {
            cardActionResult.addSource(blockResult) {
                handleBlockResponse(it, true)
            }
            cardActionResult.addSource(unblockResult) {
                handleBlockResponse(it, false)
            }
            this@CardsViewModel.cardsResult.addSource(cardsResult) {
                handleCardsResponse(it)
            }
        }
    }

    fun handleBlockResponse(response: CreditCardResponse, isBlockRequest: Boolean) {
        // Success needs both an OK or confirm state and a Viseca state of SUCCESSFUL or
        // SUCCESSFUL_STILL_SUSPENDED. For example, an OK response with any other Viseca state
        // takes the error branch. A server message always wins over the fixed texts.
        if ((response.isStateOk || response.isStateConfirm) &&
            (response.visecaState.equals(VisecaState.SUCCESSFUL)
                    || response.visecaState.equals(VisecaState.SUCCESSFUL_STILL_SUSPENDED))
        ) {
            if (response.successMessage != null) {
                successMessage.value = response.successMessage.message
            } else {
                successMessage.value = if (isBlockRequest) {
                    CardErrorMessages.BLOCK_SUC_MESSAGE
                } else {
                    CardErrorMessages.UNBLOCK_SUC_MESSAGE
                }
            }
            // A successful action reloads the card list, passing the current network availability.
            loadCards(NetworkUtils.isNetworkAvailable())
        } else {
            if (response.errorMessage != null) {
                errorMessage.value = response.errorMessage.message
            } else {
                errorMessage.value = if (isBlockRequest) {
                    CardErrorMessages.BLOCK_ERR_MESSAGE
                } else {
                    CardErrorMessages.UNBLOCK_ERR_MESSAGE
                }
            }
        }
    }

    fun handleCardsResponse(response: CardsResponse) {
        if ((response.isStateOk || response.isStateConfirm)) {
            // Only cards passing isAvailable against the app config are published. An OK response
            // with no available cards gives an empty list.
            cardsResult.value = response.cards.filter { it.isAvailable(cardsConfig.config) }
        } else {
            errorMessage.value = response.errorMessage.message
        }
    }

    fun loadCards(isNetworkAvailable: Boolean) {
        val dataStore = dataSource as CardsViewState
        dataStore.loading.value = true
        val controller = dataStore.cardsRepository
        val activity = dataStore.activityRef.get()
        val state = Card.CardState.ACTIVE
        val url = BaseApplication.getInstance().resourceProvider.cardsListUrl
        val replacements = HashMap<String, MustacheReplacementValue>(1)
        // The template gets a single replacement, cardState, set to the ACTIVE state's value.
        replacements["cardState"] = MustacheReplacementStringValue(state.value)
        controller.postTemplateRequest(
            url, "get_cards_request.mustache", replacements, controller.httpClient, activity,
            CardsResponse::class.java
        ).completeOrAttach(LoadCardsCallback(dataStore, dataStore.activityRef.get()))
        // Set right after sending rather than on the response: true when no network is available,
        // false otherwise.
        cardLimitEnabled.value = !isNetworkAvailable
    }
}
