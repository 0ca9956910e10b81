/*
 * Shows the push notification topic settings for one topic type, taken from the launch intent, as
 * a list of switch, amount and alias rows, and sends the user's changes through the view model's
 * repository. initViews builds the row models for the type, puts them into the view model's
 * topicAdapterModels and then subscribes to the view model's LiveData, so most UI updates happen
 * in observers rather than in the callbacks. The adapter calls back into onItemSwitch, saveAlias,
 * aliasHasFocusChange and updateAccountAmount. These edit the shared row models in place, set
 * flags such as accounts, pending and switchUpdates, and reassign topicAdapterModels to redraw the
 * list. For ASSETS and TRADE the first row is the account alias, and the other rows cannot be
 * switched on while that alias is blank.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.ui

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DividerDecoration
import app.base.SessionAccessor
import app.common.SessionDataAccessor
import app.lambdas.UnaryFunction
import app.list2.DecimalInputFilter
import app.push.topics.FunctionObserver
import app.push.topics.KeyboardShowListener
import app.push.topics.TopicsViewModel
import app.resources.DrawableIds
import resources.LayoutIds
import app.resources.StringIds2
import app.resources.ViewIds
import app.ui.host.CollapsingToolbarActivity
import app.viewmodel2.ActivityViewModel
import app.viewmodel2.AliasSaveCallback
import app.viewmodel2.TopicAliasCallback
import app.viewmodel2.TopicAmountSwitchCallback
import app.viewmodel2.TopicSwitchCallback
import app.viewmodel2.TopicSwitchResultCallback
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.model.UserMessage
import com.albedor.android.mbanking.base.notification.view.NotificationCellView
import com.albedor.android.mbanking.base.notification.view.NotificationPageView
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountAliasModel
import com.albedor.android.mbanking.feature.push_notifications.topics.model.OnSelectedTopicItemClickedListener
import com.albedor.android.mbanking.feature.push_notifications.topics.model.SelectedTopicAdapter
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel.ModelView
import notifications.NotificationPages
import java.math.BigDecimal

/**
 * Passed to SelectedTopicAdapter as its listener, so row events from the list arrive in the
 * override methods below.
 */
class TopicsActivity : CollapsingToolbarActivity(), OnSelectedTopicItemClickedListener {

    /**
     * Keys given to each TopicAdapterModel row as its third argument, one per topic; PARAM_ALIAS
     * marks the alias row for both ASSETS and TRADE.
     */
    companion object {
        const val PARAM_BALANCE_LESS_THAN = "BALANCE_LESS_THAN"
        const val PARAM_BALANCE_GREATER_THAN = "BALANCE_GREATER_THAN"
        const val PARAM_DEBIT_GREATER_THAN = "DEBIT_GREATER_THAN"
        const val PARAM_CREDIT_GREATER_THAN = "CREDIT_GREATER_THAN"
        const val PARAM_CANCEL_ORDER = "CANCEL_ORDER"
        const val PARAM_PAYMENT_VISA = "PAYMENT_VISA"
        const val PARAM_SECUREMAIL = "SECUREMAIL"
        const val PARAM_EDOCUMENT = "EDOCUMENT"
        const val PARAM_BUY_ORDER = "BUY_ORDER"
        const val PARAM_SELL_ORDER = "SELL_ORDER"
        const val PARAM_ALIAS = "ALIAS"
        /**
         * saveAlias refuses longer aliases: an 11-character alias sets pending to true and is not
         * sent, while exactly 10 characters is accepted.
         */
        private const val MAX_ALIAS_LENGTH = 10
    }

    private lateinit var viewModel: TopicsViewModel
    /**
     * Chooses the header title and the rows built in initViews; the view model receives the same
     * value as topicType.
     */
    private lateinit var type: TopicsType
    /**
     * Assigned only for ASSETS and TRADE, and read only in the header branches reserved for those
     * two types.
     */
    private lateinit var productType: String
    /**
     * Stays null unless an ASSETS or TRADE launch supplies a category; when it is null or empty,
     * the header shows productType alone.
     */
    private var category: String? = null

    private lateinit var itemsRecycler: RecyclerView
    /**
     * Holds the notifications-disabled notice, which is shown or hidden by handleInfoPage and
     * handleInfoNotification.
     */
    private lateinit var infoPageNotification: NotificationPageView
    /**
     * Holds errors, success messages and the loading-error prompt with its retry action.
     */
    private lateinit var pageNotification: NotificationPageView

    override fun getHomeIndicatorRes(): Int = DrawableIds.home_indicator

    override fun getFeatureKey(): String = "notificationsSettings"

    override fun handlesBackNavigation(): Boolean = true

    override fun initViews() {
        // The layout ids are given before super.initViews, and the findViewById calls below run
        // only after that call, so they look up views from these layouts.
        setLayoutResources(LayoutIds.activity_collapsing_toolbar, 0, LayoutIds.topics_header, LayoutIds.topics_content)
        super.initViews()
        itemsRecycler = findViewById(ViewIds.items_recycler)
        infoPageNotification = findViewById(ViewIds.info_page_notification)
        pageNotification = findViewById(ViewIds.page_notification)
        val factory = BaseViewModelFactory(this, ViewModelTypes.TOPICS)
        viewModel = ViewModelProvider(this, factory)[TopicsViewModel::class.java]
        // The caller must put a TopicsType under "type"; a missing or different value makes this
        // cast throw.
        type = intent.getSerializableExtra("type") as TopicsType
        viewModel.topicType = type
        // ASSETS and TRADE need their extras; only the category may be missing.
        // Only these two types set switchEnabled, accountId and currency from the intent.
        if (type == TopicsType.ASSETS || type == TopicsType.TRADE) {
            val accountId = intent.getSerializableExtra("accountId") as String
            val currency = intent.getSerializableExtra("currency") as String
            productType = intent.getSerializableExtra("product_type") as String
            category = intent.getSerializableExtra("category") as String?
            val editable = intent.getSerializableExtra("is_any_channel_enabled") as Boolean
            // switchEnabled drives handleInfoPage and gates saveAlias; for the other three types
            // it is not set here.
            viewModel.switchEnabled.value = editable
            viewModel.accountId = accountId
            viewModel.currency = currency
        }
        setHomeIndicator(DrawableIds.home_indicator)
        setTitle(getString(StringIds2.topics_title))
        setSecondaryTitle(getString(StringIds2.topics_title))
        // Non-account types get a fixed header per type; ASSETS and TRADE use the account's text,
        // so category "A" with productType "B" gives "A (B)", and no category gives "B".
        when {
            (type != TopicsType.ASSETS) && (type != TopicsType.TRADE) -> {
                val topicTitle = when (type) {
                    TopicsType.ASSETS -> StringIds2.topics_header_assets
                    TopicsType.PAYMENTS -> StringIds2.topics_header_payments
                    TopicsType.MESSAGES -> StringIds2.topics_header_messages
                    TopicsType.TRADE -> StringIds2.topics_header_trade
                    TopicsType.DOCUMENTS -> StringIds2.topics_header_documents
                }
                setHeaderTitleRes(topicTitle)
            }
            // category is only assigned for ASSETS and TRADE; an account without category
            // has none.
            category.isNullOrEmpty() -> {
                setHeaderTitle(productType)
            }
            else -> {
                setHeaderTitle("$category ($productType)")
            }
        }
        val sessionAccessor = SessionAccessor()
        // For ASSETS and TRADE the alias row is placed at index 0; onItemSwitch, saveAlias and
        // aliasHasFocusChange read and write that row through get(0).
        val topics: List<TopicAdapterModel> = when (type) {
            TopicsType.ASSETS -> listOf(
                    TopicAdapterModel(ModelView.TEXT, getString(StringIds2.topics_assets_alias), PARAM_ALIAS),
                    TopicAdapterModel(ModelView.SWITCH_WITH_AMOUNT, getString(StringIds2.topics_balance_less_than), PARAM_BALANCE_LESS_THAN),
                    TopicAdapterModel(ModelView.SWITCH_WITH_AMOUNT, getString(StringIds2.topics_balance_greater_than), PARAM_BALANCE_GREATER_THAN),
                    TopicAdapterModel(ModelView.SWITCH_WITH_AMOUNT, getString(StringIds2.topics_credit_greater_than), PARAM_CREDIT_GREATER_THAN),
                    TopicAdapterModel(ModelView.SWITCH_WITH_AMOUNT, getString(StringIds2.topics_debit_greater_than), PARAM_DEBIT_GREATER_THAN)
            )
            TopicsType.PAYMENTS -> {
                val cancel = TopicAdapterModel(ModelView.SWITCH, getString(StringIds2.topics_cancel_order), PARAM_CANCEL_ORDER)
                val paymentVisa = TopicAdapterModel(ModelView.SWITCH, getString(StringIds2.topics_payment_visa), PARAM_PAYMENT_VISA)
                // A null permissions object counts as false, so the Visa row appears only when the
                // permission is explicitly true.
                val isNeededNotification = SessionDataAccessor.getGeneralPermissions()?.isPaymentVisaNotificationAllowed
                        ?: false
                if (isNeededNotification) {
                    listOf(cancel, paymentVisa)
                } else {
                    listOf(cancel)
                }

            }
            TopicsType.MESSAGES -> {
                listOf(
                        TopicAdapterModel(ModelView.SWITCH, getString(StringIds2.topics_secure_mail), PARAM_SECUREMAIL)
                )
            }
            TopicsType.DOCUMENTS -> {
                listOf(TopicAdapterModel(ModelView.SWITCH, getString(StringIds2.topics_edocument), PARAM_EDOCUMENT))
            }
            TopicsType.TRADE -> {
                listOf(
                        TopicAdapterModel(ModelView.TEXT, getString(StringIds2.topics_trade_alias), PARAM_ALIAS),
                        TopicAdapterModel(ModelView.SWITCH, getString(StringIds2.topics_buy_order), PARAM_BUY_ORDER),
                        TopicAdapterModel(ModelView.SWITCH, getString(StringIds2.topics_sell_order), PARAM_SELL_ORDER)
                )
            }
        }
        // Set before observeViewModel, so the topicAdapterModels observer receives this list when
        // it subscribes and fills the adapter.
        viewModel.topicAdapterModels.value = topics
        itemsRecycler.layoutManager = LinearLayoutManager(this)
        // Starts empty; updateItems replaces its topics whenever topicAdapterModels changes.
        itemsRecycler.adapter = SelectedTopicAdapter(emptyList(), this)
        itemsRecycler.addItemDecoration(DividerDecoration(ContextCompat.getDrawable(this, DrawableIds.list_divider)))
        observeViewModel()
        // Runs after the observers are attached so that progress, error and result emissions from
        // the load are shown.
        viewModel.retry()
    }

    /**
     * Inside with(viewModel) the bare names are view model members; formValid, selectedItem and
     * progressVisible come from the repository, which must be an ActivityViewModel.
     */
    private fun observeViewModel() = with(viewModel) {
        (repository as ActivityViewModel).formValid.observe(this@TopicsActivity, Observer { it.also { b -> setLoading(b) } })
        errors.observe(this@TopicsActivity, Observer { it.also { b -> showError(b) } })
        (repository as ActivityViewModel).selectedItem.observe(this@TopicsActivity, Observer { it.also { s -> showSuccess(s) } })
        (repository as ActivityViewModel).progressVisible.observe(this@TopicsActivity, Observer { handleInfoNotification(it) })
        // The emitted list is cast to MutableList, and every reassignment of topicAdapterModels in
        // the callbacks ends up here.
        topicAdapterModels.observe(this@TopicsActivity, FunctionObserver(UnaryFunction { updateItems(it as MutableList<TopicAdapterModel>) }))
        alias.observe(this@TopicsActivity, Observer { ignoreValue(it) })
        // Each emission of loading adds one KeyboardShowListener to the amount input of each alias
        // row that is laid out at that moment.
        loading.observe(this@TopicsActivity, Observer { applyAliasLayoutListeners(it) })
        switchEnabled.observe(this@TopicsActivity, Observer { handleInfoPage(it) })
        accounts.observe(this@TopicsActivity, Observer { updateAliasCellVisibility(it) })
        // pending and switchUpdates both write the same info_text view, so whichever emits last
        // decides the text and visibility.
        pending.observe(this@TopicsActivity, Observer { updateFirstInfoRow(it) })
        switchUpdates.observe(this@TopicsActivity, Observer { updateSecondInfoRow(it) })
        amountSwitches.observe(this@TopicsActivity, Observer { attachEditTextListener(it) })
    }

    /**
     * Replaces the adapter's list by reference, so later in-place edits of these models appear
     * after the next reassignment triggers this method again.
     */
    private fun updateItems(items: MutableList<TopicAdapterModel>) {
        val adapter = itemsRecycler.adapter as SelectedTopicAdapter
        adapter.topics = items
        adapter.notifyDataSetChanged()
        // findViewByPosition returns only views already laid out, so rows not yet attached get no
        // DecimalInputFilter from this loop.
        for (i in items.indices) {
            if (adapter.getItemViewType(i) == LayoutIds.selected_topic_alias_item) {
                val layoutManager = itemsRecycler.layoutManager
                val view = layoutManager?.findViewByPosition(i)
                view?.findViewById<EditText>(ViewIds.amount_input)?.filters = arrayOf(DecimalInputFilter(2))
            }
        }
    }

    /**
     * Errors appear on pageNotification, the same page used by showSuccess and by the
     * loading-error prompt.
     */
    private fun showError(e: IBError) {
        val errorMessage = e.getErrorMessage(this)
        NotificationPages.showNotification(pageNotification, errorMessage, 3, false, true)
    }

    private fun showSuccess(message: UserMessage) {
        val successMessage = message.getSuccessMessage(this)
        NotificationPages.showNotification(pageNotification, successMessage, 1, true, true)
    }

    /**
     * The string value is not read; only the emission matters as a trigger.
     */
    private fun applyAliasLayoutListeners(items: String) {
        val adapter = itemsRecycler.adapter as SelectedTopicAdapter
        for (i in adapter.topics.indices) {
            if (adapter.getItemViewType(i) == LayoutIds.selected_topic_alias_item) {
                val layoutManager = itemsRecycler.layoutManager
                val view = layoutManager?.findViewByPosition(i)
                val editText = view?.findViewById<EditText>(ViewIds.amount_input)
                editText?.let {
                    val layoutListener = KeyboardShowListener(it, this)
                    it.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }
            }
        }
    }

    private fun attachEditTextListener(values: Map<Int, Boolean>) {
        // onItemSwitch emits a single entry mapping the switched row's index to whether it is now
        // ON; for example, {2 to true} attaches a listener to row 2's amount input.
        val key = values.keys.toIntArray()[0]
        val value = values[key] ?: return
        if (value) {
            val layoutManager = itemsRecycler.layoutManager
            layoutManager?.findViewByPosition(key)?.let {
                val editText = it.findViewById<View>(ViewIds.amount_input) as EditText
                val layoutListener = KeyboardShowListener(editText, this)
                editText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    private fun ignoreValue(items: String) {
        // Alias changes need no UI update here.
    }

    /**
     * Driven by pending: true shows the alias-too-long text on each laid-out info row, and false
     * hides it.
     */
    private fun updateFirstInfoRow(isPending: Boolean) {
        val adapter = itemsRecycler.adapter as SelectedTopicAdapter
        for (i in adapter.topics.indices) {
            if (adapter.getItemViewType(i) == LayoutIds.selected_topic_info_row) {
                val layoutManager = itemsRecycler.layoutManager
                val view = layoutManager?.findViewByPosition(i)
                val infoView = view?.findViewById<TextView>(ViewIds.info_text)
                infoView?.let {
                    if (isPending) {
                        it.text = getString(StringIds2.topics_alias_too_long)
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Driven by switchUpdates: saveAlias sets it true when switches are disabled, and it is set
     * false after an alias is accepted.
     */
    private fun updateSecondInfoRow(isPending: Boolean) {
        val adapter = itemsRecycler.adapter as SelectedTopicAdapter
        for (i in adapter.topics.indices) {
            if (adapter.getItemViewType(i) == LayoutIds.selected_topic_info_row) {
                val layoutManager = itemsRecycler.layoutManager
                val view = layoutManager?.findViewByPosition(i)
                val infoView = view?.findViewById<TextView>(ViewIds.info_text)
                infoView?.let {
                    if (isPending) {
                        it.text = getString(StringIds2.topics_notifications_disabled)
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * progressVisible true means loading failed: the retry prompt is shown and the disabled notice
     * is hidden so that only one of the two is visible.
     */
    private fun handleInfoNotification(isVisible: Boolean) {
        if (isVisible) {
            NotificationPages.showWithListener(pageNotification, null, getString(StringIds2.topics_loading_error), getString(StringIds2.topics_retry), 3) { retryLoad(); }
            NotificationPages.hideIfVisible(infoPageNotification, getString(StringIds2.topics_notifications_disabled))
        } else {
            val switchEnabled = viewModel.switchEnabled.value
            // Requires switchEnabled to hold a value by the time progressVisible turns false.
            if (!switchEnabled!!) {
                NotificationPages.showNotification(infoPageNotification, getString(StringIds2.topics_notifications_disabled), 2, false, false)
            }
            NotificationPages.hideIfVisible(pageNotification, getString(StringIds2.topics_loading_error))
        }
    }

    private fun retryLoad() {
        viewModel.retry()
    }

    /**
     * Every request path sets formValid to true just before calling appSettings, so the progress
     * view is shown while that request runs.
     */
    private fun setLoading(isLoading: Boolean) {
        setViewVisibility(isLoading, ViewIds.progress_view)
    }

    /**
     * The notice stays up while switchEnabled is false and hides once it becomes true.
     */
    private fun handleInfoPage(isVisible: Boolean) {
        if (isVisible) {
            NotificationPages.hideIfVisible(infoPageNotification, getString(StringIds2.topics_notifications_disabled))
        } else {
            NotificationPages.showNotification(infoPageNotification, getString(StringIds2.topics_notifications_disabled), 2, false, false)
        }
    }

    /**
     * accounts true shows the alias-required message in the alias row's cell, using the assets or
     * trade text; false hides the cell.
     */
    private fun updateAliasCellVisibility(showScreen: Boolean) {
        val aliasInfoText = if (viewModel.isAssetsTopic()) {
            getString(StringIds2.topics_alias_required_assets)
        } else {
            getString(StringIds2.topics_alias_required_trade)
        }
        val adapter = itemsRecycler.adapter as SelectedTopicAdapter
        for (i in adapter.topics.indices) {
            if (adapter.getItemViewType(i) == LayoutIds.selected_topic_alias_item) {
                val layoutManager = itemsRecycler.layoutManager
                layoutManager?.findViewByPosition(i)?.findViewById<NotificationCellView>(ViewIds.alias_notification_cell)?.let {
                    if (showScreen) {
                        it.showInformationMessage(aliasInfoText, false, false)
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * item.state already holds the state the user switched to; the three branches cover assets
     * amount topics, trade topics and plain topics.
     */
    override fun onItemSwitch(item: TopicAdapterModel) {
        if (viewModel.isAssetsTopic()) {
            val switchModelIndex = viewModel.indexOf(item)
            if (switchModelIndex != -1) {
                // Switching an amount topic off sends the model with a null amount, then resets
                // the row to a valid zero amount.
                if (item.state == TopicAdapterModel.SwitchState.OFF) {
                    val repo = viewModel.repository as ActivityViewModel
                    // Requires the adapter to have given the row a topicSwitchWithNullAmountModel.
                    val amountModel = item.topicSwitchWithNullAmountModel!!
                    repo.formValid.value = true
                    val activity = repo.activityRef.get()
                    if (activity != null) {
                        repo.appSettings.updateAmountTopic(activity, viewModel.accountId, amountModel, TopicAmountSwitchCallback(activity, repo, amountModel))
                    }
                    viewModel.topicAdapterModels.value?.get(switchModelIndex)?.isAmountValid = true
                    viewModel.topicAdapterModels.value?.get(switchModelIndex)?.amount = BigDecimal.ZERO
                    // Reassigning the same list makes LiveData notify updateItems again, which
                    // redraws the edited rows.
                    viewModel.topicAdapterModels.value = viewModel.topicAdapterModels.value
                } else {
                    // Switching on needs a non-blank alias in row 0; otherwise the alias-required
                    // cell is shown and the switch is forced back OFF.
                    val aliasString = viewModel.topicAdapterModels.value?.get(0)?.alias
                    if (aliasString.isNullOrEmpty()) {
                        viewModel.accounts.value = true
                        viewModel.pending.value = false
                        viewModel.topicAdapterModels.value?.get(0)?.isAliasValid = false
                        viewModel.topicAdapterModels.value?.get(switchModelIndex)?.state = TopicAdapterModel.SwitchState.OFF
                        viewModel.topicAdapterModels.value = viewModel.topicAdapterModels.value
                    } else {
                        // This branch sends no request; updateAccountAmount is the path that sends
                        // a non-zero amount for the row.
                        viewModel.topicAdapterModels.value?.get(0)?.isSwitchEnabled = true
                        viewModel.topicAdapterModels.value?.get(0)?.isAliasValid = true
                    }
                }
            }
            // Read after any forced OFF above, so a refused switch emits false and
            // attachEditTextListener adds no listener.
            viewModel.amountSwitches.value = mapOf(viewModel.indexOf(item) to (item.state == TopicAdapterModel.SwitchState.ON))
        } else if (viewModel.isTradeTopic()) {
            val switchModelIndex = viewModel.indexOf(item)
            if (switchModelIndex != -1) {
                val aliasString = viewModel.topicAdapterModels.value?.get(0)?.alias
                if (aliasString.isNullOrEmpty()) {
                    viewModel.topicAdapterModels.value?.get(switchModelIndex)?.state = TopicAdapterModel.SwitchState.OFF
                    // Here accounts is set false, so the alias-required cell is hidden even though
                    // the alias is marked invalid.
                    viewModel.accounts.value = false
                    viewModel.pending.value = false
                    viewModel.topicAdapterModels.value?.get(0)?.isAliasValid = false
                } else {
                    val repo = viewModel.repository as ActivityViewModel
                    val topicModel = item.topicModel!!
                    repo.formValid.value = true
                    val activity = repo.activityRef.get()
                    if (activity != null) {
                        repo.appSettings.updateAccountTopic(activity, viewModel.accountId, topicModel, TopicSwitchResultCallback(activity, repo))
                    }
                }
                // Republished in both cases, so a forced OFF state is drawn.
                viewModel.topicAdapterModels.value = viewModel.topicAdapterModels.value
            }
        } else {
            val repo = viewModel.repository as ActivityViewModel
            val topicModel = item.topicModel!!
            repo.formValid.value = true
            val activity = repo.activityRef.get()
            if (activity != null) {
                repo.appSettings.updateTopic(activity, topicModel, TopicSwitchCallback(activity, repo, topicModel))
            }
        }
    }

    /**
     * Runs only while switchEnabled is true; otherwise switchUpdates shows the
     * notifications-disabled text and nothing is saved.
     */
    override fun saveAlias(alias: String) {
        val switchActivated = viewModel.switchEnabled.value
        if (switchActivated == true) {
            // An alias equal to the stored one is ignored, which skips a repeated request.
            if (alias != viewModel.alias.value) {
                // A blank alias is refused while any switch is on.
                if (alias.isBlank()) {
                    // Collects the states of all switch rows; one ON state among them is enough to
                    // reject a blank alias.
                    val switches = viewModel.topicAdapterModels.value?.filter { it.view == ModelView.SWITCH_WITH_AMOUNT || it.view == ModelView.SWITCH }?.map { it.state }
                    switches?.let {
                        if (it.isNotEmpty() && it.contains(TopicAdapterModel.SwitchState.ON)) {
                            viewModel.errors.value = IBError(StringIds2.topics_alias_in_use)
                            viewModel.pending.value = false
                            // Puts the previous alias back into row 0, so the next redraw shows
                            // the stored value.
                            viewModel.topicAdapterModels.value?.get(0)?.alias = viewModel.alias.value
                            return
                        }
                    }
                }
                if (alias.length > MAX_ALIAS_LENGTH) {
                    viewModel.pending.value = true
                    return
                }
                // Any type other than ASSETS takes the trade alias request.
                if (viewModel.isAssetsTopic()) {
                    val repo = viewModel.repository as ActivityViewModel
                    repo.formValid.value = true
                    val activity = repo.activityRef.get()
                    if (activity != null) {
                        repo.appSettings.updateAssetsAlias(activity, viewModel.accountId, TopicAccountAliasModel(alias), AliasSaveCallback(activity, repo))
                    }
                } else {
                    val repo = viewModel.repository as ActivityViewModel
                    repo.formValid.value = true
                    val activity = repo.activityRef.get()
                    if (activity != null) {
                        repo.appSettings.updateTradeAlias(activity, viewModel.accountId, TopicAccountAliasModel(alias), TopicAliasCallback(activity, repo))
                    }
                }
                // The local state is updated right after the request is issued, without waiting
                // for its callback.
                viewModel.alias.value = alias
                viewModel.topicAdapterModels.value?.get(0)?.alias = alias
                viewModel.topicAdapterModels.value?.get(0)?.isAliasValid = true
                // Clearing the alias with every switch off is accepted, and the alias-required
                // cell is then shown.
                viewModel.accounts.value = alias.isBlank()
                viewModel.pending.value = false
                viewModel.switchUpdates.value = false
            }
        } else {
            // With switches disabled, switchUpdates true shows the notifications-disabled text on
            // the info row.
            viewModel.switchUpdates.value = true
        }
    }

    /**
     * When the user focuses an alias field marked invalid, the flag is reset and the
     * alias-required cell is shown instead.
     */
    override fun aliasHasFocusChange(hasFocus: Boolean, item: TopicAdapterModel) {
        if (hasFocus && !item.isAliasValid) {
            viewModel.topicAdapterModels.value?.get(0)?.isAliasValid = true
            viewModel.accounts.value = true
            viewModel.topicAdapterModels.value = viewModel.topicAdapterModels.value
        }
    }

    /**
     * A zero amount is only flagged on its row, and a non-zero amount is sent; a null amount does
     * not compare to zero, so it takes the sending branch.
     */
    override fun updateAccountAmount(item: TopicAdapterModel) {
        val switchModelIndex = viewModel.indexOf(item)
        if (switchModelIndex != -1) {
            // compareTo ignores scale, so any zero amount such as 0 or 0.00 is marked invalid
            // here.
            if (item.amount?.compareTo(BigDecimal.ZERO) == 0) {
                viewModel.topicAdapterModels.value?.get(switchModelIndex)?.isAmountValid = false
                viewModel.topicAdapterModels.value = viewModel.topicAdapterModels.value
            } else {
                viewModel.topicAdapterModels.value?.get(switchModelIndex)?.isAmountValid = true
                viewModel.topicAdapterModels.value = viewModel.topicAdapterModels.value
                val repo = viewModel.repository as ActivityViewModel
                // Requires the row to carry a topicSwitchAmountModel when its amount is non-zero.
                val amountModel = item.topicSwitchAmountModel!!
                repo.formValid.value = true
                val activity = repo.activityRef.get()
                if (activity != null) {
                    repo.appSettings.updateAmountTopic(activity, viewModel.accountId, amountModel, TopicAmountSwitchCallback(activity, repo, amountModel))
                }
            }
        }
    }

    /**
     * Checks only ACTION_DOWN, comparing screen coordinates from rawX and rawY with the focused
     * field's global visible rectangle.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // A touch outside the focused field closes the keyboard.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so a touch that closes the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(event)
    }
}
