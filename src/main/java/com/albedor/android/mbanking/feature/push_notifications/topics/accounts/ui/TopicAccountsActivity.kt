/*
 * Shows a topic type's accounts as a list grouped under portfolio headers. initViews reads the
 * topic type and channel flag from the intent and hands the type to the TopicsViewModel. It then
 * sets the toolbar and header titles, registers the observers and starts the accounts request
 * through the repository's appSettings with a TopicAccountsCallback. Each accountList emission
 * becomes a flat row list, with a header row per owner followed by that owner's account rows, and
 * a new TopicAccountsAdapter is attached to the RecyclerView. The repository's progressVisible
 * drives whether the loader is visible.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.ui

import app.wrapper.TopicAccountsAdapter
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.PreferenceAccessor
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountsAdapterAccountModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountsAdapterModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountsAdapterPortfolioModel
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsType
import app.ui.host.CollapsingToolbarActivity
import org.apache.commons.lang3.StringUtils
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.StringIds2
import app.resources.ViewIds
import app.push.topics.TopicsViewModel
import app.viewmodel2.ActivityViewModel
import viewmodel.TopicAccountsCallback

/**
 * Displays the list of accounts belonging to a group of topics.
 */
internal class TopicAccountsActivity : CollapsingToolbarActivity() {

    /**
     * Created in initViews through BaseViewModelFactory with ViewModelTypes.TOPICS; its repository
     * is cast to ActivityViewModel wherever it is used.
     */
    lateinit var viewModel: TopicsViewModel
    /**
     * Replaced with a new instance on every accountList emission rather than updated in place.
     */
    private lateinit var topicAccountsAdapter: TopicAccountsAdapter
    lateinit var type: TopicsType
    /**
     * Read from the intent in initViews and true until then.
     */
    var isAnyChannelEnabled: Boolean = true

    override fun getLayoutId() = DrawableIds.homeIndicator

    override fun getFeatureKey(): String {
        return "notificationsSettings"
    }

    override fun handlesBackNavigation(): Boolean {
        return true
    }

    override fun initViews() {
        setLayoutResources(
            StringIds.toolbarLayout,
            0,
            StringIds.headerLayout,
            StringIds.contentLayout
        )
        super.initViews()

        val viewModelFactory =
            BaseViewModelFactory(this, ViewModelTypes.TOPICS)
        viewModel =
            ViewModelProvider(this, viewModelFactory)[TopicsViewModel::class.java]

        // The launching intent must carry both extras with these types. Both cast targets are
        // non-null, so a missing or differently typed extra makes the cast throw.
        type = intent.getSerializableExtra("type") as TopicsType
        isAnyChannelEnabled = intent.getSerializableExtra("is_any_channel_enabled") as Boolean

        // The type is given to the view model before the observers are registered and before the
        // request is started.
        viewModel.topicType = type

        setHomeIndicator(DrawableIds.homeIndicator)
        val activityTitle = getString(StringIds2.topicAccountsTitle)
        setTitle(activityTitle)
        setSecondaryTitle(activityTitle)
        // The when is used as an expression, so it must cover every TopicsType constant; adding a
        // constant stops this compiling until a title is mapped for it.
        val titleRes = when (type) {
            TopicsType.ASSETS -> StringIds2.assetsTopicsTitle
            TopicsType.PAYMENTS -> StringIds2.paymentsTopicsTitle
            TopicsType.MESSAGES -> StringIds2.messagesTopicsTitle
            TopicsType.TRADE -> StringIds2.tradeTopicsTitle
            TopicsType.DOCUMENTS -> StringIds2.documentsTopicsTitle
        }
        setHeaderTitleRes(titleRes)

        observeViewModel()

        // Show the loader and request the accounts while the activity is still alive
        val repository = viewModel.repository as ActivityViewModel
        repository.formValid.value = true
        // When the reference yields no activity, no request is made.
        val activity: Activity? = repository.activityRef.get()
        if (activity != null) {
            repository.appSettings.execute(
                activity,
                TopicAccountsCallback(activity, repository)
            )
        }
    }

    private fun observeViewModel() {
        viewModel.accountList.observe(this) { list ->
            val accountList = list?.toMutableList() ?: mutableListOf()
            val adapterList = arrayListOf<TopicAccountsAdapterModel>()

            if (!accountList.isEmpty()) {

                // groupBy keeps owners in order of first appearance and accounts in their original
                // order. For example, accounts A (owner X), B (owner Y) and C (owner X) give the
                // rows: X header, A, C, Y header, B.
                val grouped: Map<String?, List<TopicAccountModel>> =
                    accountList.groupBy { it.accountOwner }

                grouped.forEach { (portfolioName, topicAccountModels) ->
                    // TODO: don't use hardcoded True values
                    val portfolioModel = TopicAccountsAdapterPortfolioModel(portfolioName ?: "", true, true, true)
                    // The header row shares its portfolio model with every account row below it.
                    // Accounts without an owner are grouped under the null key and shown with an
                    // empty portfolio name.
                    adapterList.add(
                        TopicAccountsAdapterModel(portfolioModel)
                    )

                    // An IBAN counts as usable only when it is not blank and has no '-'. A null
                    // IBAN also fails the contains check, and a null account number ends up as an
                    // empty string.
                    topicAccountModels.forEach { topicAccount ->
                        // The IBAN is shown only when preferred and usable, otherwise the account number
                        val number = if (PreferenceAccessor.getPreferenceBoolean("assets.preferIbanOverAccountNumber") &&
                            !StringUtils.isBlank(topicAccount.iban) && topicAccount.iban?.contains("-") == false
                        ) {
                            topicAccount.iban ?: ""
                        } else {
                            topicAccount.accountNumber
                        }
                        // Balance value and currency are passed as their toString() text, and the
                        // category only as its text.
                        val adapterAccountModel = TopicAccountsAdapterAccountModel(
                            portfolio = portfolioModel,
                            accountNumberOrIban = number ?: "",
                            id = topicAccount.id,
                            accountHolder = topicAccount.accountOwner,
                            accountAmount = topicAccount.balance.value.toString(),
                            accountCurrency = topicAccount.balance.currency.toString(),
                            accountType = topicAccount.type,
                            productType = topicAccount.productType,
                            category = topicAccount.category?.text

                        )
                        adapterList.add(
                            TopicAccountsAdapterModel(
                                portfolioModel,
                                adapterAccountModel
                            )
                        )
                    }
                }
            }

            val hintText = resources.getString(StringIds2.topicAccountsHint)
            // The adapter and a fresh LinearLayoutManager are set on the list on each emission, so
            // every update replaces the list's contents as a whole.
            topicAccountsAdapter = TopicAccountsAdapter(adapterList, this, hintText)

            val layoutManager = LinearLayoutManager(
                this
            )

            findViewById<RecyclerView>(ViewIds.topicAccountsList).apply {
                setLayoutManager(layoutManager)
                adapter = topicAccountsAdapter
            }
        }

        (viewModel.repository as ActivityViewModel).progressVisible.observe(this) {
            handleLoading(it)
        }
    }

    /**
     * The loader is visible exactly while progressVisible holds true.
     */
    private fun handleLoading(loading: Boolean) {
        setViewVisibility(loading, ViewIds.loader)
    }
}
