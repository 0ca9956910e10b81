/*
 * Runs the screen for changing a card's monthly limit: it reads the selected card from the
 * launching intent, builds an AmountViewModel through BaseViewModelFactory with the MONTHLY_LIMIT
 * type, and fills in the allowed amount range from the card's limit and the session's general
 * permissions. The base activity calls readIntentExtras, inflateLayout and initViews, and the
 * fields they set are read by later steps. Observers wired in observeViewModel turn repository
 * events into a spinner, a finished result or an inline error. Taps outside the focused amount
 * field clear its focus and hide the keyboard.
 */
package com.albedor.android.mbanking.feature.cards.monthly_limit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.common.SessionDataAccessor
import app.databinding.MonthlyLimitBinding
import app.list2.DecimalInputFilter
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.Strings
import app.resources.ViewIds
import app.text.format.TextFormatUtils
import app.ui.host.CollapsingToolbarActivity
import app.viewmodel.AmountViewModel
import cards.ui.CardsViewModel as MonthlyLimitRepositoryImpl

import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory

class MonthlyLimitActivity : CollapsingToolbarActivity() {

    /**
     * Assigned only in inflateLayout. initViews and showNotificationLevel read it, so the layout
     * must be inflated before either runs.
     */
    lateinit var binding: MonthlyLimitBinding
    /**
     * Set in readIntentExtras and read in initViews, so the extras must be read first.
     */
    private lateinit var card: Card
    lateinit var viewModel: AmountViewModel
    var isReady: Boolean = false
    /**
     * Read from the session once, when the activity object is constructed, not when the screen is
     * shown.
     */
    private val generalPermissions = SessionDataAccessor.getPermissionsResponse().generalPermissions

    companion object {
        /**
         * Shows/hides a spinner while showing/hiding progress.
         * @param show True if spinner should be shown, false if not.
         */
        @JvmStatic
        private fun showLoading(activity: MonthlyLimitActivity, show: Boolean) {
            activity.setViewVisibility(show, ViewIds.progressContainer)
        }

        /**
         * Returns result code 651 to the caller, with the error's display text under the "error"
         * extra, then closes the screen.
         */
        private fun finishWithError(activity: MonthlyLimitActivity, error: IBError) {
            val eItem = Intent()

            eItem.putExtra("error", error.getErrorMessage(activity))
            activity.setResult(651, eItem)
            activity.finish()
        }

        /**
         * Hands the Int from errorMessage to lineView.showErrorResource and makes the line
         * visible, so the user stays on the screen.
         */
        private fun showNotificationLevel(activity: MonthlyLimitActivity, error: Int) {
            activity.binding.lineView.apply {
                showErrorResource(error, false, false)
                visibility = View.VISIBLE
            }
        }

        private fun finishWithSuccess(activity: MonthlyLimitActivity, t: Boolean) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun inflateLayout(layoutId: Int, layout: FrameLayout, attachToRoot: Boolean) {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, layout, attachToRoot)
    }

    override fun getFeatureKey(): String {
        return "cards"
    }

    override fun handlesBackNavigation(): Boolean {
        return true
    }

    /**
     * The cast to the CardsViewModel alias throws ClassCastException if the view model holds a
     * repository of another type. Loading toggles the spinner, cardFound ends with RESULT_OK,
     * error ends with code 651, and errorMessage only shows the inline line.
     */
    private fun observeViewModel() {
        val cardsViewModel = viewModel.repository as MonthlyLimitRepositoryImpl
        cardsViewModel.loading.observe(this) { show -> showLoading(this, show) }
        cardsViewModel.cardFound.observe(this) { t -> finishWithSuccess(this, t) }
        cardsViewModel.error.observe(this) { error -> finishWithError(this, error) }
        viewModel.errorMessage.observe(this) { error -> showNotificationLevel(this, error) }
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)


        val receivedIntent = intent
        // The cast fails if the "selected_card" extra is missing or is not a Card.
        card = receivedIntent.getSerializableExtra("selected_card") as Card
        card.isCreditCard
    }


    override fun initViews() {
        // Layout resources are set before super.initViews so that the base class inflates this
        // screen's layout.
        setLayoutResources(StringIds.activity_monthly_limit, 0, StringIds.headerLayout, StringIds.footerLayout)
        super.initViews()
        setHomeIndicator(DrawableIds.homeIndicator)
        setTitle(getString(Strings.monthlyLimitTitle))
        setSecondaryTitle(getString(Strings.monthlyLimitTitle))

        // The three-argument constructor supplies the card, which the factory's MONTHLY_LIMIT
        // branch dereferences with !!.
        val factory = BaseViewModelFactory(this, ViewModelTypes.MONTHLY_LIMIT, card)
        viewModel = ViewModelProvider(this, factory).get(AmountViewModel::class.java)
        binding.viewModel = viewModel
        binding.activity = this
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this


        // Example: if maxMonthlyCardLimit is 500 and the card limit is 2000 EUR, then minAmount is
        // 500 EUR and maxAmount is 2000 EUR. Both use the card limit's currency.
        val defaultLimit = generalPermissions.maxMonthlyCardLimit
        val monthlyLimit: AmountAndCurrency = card.monthlyLimit
        if (defaultLimit != null) {
            val minAmount = AmountAndCurrency(defaultLimit, monthlyLimit.currency)
            viewModel.minAmount = minAmount
            viewModel.minAmountCurrencyLiveData.value = minAmount.getFormattedAmountAndCurrency(minAmount.currency, false)
        } else {
            // With no permission value, minAmount is left unset and checkMinimum is switched off.
            viewModel.checkMinimum.value = false
        }
        viewModel.maxAmount = monthlyLimit
        viewModel.amountCurrencyLiveData.value = monthlyLimit.getFormattedAmountAndCurrency(monthlyLimit.currency, false)

        observeViewModel()
        binding.amountInput.requestFocus()
        TextFormatUtils.setupEditText(binding.amountInput)
        // Assigning filters replaces the whole array, so any filter set on the field before this
        // line is dropped and only the two-decimal filter stays.
        binding.amountInput.filters =
            arrayOf<InputFilter>(DecimalInputFilter(2))
    }

    override fun getHomeIconResource(): Int = DrawableIds.homeIndicator
    /**
     * On ACTION_DOWN, the raw touch point is tested against the focused EditText's global visible
     * rectangle. A point outside it clears focus and hides the soft keyboard.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so a tap that dismisses the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(event)
    }
}
