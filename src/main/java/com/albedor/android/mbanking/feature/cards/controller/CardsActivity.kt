/*
 * Shows the user's cards in a tab-backed card switcher and, for each card it binds, that card's
 * limits, balance and a list of feature entries built for that card. initViews inflates the
 * data-bound layout, creates CardsViewModel through BaseViewModelFactory, attaches LiveData
 * observers and starts the first load. Loaded card lists reach the switcher through
 * updateCardList, and each card emitted by cardsLoading is rendered by bindCard into labels and a
 * fresh CardsAdapter. Results from feature screens arrive in onActivityResult, which queues a
 * success or error text in the pendingMessage fields and, on success, reloads the cards;
 * onScreenResume then displays and clears that queued text. onScreenResume hides the collapsing
 * toolbar and onStop shows it again.
 */
package com.albedor.android.mbanking.feature.cards.controller

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseApplication
import app.cards.features.CardFeatureBuilder
import app.cards.features.CreditCardFeatureBuilder
import app.cards.features.DebitCardFeatureBuilder
import cards3.CardsAdapter
import cards.state.CardsViewModel
import cards.state.CardsViewState
import app.cards.CardSelectionListener
import com.albedor.android.mbanking.base.feature.model.Feature
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.FenroRiaActivity
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardResponse
import com.albedor.android.mbanking.feature.cards.ralnodex.overview.CardsRalnoDexActivity
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.CardFeatureItemModel
import com.albedor.android.mbanking.feature.cards.model.CardPublisher
import com.albedor.android.mbanking.feature.cards.model.CardSystem
import com.albedor.android.mbanking.feature.cards.model.hasCardSystem
import com.albedor.android.mbanking.feature.cards.model.isVisecaMdcOrVdc
import com.albedor.android.mbanking.feature.cards.multi_account.CardsMultiAccountActivity
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import app.common.AppLinkHandler
import app.common.CardConfig
import app.common.DividerDecoration
import app.common.SessionDataAccessor
import app.databinding.CardSwitcherBinding
import app.feature.list.FeatureListItem
import network.NetworkUtils
import notifications.NotificationPages as NotificationHelper
import resources.R
import app.ui.host.CollapsingToolbarActivity

/**
 * CardsActivity extends the CollapsingToolbarActivity
 */
open class CardsActivity : CollapsingToolbarActivity(), CardSelectionListener {
    /**
     * Set by inflateLayout; every view access below dereferences it with !!, so it must already be
     * assigned when initViews continues past super.initViews().
     */
    var binding: CardSwitcherBinding? = null
    /**
     * Obtained in initViews from a ViewModelProvider scoped to this activity, so the same instance
     * survives configuration changes; all observers and reloads go through it.
     */
    @JvmField
    var cardsViewModel: CardsViewModel? = null
    /**
     * Notification type of the queued message: onActivityResult stores 1 for a success text and 3
     * for an error text, the same types showInfoMessage and showErrorMessage use.
     */
    var pendingMessageType = 0
    /**
     * Text queued by onActivityResult and shown on the next onScreenResume.
     */
    var pendingMessage: String? = null
    /**
     * Set only by onActivityResult; cleared when onScreenResume shows the text, when
     * showInfoMessage or showErrorMessage shows another message, or on back navigation, so a
     * queued text is shown at most once.
     */
    var hasPendingMessage = false
    /**
     * Sets up the layouts, the card switcher, the feature list and the view model
     */
    final override fun initViews() {
        // Layout resources are registered before super.initViews(), and binding is only read after
        // that call.
        setLayoutResources(R.layout.activity_cards, 0, R.layout.collapsing_toolbar, R.layout.default_toolbar)
        super.initViews()
        setHomeIndicator(layoutId)
        setTitle(getString(R.string.cards_management_title))
        setSecondaryTitle(getString(R.string.cards_management_title))
        binding!!.switcherView.setTabLayout(binding!!.tabLayout)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        // The factory receives the CREDIT_CARD type, and the model comes from a provider scoped to
        // this activity.
        val viewModelFactory = BaseViewModelFactory(this, ViewModelTypes.CREDIT_CARD)
        cardsViewModel =
            ViewModelProvider(this, viewModelFactory).get(CardsViewModel::class.java)

        // Observers are attached before the binding receives the model and before the first
        // loadCards call below.
        observeViewModel()
        binding!!.viewModel = cardsViewModel
        binding!!.lifecycleOwner = this
        // Network availability is read at call time, so the first load reflects connectivity at
        // this moment.
        cardsViewModel!!.loadCards(NetworkUtils.isNetworkAvailable())
        // Switcher selections are reported to this activity through CardSelectionListener.
        binding!!.switcherView.setOnCardSelectedListener(this)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding!!.recyclerView.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(this, R.drawable.simple_divider_vertical)
            )
        )

        // Pull-to-refresh reloads with a fresh network check; the spinner is stopped by the
        // loading observer in observeViewModel, not here.
        binding!!.refreshLayout.setOnRefreshListener {
            cardsViewModel!!.loadCards(
                NetworkUtils.isNetworkAvailable()
            )
        }
    }

    /**
     * isMainLayout is passed as attachToParent, so the inflated view is attached to frameLayout
     * only when it is true.
     */
    final override fun inflateLayout(layoutId: Int, frameLayout: FrameLayout, isMainLayout: Boolean) {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, frameLayout, isMainLayout)
    }

    /**
     * Reports the cards feature name to the base screen.
     */
    final override fun getFeatureName(): String {
        return Feature.cards.name
    }

    /**
     * Bind current selected credit card
     * @param card card
     */
    fun bindCard(card: Card) {
        // A card without a number is ignored entirely, so the views keep showing the previously
        // bound card.
        if (card.cardNumber != null) {
            binding!!.errorText.text = card.cardType

            // Each bindAmount call pairs a caption with its value view; for example a null
            // dailyLimit hides both titleText and detailText, and the caption text set further
            // down stays hidden.
            bindAmount(
                card.dailyLimit,
                binding!!.titleText,
                binding!!.detailText
            )
            bindAmount(
                card.monthlyLimit,
                binding!!.footerText,
                binding!!.hintText
            )
            bindAmount(
                card.remainingBalanceAvailable,
                binding!!.summaryText,
                binding!!.subtitleText
            )
            binding!!.titleText.setText(
                if (card.isCreditCard) R.string.daily_limit else R.string.daily_limit_debit_card
            )
            binding!!.footerText.setText(
                if (card.isCreditCard) R.string.monthly_limit else R.string.monthly_limit_debit_card
            )
            binding!!.summaryText.text = getString(R.string.charge_account_balance)
            // The caption and value backgrounds and the first divider get the same colour on every
            // bind.
            binding!!.errorText.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )
            binding!!.titleText.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )
            binding!!.detailText.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )
            binding!!.footerText.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )
            binding!!.hintText.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )
            binding!!.summaryText.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )
            binding!!.subtitleText.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )
            binding!!.divider1.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.bgColor
                )
            )

            // createFeatures() is dereferenced with !!, so a null result throws here; the feature
            // info becomes the app link of the last optional entry.
            val featureManager = BaseApplication.getInstance().createFeatures()!!
            val visecaOneFeature =
                featureManager.getFeatureInfo("visecaOneApp")
            val featureListItem = FeatureListItem(visecaOneFeature)
            val appLinkHandler = AppLinkHandler(this, featureListItem)

            // Both builders take the same cards config node; entries are appended to
            // featureBuilder.features in call order, and that list goes unchanged to CardsAdapter.
            val featureBuilder: CardFeatureBuilder = if (card.isCreditCard) {
                CreditCardFeatureBuilder(CardConfig.getConfigNode("cards"), card, this)
            } else {
                DebitCardFeatureBuilder(CardConfig.getConfigNode("cards"), card, this)
            }

            // Because && binds tighter than ||, this passes whenever cardManagementLicenceCC is
            // set, and otherwise only when the card system differs from the one compared here and
            // the card either has a card system or is not a credit card. A credit card with no
            // card system and the flag off therefore fails, which is exactly the case that shows
            // the sunset notification below.
            if ((card.hasCardSystem() || !card.isCreditCard || CardConfig.getConfigNode("cards")
                    .getBoolean("cardManagementLicenceCC")) && card.cardSystem != CardSystem.VISECA_CARD || CardConfig.getConfigNode(
                    "cards"
                ).getBoolean("cardManagementLicenceCC")
            ) {
                // Inside the gate, cards matched by this check still get none of the blocking,
                // replacement, RalnoDex, limit or multi-account entries.
                if (!card.isVisecaMdcOrVdc()) {
                    featureBuilder.addBlockingFeatures()
                    if (card.isReplacementAllowed) {
                        // Replacement needs both the card's permission and the fenroRia config
                        // flag; 4323 is the value onActivityResult maps to the replacement success
                        // text.
                        if (CardConfig.getConfigNode("cards").getBoolean("fenroRia")) {
                            val itemFactory = featureBuilder.featureContext
                            val replacementTitle =
                                itemFactory.context.getString(R.string.cards_feature_card_replacement)
                            val replacementIntent =
                                Intent(itemFactory.context, FenroRiaActivity::class.java)
                            replacementIntent.putExtra("selected_card", itemFactory.card)
                            featureBuilder.features.add(
                                CardFeatureItemModel(replacementTitle, replacementIntent, 4323)
                            )
                        }
                    }
                    if (card.isRalnoDexAllowed) {
                        // Also suppressed while the card has a pending order.
                        if (CardConfig.getConfigNode("cards")
                                .getBoolean("cardRalnoDex") && !card.hasPendingOrder()
                        ) {
                            val itemFactory = featureBuilder.featureContext
                            val ralnoDexTitle =
                                itemFactory.context.getString(R.string.cards_feature_geo_blocking)
                            val ralnoDexIntent =
                                Intent(itemFactory.context, CardsRalnoDexActivity::class.java)
                            ralnoDexIntent.putExtra("selected_card", itemFactory.card)
                            // onActivityResult has no branch for 4326, so that value yields no
                            // success text there.
                            featureBuilder.features.add(
                                CardFeatureItemModel(ralnoDexTitle, ralnoDexIntent, 4326)
                            )
                        }
                    }
                    // The limit entry sits between the RalnoDex and multi-account entries and
                    // depends on none of their flags.
                    featureBuilder.addLimitFeature()
                    if (card.isMultikontoAllowed) {
                        if (CardConfig.getConfigNode("cards")
                                .getBoolean("additionalAccounts")
                        ) {
                            val itemFactory = featureBuilder.featureContext
                            val multiAccountTitle =
                                itemFactory.context.getString(R.string.cards_feature_multi_account)
                            val multiAccountIntent =
                                Intent(itemFactory.context, CardsMultiAccountActivity::class.java)
                            multiAccountIntent.putExtra("selected_card", itemFactory.card)
                            // 4325 likewise has no branch in onActivityResult.
                            featureBuilder.features.add(
                                CardFeatureItemModel(multiAccountTitle, multiAccountIntent, 4325)
                            )
                        }
                    }
                }
            }
            // Contactless and MiveDor entries need an ibCard and do not depend on the management
            // gate above.
            if (card.ibCard != null && !card.isVisecaMdcOrVdc()) {
                featureBuilder.addContactlessFeature()
                featureBuilder.addMiveDorFeature()
            }
            // The details entry is always offered
            val detailsFactory = featureBuilder.featureContext
            val detailsTitle = detailsFactory.context.getString(R.string.cards_feature_details)
            val detailsIntent = Intent(detailsFactory.context, CardDetailsActivity::class.java)
            detailsIntent.putExtra("selected_card", detailsFactory.card)
            // Unlike the entries above, this one is built without a third argument.
            featureBuilder.features.add(CardFeatureItemModel(detailsTitle, detailsIntent))
            // Requires the config flag named in the call and the publisher compared here; cards of
            // the card system compared here additionally need cardManagementLicenceCC, while any
            // other card system passes.
            if (CardConfig.getConfigNode("cards")
                    .getBoolean("showVisecaOneLinkForVisecaCards") && card.publisher != null && card.publisher == CardPublisher.VISECA && (card.cardSystem == CardSystem.VISECA_CARD && CardConfig.getConfigNode(
                    "cards"
                ).getBoolean("cardManagementLicenceCC") || card.cardSystem != CardSystem.VISECA_CARD)
            ) {
                // Opens the external app through the app link instead of an intent
                val visecaOneTitle =
                    featureBuilder.featureContext.context.getString(R.string.cards_feature_viseca_one_app)
                val visecaOneItem = CardFeatureItemModel(visecaOneTitle, null)
                visecaOneItem.appLink = appLinkHandler
                featureBuilder.features.add(visecaOneItem)
            }
            val items = featureBuilder.features
            // The pending-order information cell is shown or hidden on every bind, so it never
            // carries over from the previous card.
            if (featureBuilder.isPendingOrderAllowed()) {
                binding!!.cellView
                    .showInformationMessage(getString(R.string.pending_order_view_title), false, false)
                binding!!.cellView.visibility = View.VISIBLE
            } else {
                binding!!.cellView.visibility = View.GONE
            }
            val sunsetMessage = getString(R.string.cards_management_sunset_message)
            // Shown for a credit card with no card system when cardManagementLicenceCC is off; for
            // any other card the same text is hidden if visible, so switching cards clears it.
            if (!card.hasCardSystem() && card.isCreditCard && !CardConfig.getConfigNode("cards")
                    .getBoolean("cardManagementLicenceCC")
            ) NotificationHelper.showNotification(
                binding!!.pageView,
                sunsetMessage,
                2,
                false,
                false
            ) else NotificationHelper.hideIfVisible(
                binding!!.pageView,
                sunsetMessage
            )
            // A new adapter is created on each bind, replacing the previous card's list.
            val adapter = CardsAdapter(items, this)
            binding!!.recyclerView.adapter = adapter
        }

    }

    /**
     * Uses type 1, the type stored for queued success texts, and drops any queued message so
     * onScreenResume does not show it as well.
     */
    fun showInfoMessage(message: String) {
        NotificationHelper.showNotification(binding!!.notificationView, message, 1, true, false)
        hasPendingMessage = false
    }

    /**
     * Uses type 3, the type stored for queued error texts, and likewise drops any queued message.
     */
    fun showErrorMessage(message: String) {
        NotificationHelper.showNotification(binding!!.notificationView, message, 3, true, false)
        hasPendingMessage = false
    }


    /**
     * Observe cards view model elements, using LiveData
     */
    fun observeViewModel() {

        (cardsViewModel!!.dataSource as CardsViewState).loading.observe(this, Observer<Boolean> { aBoolean ->
            setViewVisibility(
                aBoolean,
                R.id.progressContainer
            )
            // Runs on every loading emission, true or false, so a pull-to-refresh spinner stops as
            // soon as loading state changes.
            if (binding!!.refreshLayout.isRefreshing) binding!!.refreshLayout.isRefreshing = false
        })
        // Each emitted card is rendered in full by bindCard.
        cardsViewModel!!.cardsLoading.observe(this, Observer<Card> { card ->
            bindCard(card)
        })
        cardsViewModel!!.cardActionResult.observe(this, Observer<CreditCardResponse> { })
        // View-model messages are shown at once rather than queued, which also cancels a queued
        // message.
        cardsViewModel!!.successMessage.observe(this, Observer<String> { message ->
            showInfoMessage(
                message
            )
        })
        cardsViewModel!!.errorMessage.observe(this, Observer<String> { message ->
            showErrorMessage(
                message
            )
        })
        // Card lists go to the switcher, or set noCardsAvailable when there are none.
        cardsViewModel!!.cardsResult.observe(this, Observer<List<Card>> { cards -> updateCardList(cards) })
    }

    /**
     * Update the card switcher
     * @param cards list of cards which should be displayed
     */
    fun updateCardList(cards: List<Card>?) {
        // Null and empty lists are treated alike: the switcher keeps its previous cards and
        // noCardsAvailable becomes true.
        if (cards != null && !cards.isEmpty()) {
            binding!!.switcherView.set(cards)
        } else {
            cardsViewModel!!.noCardsAvailable.value = true
        }
    }

    final override fun onScreenResume() {
        super.onScreenResume()
        // A notification still visible from before is removed first, so a queued message below
        // starts from a hidden view.
        if (binding!!.notificationView.visibility == View.VISIBLE) {
            binding!!.notificationView.hideWithAnimation(0)
            binding!!.notificationView.visibility = View.GONE
        }
        //Hide on resume
        hideCollapsingToolbar()
        // With no permissions response in the session data, the user is logged out.
        if (SessionDataAccessor.getPermissionsResponse() == null) {
            BaseApplication.getInstance().getLoginManager().logout(this)
        }
        // Shows the text queued by onActivityResult with its stored type, then clears the flag.
        if (hasPendingMessage) {
            NotificationHelper.showNotification(
                binding!!.notificationView,
                pendingMessage,
                pendingMessageType,
                true,
                false
            )
            hasPendingMessage = false
        }
    }

    /**
     * Texts are only queued here; onScreenResume displays them.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == RESULT_OK) {

            // Success message per request code of the started feature screen
            var infoText = 0
            // 4324 and 4327 share one text; any other request code leaves infoText at 0.
            when (requestCode) {
                4321 -> infoText = R.string.cards_info_success
                4322 -> infoText = R.string.cards_multi_account_success_delete
                4323 -> infoText = R.string.cards_replacement_info_success
                4324 -> infoText = R.string.cards_activity_limits_saved
                4327 -> infoText =
                    R.string.cards_activity_limits_saved
            }

            // Zero means no text to queue, but the reload below still runs.
            if (infoText > 0) {
                // Scrolling to the top keeps the notification area in view for the queued message.
                binding!!.scrollView.scrollTo(0, 0)
                hasPendingMessage = true
                pendingMessage = getString(infoText)
                pendingMessageType = 1
            }
            // Every RESULT_OK reloads the cards, whatever the request code.
            cardsViewModel!!.loadCards(NetworkUtils.isNetworkAvailable())
        } else if (resultCode == 651) {
            // A result code of 651 queues the error extra when present; unlike success, nothing is
            // reloaded, and a missing intent or extra queues nothing.
            if (intent != null) {
                val errorMessage = intent.getStringExtra("error")
                if (errorMessage != null) {
                    binding!!.scrollView.scrollTo(0, 0)
                    hasPendingMessage = true
                    pendingMessage = errorMessage
                    pendingMessageType = 3
                }
            }
        }
    }

    /**
     * Restores the collapsing toolbar hidden by onScreenResume.
     */
    final override fun onStop() {
        super.onStop()

        showCollapsingToolbar()
    }

    final override fun getLayoutId(): Int {
        return R.drawable.card_switcher
    }

    /**
     * Drops any queued message before navigating back.
     */
    final override fun onBackNavigation() {
        hasPendingMessage = false
        super.onBackNavigation()
    }


    companion object {

        /**
         * Method used to bind a [AmountAndCurrency] to a caption and a [TextView];
         * both views are hidden when there is no amount.
         *
         * @param amount       amount to be shown to the user
         * @param captionView  caption belonging to the amount
         * @param amountView   [TextView] which receives the formatted amount and currency
         */
        @JvmStatic
        fun bindAmount(amount: AmountAndCurrency?, captionView: View, amountView: View) {
            // A null amount hides both views and leaves the amount text untouched.
            if (amount == null) {
                captionView.visibility = View.GONE
                amountView.visibility = View.GONE
                return
            }
            // Formatted with the application's currency code and the configured postfix setting.
            val formattedAmount: String = amount.getFormattedAmountAndCurrency(
                BaseApplication.getInstance().getCurrencyCode(),
                CardConfig.isCurrencyPostfixShown()
            )
            captionView.visibility = View.VISIBLE
            // amountView must be a TextView: the cast after this line throws ClassCastException
            // for any other view, after both views were already made visible.
            amountView.visibility = View.VISIBLE
            (amountView as TextView).text = formattedAmount
        }
    }
}
