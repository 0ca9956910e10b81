package com.albedor.android.mbanking.feature.cards.contactless

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.PaymentTypeBinding
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.IBCard
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import contactless.ActivateContactlessCallback
import contactless.ContactlessPaymentHandler
import contactless.ContactlessViewModel
import contactless.DeactivateContactlessCallback
import app.lambdas.UnaryFunction
import notifications.NotificationPages
import app.viewmodel.FunctionObserver as LiveDataFunctionObserver
import resources.R
import app.ui.host.CollapsingToolbarActivity

/**
 * Screen handling the setting of contactless payment options.
 */
class CardContactlessPaymentActivity : CollapsingToolbarActivity() {

    lateinit var viewModel: ContactlessViewModel
    lateinit var binding: PaymentTypeBinding
    lateinit var card: Card

    /**
     * binding is assigned only here; every later use of binding relies on this having run first.
     */
    override fun inflateLayout(layoutResId: Int, rootView: FrameLayout?, attachToRoot: Boolean) {
        binding = DataBindingUtil
            .inflate(
                layoutInflater,
                layoutResId,
                rootView,
                attachToRoot
            )
    }

    override fun getFeatureName(): String {
        return "cards"
    }

    override fun handlesBackNavigation(): Boolean {
        return true
    }

    /**
     * Sets up to observe the view model
     */
    private fun observeViewModel() {
        // Each observer casts its value; a value of another type throws. Only the error value may
        // be null.
        viewModel.contactlessSuccess
            .observe(this, LiveDataFunctionObserver(UnaryFunction { value -> showContactlessSuccess(value as Boolean) }))
        viewModel.cardUpdated
            .observe(this, LiveDataFunctionObserver(UnaryFunction { value -> showContactlessToggleMessage(value as IBCard) }))
        viewModel.progress
            .observe(this, LiveDataFunctionObserver(UnaryFunction { value -> setViewVisibility(value as Boolean, R.id.loading_spinner) }))
        viewModel.error
            .observe(this, LiveDataFunctionObserver(UnaryFunction { value -> showContactlessError(value as String?) }))
    }

    override fun readIntentExtras(state: Bundle?) {
        // The card is read before super.readIntentExtras and before initViews, which passes it to
        // the view model factory; a missing or non-Card "selected_card" extra throws.
        card = intent.extras!!.get("selected_card") as Card
        super.readIntentExtras(state)
    }

    /**
     * Sets up the views and the view model, selects the radio button matching the card and listens for changes.
     */
    override fun initViews() {
        setLayoutResources(R.layout.view_card_contactless_payment, 0, R.layout.cards_header, R.layout.cards_toolbar)
        super.initViews()
        setHomeIndicator(R.drawable.ic_menu_black_24dp)
        val titleResId = R.string.contactless_payment_title
        setTitle(getString(titleResId))
        setSecondaryTitle(getString(titleResId))
        val viewModelFactory = BaseViewModelFactory(this, ViewModelTypes.CONTACTLESS_PAYMENT, card)
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(ContactlessViewModel::class.java)

        // check combination of payment options according to card information, then set radio button accordingly
        val selectedCard = card.ibCard
        // Deactivatable only checks the primary button, activatable only checks the secondary one;
        // when both or neither flag is set, nothing is preselected.
        if (selectedCard.contactlessDeactivatable && !selectedCard.contactlessActivatable) {
            // Checked before the change listener is attached below, so the initial selection sends
            // no request.
            binding.primaryRadioButton.isChecked = true
        } else if (!selectedCard.contactlessDeactivatable && selectedCard.contactlessActivatable) {
            binding.secondaryRadioButton.isChecked = true
        }
        binding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onContactlessOptionChanged(
                checkedId
            )
        }
        // Observers are attached only after the view model exists, since they read its LiveData
        // fields.
        observeViewModel()
    }

    @DrawableRes
    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_black_24dp
    }

    /**
     * Back always finishes with RESULT_OK.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Handles the toggling of the contactless payment option.
     *
     * @param checkedId the checked id
     */
    fun onContactlessOptionChanged(checkedId: Int) {
        // radio_button_one requests activation and radio_button_two deactivation; any other id
        // does nothing. The handler cast throws if the view model holds another handler type.
        if (checkedId == R.id.radio_button_one) {
            val handler = viewModel.handler as ContactlessPaymentHandler
            val ibCard = viewModel.selectedCard.ibCard
            // Progress is switched on before the request, so the spinner shows while it runs.
            handler.progress.value = true
            handler.cardRequestController.activateContactless(
                handler.activity, ibCard?.id, ActivateContactlessCallback(handler, handler.activity)
            )
        } else if (checkedId == R.id.radio_button_two) {
            val handler = viewModel.handler as ContactlessPaymentHandler
            val ibCard = viewModel.selectedCard.ibCard
            handler.progress.value = true
            handler.cardRequestController.deactivateContactless(
                handler.activity, ibCard?.id, DeactivateContactlessCallback(handler, handler.activity)
            )
        }
    }

    /**
     * Shows a message matching the contactless state of the updated card.
     *
     * @param card the updated card
     */
    private fun showContactlessToggleMessage(card: IBCard) {
        val deactivatable = card.contactlessDeactivatable
        // A card that can now be deactivated has just been activated, hence the activated message;
        // with neither flag set, no message is shown.
        if (deactivatable) {
            val message = getString(R.string.contactless_activated_message)
            NotificationPages
                .showNotification(binding.firstPageView, message, 1, false, true)
        } else if (card.contactlessActivatable) {
            val message = getString(R.string.contactless_deactivated_message)
            NotificationPages
                .showNotification(binding.firstPageView, message, 1, false, true)
        }
    }

    /**
     * Shows a success page with a redirect if the contactless payment was enabled successfully.
     *
     * @param contactlessSuccess whether or not the enabling of the contactless payment was a success
     */
    private fun showContactlessSuccess(contactlessSuccess: Boolean) {
        // A false value shows nothing.
        if (contactlessSuccess) {
            val message = getString(R.string.contactless_success_text)
            val button = getString(R.string.contactless_success_title)
            NotificationPages
                .showWithRedirect(binding.secondPageView, button, message)
        }
    }

    /**
     * Shows the given error message.
     *
     * @param message the error message
     */
    private fun showContactlessError(message: String?) {
        NotificationPages
            .showNotification(binding.secondPageView, message, 3, false, true)
    }
}
