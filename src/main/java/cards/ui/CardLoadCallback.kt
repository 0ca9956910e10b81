/*
 * Turns the result of a card request into updates on the shared CardsViewModel live data. A
 * response that carries a data object sets cardFound, and an error is posted with a card-load
 * message. Both paths set loading to false.
 */
package cards.ui

import android.app.Activity

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.cards.model.IBCard

import app.resources.StringIds2

class CardLoadCallback(
    activity: Activity,
    val viewModel: CardsViewModel
) : BaseResponseCallback(activity, false, IBCard::class.java) {

    override fun onSuccessResponse(response: JsonResponseObject<*>?) {
        // When the response or its data object is null, cardFound is left as it was, and only
        // loading changes.
        if (response?.dataObject != null) {
            viewModel.cardFound.value = true
        }
        viewModel.loading.value = false
    }

    override fun onError(error: IBError) {
        // Overwrites defaultMessage with the card-load string before the error is posted, so
        // observers of error get that text.
        error.defaultMessage = StringIds2.cardLoadError
        viewModel.error.value = error
        viewModel.loading.value = false
    }
}
