/*
 * Holds the input state for an amount form on a card and checks it, posting an error string id and
 * disabling confirmation when the input fails.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency
import com.albedor.android.mbanking.feature.cards.model.Card
import app.resources.StringIds2
import cards.ui.CardsState

class AmountViewModel(
    val repository: CardsState,
    val card: Card
) : ViewModel() {

    val amountCurrencyLiveData = MutableLiveData<String>()
    val minAmountCurrencyLiveData = MutableLiveData<String>()
    val parsedAmount = MutableLiveData<Double>()
    val amountInput = MutableLiveData<String>()
    val errorMessage = MutableLiveData<Int>()
    val confirmEnabled = MutableLiveData<Boolean>(true)
    val inProgress = MutableLiveData<Boolean>(false)
    val checkMinimum = MutableLiveData<Boolean>(true)

    var minAmount = AmountAndCurrency()
    var maxAmount = AmountAndCurrency()

    /**
     * Checks run in order and the first match wins: null or empty input gives invalidAmountError,
     * an amount equal to maxAmount gives sameAmountError, and one matching the minimum test gives
     * invalidAmountError; only otherwise is confirm enabled. Each failure also sets inProgress to
     * false.
     */
    fun validateAmount() {
        val amount = amountInput.value

        if (amount == null || amount.isEmpty()) {
            errorMessage.value = StringIds2.invalidAmountError
            confirmEnabled.value = false
            inProgress.value = false
        } else if (amount.toDouble() == maxAmount.amount.toDouble()) {
            errorMessage.value = StringIds2.sameAmountError
            confirmEnabled.value = false
            inProgress.value = false
        } else if (checkMinimum.value!! && amount.toDouble() >= minAmount.amount.toDouble()) {
            errorMessage.value = StringIds2.invalidAmountError
            confirmEnabled.value = false
            inProgress.value = false
        } else confirmEnabled.value = true
    }
}
