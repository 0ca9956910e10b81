/*
 * Completes a card-list load by attaching IBCard details to the cards of an earlier CardsResponse.
 * It then clears the owner's loading flag and publishes the response. On error it publishes the
 * same response with an empty card list.
 */
package cards.state

import android.app.Activity
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.CardsResponse
import com.albedor.android.mbanking.feature.cards.model.IBCard

class IbCardsRequestCallback(val owner: LoadCardsCallback,
                             activity: Activity,
                             val cardsResponse: CardsResponse): BaseResponseCallback(activity, true, IBCard::class.java) {

    override fun onSuccessResponse(jsonResponse: JsonResponseObject<*>?) {
        val cards = mutableListOf<Card>()
        val ibCards = cardsResponse.cards
        // dsCards is dereferenced only inside the loop, so a missing dataList throws only when
        // there are cards to match.
        val dsCards = jsonResponse?.dataList as List<IBCard>?
        for (ibCard in ibCards) {
            for (dsCard in dsCards!!) {
                // Matches by substring and stops at the first IBCard whose id contains cardId. A
                // card with no match is still kept, with its ibCard unchanged.
                if (dsCard.id.contains(ibCard.cardId)) {
                    ibCard.ibCard = dsCard
                    break
                }
            }
            cards.add(ibCard)
        }
        cardsResponse.cards = cards
        owner.viewModel.loading.value = false
        owner.viewModel.cardsResult.value = cardsResponse
    }

    override fun onError(error: IBError) {
        owner.viewModel.loading.value = false
        cardsResponse.cards = mutableListOf()
        owner.viewModel.cardsResult.value = cardsResponse
    }
}
