/*
 * Runs the welcome screen shown before activation. It binds the layout, scales the splash bitmap
 * once the image view is measured, builds the configured welcome feature list and decides when the
 * start-activation button gets its click listener. onCreateScreen calls checkMaintenance and then
 * checkSecureAppUsage; each either attaches the listener or leaves activation blocked behind the
 * shared notification view. Maintenance results arrive through MaintenanceViewModel LiveData
 * observers. These show the current message, persist the reported list in MESSAGE_CACHE under
 * "mntnc_msgs" and toggle the progress bar. Clicks, resumes and activity results hand off to the
 * AuthenticationFlowCoordinator returned by the activation service, which starts or routes the
 * login flow.
 */
package com.albedor.android.mbanking.feature.activation

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albedor.android.mbanking.base.feature.model.Feature
import com.albedor.android.mbanking.base.feature.model.FeatureInfo
import com.albedor.android.mbanking.base.notification.view.NotificationPageView
import com.albedor.android.mbanking.base.service.controller.MockDataUtils
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity
import com.albedor.android.mbanking.base.toolbar.TopSectionView
import com.albedor.android.mbanking.base.utils.model.AlertDialogParams
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel
import com.typesafe.config.ConfigException
import app.features.ActivationCounter as ContractUtils
import app.base.BaseApplication
import app.base.ConfigFlags
import app.base.PreferenceAccessor
import app.base.SplashImageCallback as SplashBitmapListener
import app.base.SplashImageLoader
import app.base.BaseActivity3 as SystemInsets
import app.common2.AlertDialogs
import java.util.Arrays
import java.util.Calendar
import app.maintenance.MaintenanceMessageCache
import app.ui.animation.NotificationActionListener
import org.apache.commons.lang3.StringUtils
import app.prefs.AppPrefs
import app.maintenance.data.ErgonAirlockCallback
import app.maintenance.data.JemmicUSafeCallback
import app.maintenance.data.MaintenanceRepositoryImpl
import app.resources.DimenIds
import resources.LayoutIds
import resources.MenuIds
import app.resources.StringIds
import app.resources.ViewIds
import preferences.PreferenceStore
import app.ui.host.ConfigViewUtils
import app.common.BitmapScaler
import app.common.CardConfig
import app.common.FirstStartDialogListener
import app.common.PermissionUtils
import app.common.AlertDialogs as TouchIdUtils
import app.maintenance.sort.MaintenanceViewModel

/**
 * Welcome screen.
 */
class ActivationWelcomeActivity : SplashImageLoader() {
    /**
     * Assigned from the inflated layout in onCreateScreen, like the other view fields here;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainImage: ImageView
    lateinit var startActivation: Button
    lateinit var progressBar: View
    lateinit var logoContent: TopSectionView
    lateinit var welcomeFeaturesList: RecyclerView
    /**
     * Taken from mainImage right after loadSplashImage; the layout listener later scales it to the
     * view's measured size.
     */
    lateinit var bitmapIcon: Bitmap
    /**
     * Only assigned in checkMaintenance when maintenance and at least one provider are enabled, so
     * observeViewModel and the provider requests must run after that assignment.
     */
    lateinit var viewModel: MaintenanceViewModel
    lateinit var maintenancePageNotification: NotificationPageView
    /**
     * Opens the system security settings; created in onCreateScreen before checkSecureAppUsage
     * attaches it to the notification button.
     */
    lateinit var secureUsageListener: NotificationActionListener
    lateinit var layout: ConstraintLayout
    /**
     * Kept in a field so the listener can unregister itself from the view tree observer once it
     * has seen a non-zero height.
     */
    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Monitor for the layout callback, so that the height check, unregistering and scaling run as
     * one step.
     */
    val lock = Any()
    /**
     * The same instance is handed to the adapter in setupFeatureList; filterWelcomeFeatures edits
     * it in place instead of replacing it.
     */
    @JvmField
    val welcomeFeatures: MutableList<FeatureInfo>

    init {
        // Runs during construction, before onCreateScreen, so BaseApplication's config must
        // already be non-null here or the !! in getWelcomeFeatures throws.
        welcomeFeatures = getWelcomeFeatures().toMutableList()
    }

    /**
     * Observer for the current maintenance message. A message blocks activation: it slides the
     * button 1000 px down over 100 ms, after which the end listener hides it, then shows the
     * notification and trims the feature list. Null enables the button instead.
     */
    fun handleMaintenanceMessage(messageModel: MaintenanceMessageModel?) {
        if (messageModel != null) {
            startActivation.animate().translationYBy(1000f).setDuration(100).setListener(ActivationAnimationEndListener(this)).start()
            maintenancePageNotification.apply {
                setNotificationLevelInformation(messageModel)
                visibility = View.VISIBLE
            }
            filterWelcomeFeatures()
        } else {
            setStartActivationListener()
        }
    }

    /**
     * Observer for the view model's error stream; the Boolean is ignored and the button is enabled
     * for every value.
     */
    fun onActivationChanged(hasNoContracts: Boolean) {
        setStartActivationListener()
    }

    /**
     * Keeps the stored messages that are still reported and adds the new ones; no messages clears the store.
     */
    fun storeMaintenanceMessages(messages: List<MaintenanceMessageModel>) {
        // The button is enabled on every list update, before the cache is touched, even when the
        // list is empty.
        setStartActivationListener()
        val cache = MESSAGE_CACHE
        val storedMessages = cache.loadMessages()
        if (messages.isNotEmpty()) {
            // Keeps stored entries whose messageId is among the reported ones, preferring the
            // stored copy. Example: stored {A,B} with reported {B,C} keeps stored B and then
            // appends C, giving [B, C].
            val validMessages = storedMessages.filter { stored ->
                messages.any { message -> message.messageId == stored.messageId }
            }.toMutableList()
            // Appends reported messages not yet in the kept list, so a messageId that is reported
            // twice is written only once.
            for (message in messages) {
                if (validMessages.firstOrNull { stored -> stored.messageId == message.messageId } == null) {
                    validMessages.add(message)
                }
            }
            // Saved as JSON under "mntnc_msgs", the same key checkMaintenance rewrites when it
            // drops expired entries.
            cache.storage.putString("mntnc_msgs", cache.gson.toJson(validMessages))
        } else {
            // An empty report stores an empty JSON array, discarding every previously stored
            // message.
            cache.storage.putString("mntnc_msgs", cache.gson.toJson(emptyList<MaintenanceMessageModel>()))
        }
    }


    /**
     * Runs right after checkMaintenance in onCreateScreen; on a secured device it only enables the
     * button, so either check may be the one that attaches the click listener.
     */
    fun checkSecureAppUsage() {
        // The !! throws if the application returns no fingerprint service.
        val manager = BaseApplication.getInstance().getFingerprintService()!!
        // The device counts as unsecured only when it has neither a secure keyguard nor
        // fingerprint available.
        if (!manager.isKeyguardSecure && !manager.isFingerprintAvailable) {
            // With secureAppUsage.enabled, an unsecured device is blocked: the button slides away
            // and is hidden, and the notification's button opens security settings through
            // secureUsageListener.
            val shouldEnforce = CardConfig.getConfigNode("secureAppUsage").getBoolean("enabled")
            if (shouldEnforce) {
                startActivation.animate().translationYBy(1000f).setDuration(100).setListener(ActivationAnimationEndListener(this)).start()
                val notification = maintenancePageNotification
                val title = getString(StringIds.secureUsageTitle)
                val message = getString(StringIds.secureUsageMessage)
                val buttonText = getString(StringIds.secureUsageButton)
                val settingsListener = secureUsageListener
                // Reuses the notification view that maintenance messages use, so whichever path
                // writes to it last decides what it shows.
                notification.showInformation(title, message, false, false)
                notification.clearAnimation()
                notification.setNotificationMessage(message, false, true)
                notification.visibility = View.VISIBLE
                notification.setNotificationButton(buttonText, null)
                notification.setListener(settingsListener)
                // Cuts the feature list to the call-bank and contact entries, as a maintenance
                // message does.
                filterWelcomeFeatures()
            } else if (applicationContext != null) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                // Defaults to true, so the first unsecured launch shows the notice.
                val showSoftNotification = prefs.getBoolean("show_soft_notification", true)
                if (showSoftNotification) {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                    val editor = prefs.edit()
                    editor.putBoolean("show_soft_notification", false)
                    editor.apply()
                    maintenancePageNotification.showInformation(getString(StringIds.softNotificationTitle), getString(StringIds.softNotificationMessage), false, true)
                    maintenancePageNotification.visibility = View.VISIBLE
                }
            }
        } else {
            setStartActivationListener()
        }
    }

    /**
     * Confirms the demo login from the demo mode dialog
     * @param dialogInterface dialog interface
     * @param which button
     */
    private fun onDemoLoginConfirmed(dialogInterface: DialogInterface?, which: Int) {
        MockDataUtils.saveFirstStartInPreferences()
        MockDataUtils.performDemoLogin(this, BaseApplication.getInstance().getLoginManager())
    }

    /**
     * click on start activation button listener
     * @param view view
     */
    private fun onStartActivationClick(view: View?) {
        // Activation needs READ_PHONE_STATE; without it the click only requests the permission and
        // goes no further.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestPhonePermission(this, false)
        } else {
            val isDemoLoginEnabled = BaseApplication.getInstance().getConfig()!!.getBoolean("enableDemoMode")
            val shouldShowDemoPopup = PreferenceAccessor.getPreferenceBoolean("shouldShowDemoModePopup")
            // The demo path needs three things: a saved first start, the shouldShowDemoModePopup
            // preference and enableDemoMode in config. Otherwise the regular login flow starts.
            if (MockDataUtils.isFirstStartSavedInPreferences() && shouldShowDemoPopup && isDemoLoginEnabled) {
                // Enabled first; shouldPerformDemoLogin then chooses between the demo popup and
                // the regular login flow.
                MockDataUtils.enableOneShotDemoLogin()
                // perform demo login?
                if (MockDataUtils.shouldPerformDemoLogin(this)) {
                    showDemoModePopup()
                } else {
                    (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).startLoginFlow(this)
                }
            } else {
                (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).startLoginFlow(this)
            }
        }
    }

    /**
     * click on items in welcome screen
     * @param featureIdentifier feature identifier
     */
    private fun onFeatureClicked(featureIdentifier: String?) {
        // Only identifiers accepted by StringUtils.isNotBlank go on; the !! below depends on this check.
        if (!StringUtils.isNotBlank(featureIdentifier)) {
            return
        }
        // Matched by substring, so any identifier containing the dalvoDor name needs the
        // phone-state permission.
        if (featureIdentifier!!.contains(Feature.dalvoDor.featureName) &&
            !PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
        ) {
            PermissionUtils.requestPhonePermission(this, false)
        } else {
            // The !! throws if no account service is returned; the identifier is passed on exactly
            // as clicked.
            BaseApplication.getInstance().createAccountService()!!.openFeatureByName(this, featureIdentifier)
        }
    }

    private fun showDemoModePopup() {
        // Confirming runs onDemoLoginConfirmed, which saves the first start and then performs the
        // demo login.
        val confirmListener = DialogInterface.OnClickListener { dialogInterface, which -> onDemoLoginConfirmed(dialogInterface, which) }
        val dontShowAgainCheckBoxListener = FirstStartDialogListener()
        val alertDialogParams = AlertDialogParams(
            this, null, confirmListener,
            dontShowAgainCheckBoxListener, getString(StringIds.demoModeTitle), getString(StringIds.demoModeMessage), getString(StringIds.demoModeConfirm)
        )
        AlertDialogs.showParamsDialog(alertDialogParams, false)
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.activationWelcome
    }

    override fun getMenuId(): Int {
        return MenuIds.activationWelcome
    }

    @Synchronized
    override fun onCreateScreen(savedInstanceState: Bundle?) {
        // With an unprocessed document pending, the login flow starts before the screen is built;
        // the setup below still runs, since nothing returns early.
        if (AppPrefs.hasUnprocessedDocument()) {
            (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).startLoginFlow(this)
        }
        super.onCreateScreen(savedInstanceState)
        layout = findViewById(ViewIds.layout)
        mainImage = findViewById(ViewIds.mainImage)
        startActivation = findViewById(ViewIds.startActivation)
        logoContent = findViewById(ViewIds.logoContent)

        maintenancePageNotification = findViewById(ViewIds.maintenancePageNotification)
        progressBar = findViewById(ViewIds.progressBar)
        welcomeFeaturesList = findViewById(ViewIds.welcomeFeaturesList)
        // Adds the system bottom inset to the welcome padding dimension so the layout's bottom
        // edge stays clear of that inset.
        val bottomPadding: Int = SystemInsets.bottomInset + getResources().getDimension(DimenIds.welcomeBottomPadding).toInt()
        layout.setPadding(0, 0, 0, bottomPadding)
        loadSplashImage(mainImage)
        // The cast requires mainImage to hold a BitmapDrawable after loadSplashImage; any other
        // drawable throws ClassCastException.
        bitmapIcon = (mainImage.getDrawable() as BitmapDrawable).getBitmap()
        // The remote splash image is requested only when the flag is on and a dynamic image is
        // configured; the result goes to SplashBitmapListener.
        if (ConfigFlags.getConfigFlag("dynamicSplashWelcome", "enabled") &&
            BaseApplication.getInstance().resourceProvider.dynamicSplashWelcomeImage != null
        ) {
            try {
                val service = BaseApplication.getInstance().getServiceConfig().getPublicController()
                service.dispatchRequest(
                    this,
                    BaseApplication.getInstance().resourceProvider.dynamicSplashWelcomeImage,
                    service.httpClient,
                    Bitmap::class.java
                ).addCallback(SplashBitmapListener(this))
            } catch (e: ConfigException) {
                // A missing config path is only logged, and the image already loaded above stays
                // in place.
                e.printStackTrace()
            }
        }
        // Logo visibility and alignment are read from config keys under welcomeScreen.
        val logoVisibilityKey = "welcomeScreen.logoVisibility"
        val logoVisibility = ConfigViewUtils.getVisibility(logoVisibilityKey)
        logoContent.setLogoVisibility(logoVisibility)
        val logoAlignmentKey = "welcomeScreen.alignLogo"
        val logoGravity = ConfigViewUtils.getGravity(logoAlignmentKey)
        logoContent.setLogoAlignment(logoGravity)
        setupFeatureList()
        // The button caption depends on whether any contract is already activated.
        val hasContracts: Boolean = !ContractUtils.hasNoActivatedContracts(this)
        startActivation.setText(if (hasContracts) StringIds.activationButtonWithContracts else StringIds.activationButtonWithoutContracts)
        AlertDialogs.applyButtonCaps(startActivation)
        // Layout passes with height 0 are ignored and the listener stays registered; the first
        // positive height unregisters it and scales the bitmap once.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            synchronized(lock) {
                if (mainImage.getHeight() > 0) {
                    mainImage
                        .getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener)
                    BitmapScaler.scaleToView(bitmapIcon, mainImage)
                }
            }
        }
        mainImage.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        secureUsageListener = NotificationActionListener {

            this@ActivationWelcomeActivity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
        // Both branches make the same two calls in the same order, so the intent flags do not
        // change what happens.
        if (intent.flags == Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) {
            checkMaintenance()
            checkSecureAppUsage()
        } else {

            // refresh data
            checkMaintenance()
            checkSecureAppUsage()
        }
    }

    override fun onScreenStarted() {
        // Runs on every start, so returning to this screen repeats the coordinator's post-login
        // routing.
        super.onScreenStarted()
        (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).routeAfterLogin(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 142, a logged-in user is routed onward. Otherwise, result code 201
        // resets the coordinator and opens LoginActivity; other result codes do nothing here.
        if (requestCode == 142) {
            if (BaseApplication.getInstance().getLoginManager().isLoggedIn) {
                (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).routeAfterLogin(this)
            } else {
                if (resultCode == 201) {
                    val coordinator = BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator
                    coordinator.reset()
                    ActivationNavigator.launchActivity(this, LoginActivity::class.java)
                    // Set after reset(), so the reset call above cannot clear it.
                    coordinator.scanSkipped = true
                }
            }
        }
        // super receives every result, including those for request code 142.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back presses are ignored while a login is in progress, so the screen cannot close
        // mid-login.
        if (!BaseApplication.getInstance().getLoginManager().isLoginInProgress) {
            super.onBackPressed()
        }
    }

    override fun onResumeScreen() {
        (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).reset()
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            super.onResumeScreen()
            // The notifications flag is read here and cleared below, so a fingerprint-driven login
            // flow starts at most on the resume that found it set.
            if (BaseApplication.getInstance().isNotificationsEnabled()) {
                val flowCoordinator = BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator
                if (TouchIdUtils.isTouchIdEnabled() && !flowCoordinator.fingerprintDone) {
                    (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).startLoginFlow(this)
                }
            }
            BaseApplication.getInstance().setNotificationsEnabled(false)
            val directActivationConfigEnabled = BaseApplication.getInstance().getConfig()!!.getConfig(Feature.directActivation.toString()).getBoolean("enabled")
            val hasNoContracts = ContractUtils.hasNoActivatedContracts(this)
            // The direct-activation login starts only when config enables it, it has not been
            // shown yet and no contract is activated. Failing any of these, only the goToLogin
            // general preference can still start the flow.
            if (!directActivationConfigEnabled || PreferenceStore().getBoolean("PREF_DIRECT_ACTIVATION_SHOWN", false) || !hasNoContracts) {
                val generalPreferences = BaseApplication.getInstance().getGeneralPreferences()
                // A missing general-preferences object counts as goToLogin false.
                val goToLoginPreference = generalPreferences?.getBoolean("goToLogin", false) ?: false
                if (!goToLoginPreference) {
                    return
                }
            }
            (BaseApplication.getInstance().getActivationService() as AuthenticationFlowCoordinator).startLoginFlow(this)
            // Recorded after the flow starts, so later resumes take the goToLogin branch above.
            PreferenceStore().putBoolean("PREF_DIRECT_ACTIVATION_SHOWN", true)
        }
    }

    /**
     * Keeps only features titled exactly "callBank" or "contact", in their original order;
     * [callBank, cards, contact] becomes [callBank, contact].
     */
    private fun filterWelcomeFeatures() {
        // Removal works on a copy because removing from welcomeFeatures while iterating it would
        // throw ConcurrentModificationException.
        val copy: List<FeatureInfo> = ArrayList<FeatureInfo>(welcomeFeatures)
        for (featureInfo: FeatureInfo in welcomeFeatures) {
            if (featureInfo.title != "callBank" && featureInfo.title != "contact") {
                (copy as ArrayList<FeatureInfo>).remove(featureInfo)
            }
        }
        // Refills the same list instance the adapter holds, then refreshes the RecyclerView.
        welcomeFeatures.clear()
        welcomeFeatures.addAll(copy)
        welcomeFeaturesList.getAdapter()?.notifyDataSetChanged()
    }

    private fun setStartActivationListener() {
        // Replaces any earlier listener, so repeated calls from the various checks just set the
        // same handler again.
        startActivation.setOnClickListener(View.OnClickListener { view: View -> onStartActivationClick(view) })
    }

    private fun observeViewModel() {
        // Observed with this activity as lifecycle owner, so LiveData stops delivering once it is
        // destroyed.
        viewModel.currentMessage.observe(this, Observer { messageModel -> handleMaintenanceMessage(messageModel) })
        viewModel.validMessages.observe(this, Observer { messages -> storeMaintenanceMessages(messages) })
        viewModel.error.observe(this, Observer { hasNoContracts -> onActivationChanged(hasNoContracts) })
        viewModel.loading.observe(this, Observer { loading -> updateProgressVisibility(loading) })
    }

    private fun setupFeatureList() {
        // Item clicks pass the feature identifier to onFeatureClicked, which handles the
        // permission check and opens the feature.
        val adapter = ActivationWelcomeAdapter(this, welcomeFeatures) { featureIdentifier -> onFeatureClicked(featureIdentifier) }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        welcomeFeaturesList.setLayoutManager(layoutManager)
        welcomeFeaturesList.setAdapter(adapter)
    }

    private fun getWelcomeFeatures(): List<FeatureInfo> {
        val welcomeFeatures: List<FeatureInfo>
        // Without welcomeScreen.welcomeFeatureList the screen shows no features.
        if (!BaseApplication.getInstance().getConfig()!!.hasPath("welcomeScreen.welcomeFeatureList")) {
            welcomeFeatures = ArrayList<FeatureInfo>()
        } else {
            val featuresString = BaseApplication.getInstance().getConfig()!!.getString("welcomeScreen.welcomeFeatureList")
            // StringUtils.split treats adjacent separators as one, so "a;;b" yields [a, b], and a
            // blank string yields an empty list.
            val featureIds: List<String> = Arrays.asList(*StringUtils.split(featuresString, ';'))
            welcomeFeatures = BaseApplication.getInstance().createFeatures()!!
                .getEnabledFeaturesFromList(this, featureIds)
            // Once the list path exists, maxFeaturesOnWelcomeScreen must exist too, or getInt
            // throws. Example: 5 enabled features with a max of 3 return the first 3; 2 features
            // return both.
            val maxEntries = BaseApplication.getInstance().getConfig()!!.getInt("welcomeScreen.maxFeaturesOnWelcomeScreen")
            if (welcomeFeatures.size >= maxEntries) {
                // subList is a view over the list; the init block copies it with toMutableList
                // before it is ever edited.
                return welcomeFeatures.subList(0, maxEntries)
            }
        }
        return welcomeFeatures
    }

    private fun updateProgressVisibility(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * If maintenance is off or no provider is enabled, the button is enabled at once. Otherwise it
     * has no listener until one of the view-model observers sets one.
     */
    private fun checkMaintenance() {
        val hasMaintenanceEnabled =
            CardConfig.getConfigNode("maintenance").getBoolean("enabled")
        if (hasMaintenanceEnabled) {
            val providers = BaseApplication.getInstance().getConfig()!!.getStringList("maintenance.providers")
            // A provider counts only if its own config flag is enabled.
            val enabledProviders: List<String> = providers.filter { s: String -> ConfigFlags.getConfigFlag(s, "enabled") }
            if (enabledProviders.isNotEmpty()) {
                // drop stored messages whose validity has already ended
                val cache = MESSAGE_CACHE
                // Drops expired stored messages before requesting new ones; a message ending
                // exactly now is kept, and a missing validUntil makes the !! throw.
                val validMessages = cache.loadMessages().filter { message ->
                    !message.validUntil!!.before(Calendar.getInstance().time)
                }
                cache.storage.putString("mntnc_msgs", cache.gson.toJson(validMessages))
                val viewModelFactory = BaseViewModelFactory(this, ViewModelTypes.MAINTENANCE)
                // Scoped to this activity's ViewModelStore through the maintenance factory.
                viewModel = ViewModelProvider(this, viewModelFactory).get(MaintenanceViewModel::class.java)
                observeViewModel()
                val configurationUtils = CardConfig()
                // A second filter over the same provider names, this time using each provider's
                // named config node; only ergonAirlock and jemmicUSafe are acted on below.
                val configuredProviders: List<String> = BaseApplication.getInstance().getConfig()!!.getStringList("maintenance.providers").filter { providerName -> CardConfig.getNamedConfig(providerName).getBoolean("enabled") }
                if (configuredProviders.contains("ergonAirlock")) {
                    val locations = BaseApplication.getInstance().getConfig()!!.getConfig("ergonAirlock").getStringList("locations")
                    val maintenanceRepository = viewModel.repository as MaintenanceRepositoryImpl
                    // Raises the repository's loading flag; the request goes out only while the
                    // repository's activity reference still returns an activity.
                    maintenanceRepository.loadingFlag.value = true
                    val activity = maintenanceRepository.activityReference.get()
                    if (activity != null) {
                        maintenanceRepository.maintenanceClient.requestMaintenanceStatus(
                            maintenanceRepository.activityReference.get(),
                            ErgonAirlockCallback(activity, maintenanceRepository, locations)
                        )
                    }
                }
                // Both providers may be configured, and each then sends its own request with its
                // own callback.
                if (configuredProviders.contains("jemmicUSafe")) {
                    val components = BaseApplication.getInstance().getConfig()!!.getConfig("jemmicUSafe").getStringList("components")
                    // The components list and operationalAttribute come from the jemmicUSafe
                    // config block and are handed to its callback.
                    val operationalAttribute = BaseApplication.getInstance().getConfig()!!.getConfig("jemmicUSafe").getString("operationalAttribute")
                    val maintenanceRepository = viewModel.repository as MaintenanceRepositoryImpl
                    maintenanceRepository.loadingFlag.value = true
                    val activity = maintenanceRepository.activityReference.get()
                    if (activity != null) {
                        maintenanceRepository.maintenanceClient.requestMaintenanceNotice(
                            maintenanceRepository.activityReference.get(),
                            JemmicUSafeCallback(activity, maintenanceRepository, components, operationalAttribute)
                        )
                    }
                }
            } else {
                setStartActivationListener()
            }
        } else {
            setStartActivationListener()
        }
    }

    companion object {
        /**
         * A single cache shared by every instance through the companion object;
         * storeMaintenanceMessages and checkMaintenance both rewrite its "mntnc_msgs" entry.
         */
        @JvmField
        val MESSAGE_CACHE: MaintenanceMessageCache = MaintenanceMessageCache()
    }
}
