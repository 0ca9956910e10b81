/*
 * Shows the user's portfolios of accounts and depots as a refreshable list, with a total in the
 * header and any unread maintenance message above it. initViews wires the views and adapter and
 * shows the first unread message. It then calls loadOverview, which uses the overview cached in
 * the session or requests it from the overview service, and logs out when the session or its
 * permissions are missing. showOverview turns the response into portfolio, category and account
 * models for the adapter and stops the refresh spinner that loadOverview started. Marking a
 * message read rewrites the stored message list and then shows the next unread one.
 */
package com.albedor.android.mbanking.feature.assets.overview.view

import app.assets.AssetsAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import assets.AssetsActivityHolder
import assets.OverviewCallback
import app.base.BaseApplication
import app.base.ConfigFlags
import com.albedor.android.mbanking.base.feature.model.Feature
import com.albedor.android.mbanking.base.notification.view.NotificationPageView
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse
import com.albedor.android.mbanking.base.session.model.Session
import com.albedor.android.mbanking.feature.assets.model.AccountDepotsGrouped
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsAccountModel
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsCategoriesModel
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsDisplayModel
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsModel
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsPortfolioModel
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsTotalModel
import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel
import app.common.CardConfig
import app.common.DateUtils
import app.codec.DateFormats
import app.model.SelectableItem
import app.maintenance.MaintenanceMessageCache
import app.maintenance.MaintenanceMessageComparator
import org.apache.commons.lang3.StringUtils
import resources.R
import app.ui.host.CollapsingToolbarActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Screen showing the overview of the accounts and depots.
 */
open class AssetsActivity : CollapsingToolbarActivity() {
    /**
     * Identifies this screen as the assets feature; the same name keys the configuration read in
     * getLayoutId.
     */
    final override fun getFeatureName(): String {
        return Feature.assets.name
    }

    /**
     * Returns the drawable for the home indicator: the home icon when the assets config flag
     * "homeFeature" is true, otherwise the menu icon; initViews passes it to setHomeIndicator.
     */
    final override fun getLayoutId(): Int {
            return if (BaseApplication.getInstance().getConfig()!!.getConfig(Feature.assets.name)
                    .getBoolean("homeFeature")
            ) {
                R.drawable.ic_home_black_24dp
            } else R.drawable.ic_menu_black_24dp
    }

    /**
     * These views and the adapter are assigned in initViews, and touching them earlier throws
     * because they are lateinit.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var topHeader: TopMostHeaderView
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: AssetsAdapter
    lateinit var notificationView: NotificationPageView
    final override fun initViews() {
        setLayoutResources(R.layout.activity_overview, 0, R.layout.assets_header, R.layout.assets_toolbar)
        super.initViews()
        setHomeIndicator(getLayoutId())
        // The notification view must be found before showUnreadMessage, which sets its listener
        // and visibility.
        notificationView = findViewById(R.id.assets_notification_page_view)
        swipeRefresh = findViewById(R.id.refresh_android)
        topHeader = findViewById(R.id.upper_header)
        recyclerView = findViewById(R.id.assets_overview_recycler_view)
        showUnreadMessage()

        // create an adapter
        adapter = AssetsAdapter(this, AssetsActivityHolder(this))
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // Pull-to-refresh always fetches from the server, while the first load below may reuse the
        // overview held in the session.
        swipeRefresh.setOnRefreshListener { loadOverview(true) }
        loadOverview(false)
    }

    /**
     * Sets that the message has been read and that it also should be marked as such in the storage, then shows the next
     * one if it exists
     *
     * @param maintenanceMessageCache the maintenance message cache
     * @param messageModel the model to be marked as read
     */
    fun markMessageAsRead(maintenanceMessageCache: MaintenanceMessageCache, messageModel: MaintenanceMessageModel) {
        // Hides the current message first, and showUnreadMessage makes the view visible again only
        // if another unread message remains.
        notificationView.setVisibility(View.GONE)
        // The message is matched by messageId in a freshly loaded list rather than through the
        // passed instance, so only the first stored copy with that id is flagged; with no match
        // the list is stored back unchanged.
        val messages = maintenanceMessageCache.loadMessages()
        var messageToMarkAsRead: MaintenanceMessageModel? = null
        for (message in messages) {
            if (message.messageId == messageModel.messageId) {
                messageToMarkAsRead = message
                break
            }
        }
        if (messageToMarkAsRead != null) {
            messageToMarkAsRead.read = true
        }
        // The whole list, including the flag just set, is serialized with the cache's Gson and
        // written back to its preferences.
        val messagesAsJSONString: String = maintenanceMessageCache.gson.toJson(messages)
        maintenanceMessageCache.preferences.putString("mntnc_msgs", messagesAsJSONString)
        showUnreadMessage()
    }

    /**
     * Sets up the view with the contents from the load overview server call
     *
     * @param overviewResponse the network response containing the contents to be shown
     * @param permissionAndDefaultResponse the permissions and defaults used for the asset titles
     */
    fun showOverview(overviewResponse: OverviewResponse?, permissionAndDefaultResponse: PermissionAndDefaultResponse?) {

        // set the title and total amount
        val totalAmount = getString(R.string.assets_title)
        // The header total is formatted with the currency code as it stands before the update
        // below.
        val defaultCurrency: String? = BaseApplication.getInstance().getCurrencyCode()
        val isPostfixShown: Boolean = CardConfig.isCurrencyPostfixShown()
        // Without a response or a summary, the header shows an empty amount.
        val formattedTotalAmount: String? =
            if (overviewResponse != null && overviewResponse.getSummary() != null) overviewResponse.getSummary()
                .getTotal().formatAmountAndCurrencyWithSign(true, defaultCurrency, isPostfixShown) else ""
        topHeader.bindTexts(
            BaseApplication.getInstance().getConfig()!!.getConfig("assets").getBoolean("showTotalAmount"),
            totalAmount, formattedTotalAmount
        )
        setTitle(totalAmount)
        // The application currency is replaced by the summary total's currency, or kept when there
        // is no summary; it is read back below, so every portfolio, category and asset amount uses
        // this updated code.
        val transactionCurrency: String? =
            if (overviewResponse != null && overviewResponse.getSummary() != null) overviewResponse.getSummary()
                .getTotal().getFormattedCurrency(BaseApplication.getInstance().getCurrencyCode()) else BaseApplication.getInstance().getCurrencyCode()
        BaseApplication.getInstance().setCurrencyCode(transactionCurrency)
        val assetsList: MutableList<AssetsPortfolioModel> = ArrayList()
        val currency: String? = BaseApplication.getInstance().getCurrencyCode()
        val showPostfix: Boolean = CardConfig.isCurrencyPostfixShown()
        var overviewDisplayModel: AssetsDisplayModel? = null
        // The display model is built only when the response, the permissions and a currency are
        // all present.
        if (overviewResponse != null && permissionAndDefaultResponse != null && currency != null) {

            // buildings portfolios from 'accountDepotsGrouped'
            val accountDepotsGrouped: List<AccountDepotsGrouped>? = overviewResponse.getAccountDepotsGrouped()
            if (accountDepotsGrouped != null) {
                // This is computed from the group count and passed inverted to each
                // AssetsPortfolioModel, so one group gives false and two or more give true.
                val singlePortfolio = overviewResponse.getAccountDepotsGrouped().size == 1

                // the first portfolio becomes the preferred one if none is marked as such
                val hasPreferredCustomer = accountDepotsGrouped.any { it.isPreferredCustomer() }
                if (accountDepotsGrouped.size > 0 && !hasPreferredCustomer) {
                    accountDepotsGrouped[0].setPreferredCustomer(true)
                }
                for (grouped in accountDepotsGrouped) {
                    val categories = grouped.getCategories()
                    val categoryModels = ArrayList<AssetsCategoriesModel?>()
                    if (categories != null) {
                        // Only the first category of a preferred group carries the preferred flag,
                        // because it is reset to false after each entry, null ones included; for
                        // example, categories [null, A, B] in a preferred group give A and B
                        // false.
                        var preferredCustomer = grouped.isPreferredCustomer()
                        for (category in categories) {
                            val categoryModel: AssetsCategoriesModel?
                            if (category != null) {
                                val assets = ArrayList<AssetsModel?>()
                                if (category.getAccounts() != null) {
                                    val accountList = category.getAccounts().getAccountList()
                                    val accountAssets = ArrayList<AssetsModel>()
                                    if (accountList != null) {
                                        for (account in accountList) {
                                            // Accounts are kept only when authorized, while every
                                            // depot below is kept, and accounts come before depots
                                            // within a category.
                                            if (account.isAuthorized()) {
                                                accountAssets.add(AssetsModel(account))
                                            }
                                        }
                                    }
                                    assets.addAll(accountAssets)
                                }
                                if (category.getDepots() != null) {
                                    val depotList = category.getDepots().getDepotList()
                                    val depotAssets = ArrayList<AssetsModel>()
                                    if (depotList != null) {
                                        for (depot in depotList) {
                                            depotAssets.add(AssetsModel(depot))
                                        }
                                    }
                                    assets.addAll(depotAssets)
                                }
                                val accountModels = ArrayList<AssetsAccountModel>()
                                for (asset in assets) {
                                    val item: SelectableItem?
                                    if (asset != null) {
                                        // The currency is shown when postfixes are configured or
                                        // the asset's currency differs from the app currency; with
                                        // EUR as the app currency and postfixes off, a USD asset
                                        // shows USD and a EUR asset shows an empty string.
                                        val showCurrency = showPostfix || currency != asset.getCurrency(currency)
                                        item = SelectableItem(
                                            asset.getAssetTitle(permissionAndDefaultResponse).getText(),
                                            asset.getAssetDescription().getText(), asset.getBalance(),
                                            if (showCurrency) asset.getCurrency(currency) else "", false
                                        )
                                    } else {
                                        item = null
                                    }
                                    // Null assets produce no item and are skipped, so a category's
                                    // account list can be shorter than its assets.
                                    if (item != null) {
                                        accountModels.add(AssetsAccountModel(asset, item))
                                    }
                                }
                                categoryModel = AssetsCategoriesModel(
                                    category.getName(),
                                    category.getAmount().formatAmountAndCurrencyWithSign(false, currency, showPostfix),
                                    accountModels, true, true, preferredCustomer
                                )
                            } else {
                                categoryModel = null
                            }
                            // A null category still adds a null entry, so categoryModels keeps the
                            // same length and order as the response's categories.
                            categoryModels.add(categoryModel)
                            preferredCustomer = false
                        }
                    }
                    // The total label is read, and uppercased with the default locale when the
                    // config flag is set, once per group.
                    var totalText = getString(R.string.assets_total)
                    if (ConfigFlags.getConfigFlag("assets", "useAllCapsTotalTextHolder")) {
                        totalText = totalText.uppercase(Locale.getDefault())
                    }
                    // The group total passes showPostfix for both of its formatting options,
                    // whereas the portfolio amount below uses a freshly read postfix setting.
                    val totalModel = AssetsTotalModel(
                        totalText,
                        grouped.getAmount().formatAmountAndCurrency(false, currency, showPostfix, showPostfix)
                    )
                    val postfixShown = CardConfig.isCurrencyPostfixShown()
                    assetsList.add(
                        AssetsPortfolioModel(
                            grouped.getName(),
                            grouped.getAmount().formatAmountAndCurrencyWithSign(false, currency, postfixShown),
                            categoryModels, totalModel, !singlePortfolio, true, grouped.isPreferredCustomer()
                        )
                    )
                }
            }
            // This model is also built when there are no groups, giving an empty portfolio list.
            overviewDisplayModel = AssetsDisplayModel(assetsList)
        }
        // An empty portfolio list rebuilds the adapter with no model and no timestamp.
        if (overviewDisplayModel!!.getPortfolioList().size == 0) {
            adapter.rebuildItems(null, "")
        } else {
            val dateFormat: SimpleDateFormat = DateUtils.isoFormat
            val calendar = Calendar.getInstance()
            // The current time is formatted for the timestamp passed with the list.
            val time = DateFormats.formatDate(Date(calendar.getTimeInMillis()), 42.toByte())
            adapter.rebuildItems(
                overviewDisplayModel,
                if (StringUtils.isNotBlank(time)) time.substring(0, time.length - 3) else ""
            )
        }
        // Ends the refresh spinner that loadOverview turns on.
        swipeRefresh.setRefreshing(false)
    }

    /**
     * Actual service call
     *
     * @param force whether to load the overview from the server instead of using the one of the session
     */
    fun loadOverview(force: Boolean) {
        // The spinner is turned off by showOverview or by the early exit below.
        swipeRefresh.setRefreshing(true)
        val sessionData: Session? = BaseApplication.getInstance().getLoginManager().getSessionData()
        val permissionAndDefaultResponse: PermissionAndDefaultResponse? =
            if (sessionData != null) sessionData.getPermissionsAndDefaultsResponse() else null
        // Without a session or its permissions and defaults, the user is logged out and nothing is
        // loaded.
        if (sessionData == null || permissionAndDefaultResponse == null) {
            swipeRefresh.setRefreshing(false)
            BaseApplication.getInstance().getLoginManager().logout(this)
            return
        }
        // A forced load goes to the overview service, whose callback gets this activity and the
        // permissions needed to build asset titles.
        if (force) {
            BaseApplication.getInstance().getServiceConfig().overviewService.forActivity(this)
                .enqueue(OverviewCallback(this, this, permissionAndDefaultResponse))
        } else {
            val overviewResponse: OverviewResponse? =
                BaseApplication.getInstance().getLoginManager().getSessionData().getOverviewResponse()
            // Without a forced load, the overview cached in the session is shown directly, and the
            // service is called only when none is cached.
            if (overviewResponse != null) {
                showOverview(overviewResponse, permissionAndDefaultResponse)
            } else {
                BaseApplication.getInstance().getServiceConfig().overviewService.forActivity(this)
                    .enqueue(OverviewCallback(this, this, permissionAndDefaultResponse))
            }
        }
    }

    /**
     * Shows the first unread maintenance message, if there is one.
     */
    fun showUnreadMessage() {
        // A new cache is created on each call and captured by the listener, so markMessageAsRead
        // writes through this same instance.
        val maintenanceMessageCache = MaintenanceMessageCache()
        var unreadMessageToShow: MaintenanceMessageModel? = null
        val messages = maintenanceMessageCache.loadMessages()
        // Sorting is skipped for zero or one message, and the comparator decides which unread
        // message comes first.
        if (messages.size > 1) {
            messages.sortWith(MaintenanceMessageComparator())
        }
        for (message in messages) {
            if (!message.read) {
                unreadMessageToShow = message
                break
            }
        }
        // If every message is read, the view's visibility is left as it is; markMessageAsRead
        // hides it before calling here.
        if (unreadMessageToShow != null) {
            val messageToShow: MaintenanceMessageModel = unreadMessageToShow
            notificationView.setListener { markMessageAsRead(maintenanceMessageCache, messageToShow) }
            notificationView.setNotificationLevelInformation(messageToShow)
            notificationView.setVisibility(View.VISIBLE)
        }
    }
}
