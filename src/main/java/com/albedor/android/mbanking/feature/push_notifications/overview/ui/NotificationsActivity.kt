/*
 * Hosts the notifications settings screen, with two tabs kept in step with a ViewPager2. initViews
 * builds the layout, tabs and pager, then wires two view models. The factory-built
 * PushNotificationsOverviewViewModel reports save and push state. The activity-scoped
 * NotificationsOverviewViewModel passes the save state on to the topics fragment. Push token
 * registration is checked when the screen opens, and again whenever the model asks for it. On
 * destroy the repository's session is stopped and its analytics events are submitted.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseApplication
import app.notifications.adapter.NotificationsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import com.typesafe.config.Config as AppConfig
import devices.PushNotificationsViewModel
import app.ui.host.CollapsingToolbarActivity
import resources.R

class NotificationsActivity : CollapsingToolbarActivity() {

    /**
     * Built by BaseViewModelFactory in initViews and used from then on, including in onDestroy.
     */
    lateinit var viewModel: PushNotificationsOverviewViewModel
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    /**
     * Only used as a channel: the save state is written here so the fragments that share this
     * activity scope can observe it.
     */
    private val viewModelLazy: NotificationsOverviewViewModel by viewModels()

    override fun getFeatureKey(): String {
        return "notificationsSettings"
    }

    /**
     * Each tab uses a custom layout. If that layout has no lbl_tabTitle view, the tab is still
     * added, without a title.
     */
    fun addTab(title: String, useAllCaps: Boolean) {
        val tab = tabLayout.newTab().setCustomView(R.layout.tab_main_layout)
        val customView = tab.customView
        val tabTitle = customView?.findViewById<TextView>(R.id.lbl_tabTitle)
        if (tabTitle != null) {
            tabTitle.text = title
            tabTitle.isAllCaps = useAllCaps
        }
        tabLayout.addTab(tab)
    }

    override fun getLayoutId(): Int {
        return R.drawable.drawable_close
    }

    override fun handlesBackNavigation(): Boolean {
        return true
    }

    override fun initViews() {
        setLayoutResources(
            R.layout.activity_notifications,
            0,
            R.layout.content_scrolling_information,
            R.layout.scrolling
        )
        super.initViews()
        tabLayout = findViewById(R.id.tab_tabLayout)
        viewPager = findViewById(R.id.vp_viewpager)

        setHomeIndicator(R.drawable.drawable_close)
        setTitle(getString(R.string.notifications_title))
        setSecondaryTitle(getString(R.string.notifications_title))

        val config: AppConfig = BaseApplication.getInstance().getConfig()!!
        // Typesafe Config getBoolean throws if "useAllCapsTabs" is missing, so the config must
        // define it.
        val useAllCaps = config.getBoolean("useAllCapsTabs")
        addTab(getString(R.string.notifications_first_tab), useAllCaps)
        addTab(getString(R.string.notifications_second_tab), useAllCaps)

        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // With two tabs, a limit of 2 keeps both pages alive, and switching tabs does not rebuild
        // them.
        viewPager.offscreenPageLimit = 2
        val notificationsPagerAdapter =
            NotificationsPagerAdapter(this, tabLayout.tabCount)
        viewPager.adapter = notificationsPagerAdapter

        // The listener and the callback sync in both directions. The loop stops because
        // reselecting a tab and setting the current page again both do nothing.
        tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        viewPager.registerOnPageChangeCallback(TabPageChangeCallback(this))

        val factory = BaseViewModelFactory(this, ViewModelTypes.NOTIFICATIONS)
        viewModel =
            ViewModelProvider(this, factory)[PushNotificationsOverviewViewModel::class.java]

        viewModel.saveEnabled.observe(this) { forwardToViewModel(this, it) }
        // Registered after viewModel is assigned, because both observers read it.
        viewModel.pendingPushEnabled.observe(this) { handleTokenUpdate(this, it) }

        refreshFirebaseToken()
    }

    private fun forwardToViewModel(activity: NotificationsActivity, it: Boolean) {
        activity.viewModelLazy.enabled.value = it
    }

    private fun handleTokenUpdate(activity: NotificationsActivity, it: Boolean) {
        if (it) {
            // Set back to false before refreshing, so the observer's next call sees false and does
            // not register again.
            activity.viewModel.pendingPushEnabled.value = false
            activity.refreshFirebaseToken()
        }
    }

    /**
     * A missing "FirebaseTokenSet" flag counts as set, so the token is only registered when the
     * flag is stored as false. The flag is read again afterwards to decide whether dialogRequest
     * becomes true.
     */
    fun refreshFirebaseToken() {
        val sharedPreferences = BaseApplication.getInstance().getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE)
        if (!sharedPreferences.getBoolean("FirebaseTokenSet", true)) {
            BaseApplication.getInstance().registerPushToken()
        }
        viewModel.dialogRequest.value = !sharedPreferences.getBoolean("FirebaseTokenSet", true)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A press outside the focused EditText clears its focus and hides the keyboard. The event
        // is still passed on in every case.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast throws ClassCastException if the repository is another type.
        val repository = viewModel.repository as PushNotificationsViewModel
        repository.deviceService.pinpointManager.sessionClient.stopSession()
        repository.deviceService.pinpointManager.analyticsClient.submitEvents()
    }
}
