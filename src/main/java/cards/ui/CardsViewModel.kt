/*
 * Holds the live data a card screen watches (loading, cardFound and error), which CardLoadCallback
 * fills from request results.
 */
package cards.ui

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import cards2.CardRequestController

import com.albedor.android.mbanking.base.model.IBError

import java.lang.ref.WeakReference

class CardsViewModel(
    activity: Activity,
    val cardsServices: CardRequestController
) : CardsState {
    /**
     * A weak reference does not keep the activity alive, so get() can return null once the
     * activity is gone.
     */
    val activityRef = WeakReference<Activity>(activity)
    val loading = MutableLiveData<Boolean>()

    init {
        // Two more live data instances are created but never kept
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val cardFound = MutableLiveData<Boolean>()
    val error: MutableLiveData<IBError> = MutableLiveData<IBError>()
}
