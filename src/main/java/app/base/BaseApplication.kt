/*
 * Serves as the process-wide Application base. On creation it clears login cookies, builds the
 * environment store, chooses and applies a language, deletes leftover mail attachments, publishes
 * or removes shortcuts, sets up push analytics and registers an activity lifecycle tracker.
 * Configuration loads lazily through getConfig, which takes a config name from manifest meta-data
 * or from an environment switch kept in "general_shared_preferences", and reads it with an
 * encrypted-asset fallback source installed. Collaborators sit in nullable fields: some are built
 * on first access behind @Synchronized getters, others come through setters or subclass create
 * methods. getConfig loads nothing until onCreate sets envSwitch, so the language lookup in
 * onCreate must come after that assignment.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import android.util.Base64
import androidx.multidex.MultiDex
import app.base2.ScreenSize
import app.common.LocaleHelper
import app.common2.ServerUrls
import app.config.ConfigSource
import app.config.Configurations
import app.config.ResourceStreamSource
import app.config.StreamConfigSource
import app.crypto.asset.EncryptedAssetOpener
import app.crypto.asset.ResourceKeyProvider
import app.environment.EnvironmentSettingsStore
import app.feature.FeatureNavigator
import app.resources.DrawableIds
import app.resources.StringIds2
import app.secure.AltKeyedSecureStorage
import app.secure.KeyedSecureStorage
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.albedor.android.mbanking.base.httpclient.FileStorageException
import com.albedor.android.girders.core.network.http.HttpStack
import com.albedor.android.mbanking.base.feature.model.BackOptionMapping
import com.albedor.android.mbanking.base.feature.model.FeaturesConfiguration
import com.albedor.android.mbanking.base.fileprovider.UriProvider
import com.albedor.android.mbanking.base.service.controller.CredentialStore
import com.albedor.android.mbanking.base.service.controller.MockHttpClient
import com.albedor.android.mbanking.base.service.controller.ServiceControllers
import com.albedor.android.mbanking.base.session.login.controller.LoginManager
import com.albedor.android.mbanking.feature.activation.ActivationFlow
import com.albedor.android.mbanking.feature.activation.ActivationNavigator
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator
import com.albedor.girders.android.NativeSupport
import com.typesafe.config.Config as AppConfig
import json.TypedJsonObject
import org.apache.commons.lang3.StringUtils
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONException
import pinpoint.AnalyticsManager
import shortcuts.ShortcutPublisher
import java.io.File
import java.security.Security
import java.util.HashMap
import java.util.Locale
import java.util.Stack

/**
 * Subclasses supply the factory methods and getAppName; onCreate needs createFeatures to return a
 * non-null value.
 */
abstract class BaseApplication : app.base2.BaseApplication() {
    /**
     * Set by getConfig on the first load after envSwitch exists; because it is public, assigning a
     * non-null value from outside makes getConfig skip loading entirely.
     */
    var appConfig: LanguageAwareConfig? = null
    /**
     * Created on first access without locking, so concurrent first calls may each build a map.
     */
    private var valueMap: MutableMap<Any?, Any?>? = null
    private var activationService: ActivationFlow? = null
    private var serviceConfig: ServiceControllers? = null
    private var pushManager: AnalyticsManager? = null
    private var appShortcuts: ShortcutPublisher? = null
    private var generalPreferences: SharedPreferences? = null
    private var loginManager: LoginManager? = null
    private var navigationStack: Stack<Any?>? = null

    private var firstFeature: String? = null
    private var features: FeaturesConfiguration? = null
    private var uriProvider: UriProvider? = null
    private var currencyCode: String? = "CHF"
    private var userStore: AltKeyedSecureStorage? = null
    private var sessionStore: KeyedSecureStorage? = null
    private var accountService: FeatureNavigator? = null
    private var backOptionMapping: BackOptionMapping? = null
    lateinit var resourceProvider: ServerUrls
    /**
     * Cached on the first getScreenSizeText call and never refreshed, so later size changes are
     * not picked up.
     */
    private var screenSize: IntArray? = null
    private var screenSizeText: String? = null
    protected var httpClient: HttpStack? = null
    protected var httpClientAlt: HttpStack? = null
    /**
     * Keyed by both boolean arguments, so it holds at most four clients.
     */
    private val mockHttpClients = HashMap<Pair<Boolean, Boolean>, MockHttpClient?>()
    protected var envSwitch: EnvironmentSettingsStore? = null

    @Synchronized
    open fun getLoginManager(): LoginManager {
        // Synchronized lazy creation, so every caller shares one AppLoginManager.
        if (loginManager == null) {
            loginManager = AppLoginManager()
        }
        return loginManager!!
    }

    public override fun attachBaseContext(base: Context) {
        // MultiDex.install runs after super so the base context is attached before it reads the
        // app's code.
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * These flags are plain fields with no locking; each getter returns the last value set.
     */
    private var sessionActive = false
    private var maintenanceMode = false
    private var notificationsEnabled = false

    /**
     * One client per combination of arguments (content type and maintenance mode), made on first
     * use; the maintenance check on the welcome screen and the demo login each get their own.
     */
    @Synchronized
    open fun getMockHttpClient(connected: Boolean, sslLoggingNeeded: Boolean): MockHttpClient? {
        // Example: the first call with (true, false) creates and stores a client, and later calls
        // with (true, false) return that same object. If createMockHttpClient returns null,
        // getOrPut treats the entry as missing and calls it again next time.
        return mockHttpClients.getOrPut(Pair(connected, sslLoggingNeeded)) {
            createMockHttpClient(connected, sslLoggingNeeded)
        }
    }

    abstract fun getAppName(): String?

    open fun getDefaultTitle(): String? {
        return this.getString(StringIds2.defaultTitle)
    }

    open fun getScreenSizeText(): String? {
        if (screenSizeText == null) {
            // ScreenSize receives the registered application instance rather than this.
            screenSize = ScreenSize.getScreenSize(getInstance())
            // Puts index 1 before index 0: an array of {1920, 1080} gives "1080x1920".
            screenSizeText = screenSize!!.get(1).toString() + "x" + screenSize!!.get(0)
        }
        return screenSizeText
    }

    open fun getValueMap(): MutableMap<Any?, Any?>? {
        if (valueMap == null) {
            valueMap = HashMap<Any?, Any?>()
        }
        return valueMap
    }

    @Synchronized
    open fun getServiceConfig(): ServiceControllers {
        // Lazily creates one AppServiceController under the instance lock.
        if (serviceConfig == null) serviceConfig = AppServiceController()
        return serviceConfig!!
    }

    open fun getPushManager(): AnalyticsManager? {
        return pushManager
    }

    @Synchronized
    open fun getGeneralPreferences(): SharedPreferences? {
        if (generalPreferences == null) {
            // This preferences file is also read by loadConfiguration and readPushConfigJson, and
            // written by onFirebaseTokenComplete.
            generalPreferences =
                getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE)
        }
        return generalPreferences
    }

    @Synchronized
    open fun getAccountService(): FeatureNavigator? {
        return accountService
    }

    @Synchronized
    open fun getSessionStore(): KeyedSecureStorage? {
        return sessionStore
    }

    @Synchronized
    open fun getUserStore(): AltKeyedSecureStorage? {
        return userStore
    }

    open fun getSupportedLanguages(): MutableList<String?>? {
        // The !! throws if no config has been loaded. The path is resolved inside the "mbanking"
        // subtree that loadConfiguration wraps.
        return getConfig()!!.getConfig("language").getStringList("supportedLanguages")
    }

    @Synchronized
    open fun getUriProvider(): UriProvider? {
        return uriProvider
    }

    @Synchronized
    open fun setUriProvider(uriProvider: UriProvider?) {
        this.uriProvider = uriProvider
    }

    /**
     * Of these factories, onCreate calls createFeatures and the result must not be null.
     */
    abstract fun createFeatures(): FeaturesConfiguration?
    abstract fun createAccountService(): FeatureNavigator?
    abstract fun createUserStore(): AltKeyedSecureStorage?
    abstract fun createSessionStore(): KeyedSecureStorage?
    abstract fun createUriProvider(): UriProvider?
    abstract fun createServerUrls(): ServerUrls?
    open fun createMockHttpClient(connected: Boolean, sslLoggingNeeded: Boolean): MockHttpClient? {
        // Called at most once per argument pair when it returns non-null, because
        // getMockHttpClient caches the result.
        return MockHttpClient(connected, sslLoggingNeeded)
    }

    open fun isNotificationsEnabled(): Boolean {
        return notificationsEnabled
    }

    open fun setNotificationsEnabled(notificationsEnabled: Boolean) {
        this.notificationsEnabled = notificationsEnabled
    }

    @Synchronized
    open fun getFeatures(): FeaturesConfiguration? {
        return features
    }

    @Synchronized
    open fun setFeatures(features: FeaturesConfiguration?) {
        this.features = features
    }

    open fun getCurrencyCode(): String? {
        return currencyCode
    }

    open fun setCurrencyCode(currencyCode: String?) {
        this.currencyCode = currencyCode
    }

    @Synchronized
    open fun setSessionStore(sessionStore: KeyedSecureStorage?) {
        this.sessionStore = sessionStore
    }

    @Synchronized
    open fun setAccountService(accountService: FeatureNavigator?) {
        this.accountService = accountService
    }

    @Synchronized
    open fun setUserStore(userStore: AltKeyedSecureStorage?) {
        this.userStore = userStore
    }

    open fun getLocale(): Locale? {
        // The !! throws when LocaleHelper has no saved language. The Locale carries only a
        // language, unlike the "CH" locale that onConfigurationChanged sets as default.
        return Locale(LocaleHelper.getSavedLanguage(this)!!)
    }

    open fun getDefaultLanguage(): String? {
        return getConfig()!!.getConfig("language").getString("defaultLanguage")
    }

    open fun isMaintenanceMode(): Boolean {
        return maintenanceMode
    }

    open fun setMaintenanceMode(maintenanceMode: Boolean) {
        this.maintenanceMode = maintenanceMode
    }

    open fun isSessionActive(): Boolean {
        return sessionActive
    }

    open fun setSessionActive(sessionActive: Boolean) {
        this.sessionActive = sessionActive
    }

    override fun initSecurity() {
        // Produces "MANUFACTURER - MODEL", the format the comparison below matches exactly.
        val deviceName: String = Build.MANUFACTURER.toString() + " - " + Build.MODEL
        // Only this exact string skips the base security initialisation; every other device calls
        // super.initSecurity().
        if ("samsung - GT-I9505" == deviceName) {
            val msg = "The PRNGFixes security fixes will not be applyed for device $deviceName"
        } else {
            val msg = "The PRNGFixes security fixes will be applyed for device $deviceName"
            super.initSecurity()
        }
    }

    /**
     * Requires envSwitch to be set. Unless ENV_SWITCH_ENABLED is false, a stored ENV_CONFIG replaces
     * the name from the manifest meta-data. A null name loads the application config. Any other
     * name is saved through envSwitch and then loaded, and the !! throws if no config has that
     * name.
     */
    open fun loadConfiguration(): LanguageAwareConfig? {
        var configName: String?
        configName = readConfigName()
        // an enabled environment switch overrides the configured name
        val sharedPreferences: SharedPreferences = envSwitch!!.context
            .getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE)
        // A missing ENV_SWITCH_ENABLED counts as enabled, and a missing ENV_CONFIG keeps the
        // meta-data name.
        if (sharedPreferences.getBoolean("ENV_SWITCH_ENABLED", true)) {
            configName = sharedPreferences.getString("ENV_CONFIG", configName)
        }
        // Installed before either branch, so both the application config and a named config load
        // with this fallback source set.
        Configurations.setFallbackSource(this.createSecureStore())
        return if (null == configName) {
            LanguageAwareConfig(Configurations.getApplicationConfig().getConfig("mbanking"))
        } else {
            // Persisting the chosen name keeps ENV_CONFIG in step, and readPushConfigJson uses it
            // to pick the production or test push config.
            envSwitch!!.saveEnvConfig(configName)
            LanguageAwareConfig(Configurations.loadConfig(configName)!!.getConfig("mbanking"))
        }
    }

    open fun readConfigName(): String? {
        var configName: String? = null
        try {
            // A null result here means loadConfiguration uses the application config.
            configName = this.getPackageManager().getApplicationInfo(
                this.getPackageName(), PackageManager.GET_META_DATA
            ).metaData.getString("configName")
        } catch (ignored: PackageManager.NameNotFoundException) {
        } catch (ignored: NullPointerException) {
        }
        return configName
    }

    open fun getConfig(): AppConfig? {
        // Loads at most once: after a successful load appConfig is non-null, and before onCreate
        // sets envSwitch nothing is attempted.
        if (appConfig == null && envSwitch != null) {
            // Runs before loadConfiguration so the environment store sees the manifest name before
            // the stored override is read.
            envSwitch!!.ensureEnvSwitchDefault(readConfigName())
            appConfig = loadConfiguration()
        }
        return appConfig
    }

    @Synchronized
    open fun getFingerprintService(): CredentialStore? {
        // Callers must check the enableTouchId preference first, since a false value throws
        // instead of returning null.
        if (!PreferenceAccessor.getPreferenceBoolean("enableTouchId")) {
            throw RuntimeException("Illegal request for fingerprint services. The application configuration doesn't support fingerprint authentication, or android version on the device is bellow the required Android M (6.0)")
        }
        // CredentialStore.instance is static, so every caller gets the same store once it exists.
        if (CredentialStore.instance == null) {
            CredentialStore.instance = CredentialStore(this)
        }
        return CredentialStore.instance
    }

    open fun createSecureStore(): ConfigSource? {
        // The native library is loaded before any part of the decryption chain is built.
        NativeSupport.loadNativeLibrary()
        // The key comes from the drawable resource DrawableIds.configKey, with 128 passed as
        // given.
        val keyProvider: ResourceKeyProvider = ResourceKeyProvider(
            this.getResources(),
            DrawableIds.configKey,
            128
        )
        // Builds an AES-CBC cipher setup over the app's resource streams with that key; the opener
        // decrypts the assets and StreamConfigSource parses the result.
        val cipherConfig: EncryptedAssetOpener.CipherConfig =
            EncryptedAssetOpener.CipherConfig.createAesCbc(
                ResourceStreamSource(this), keyProvider
            )
        val assetOpener: EncryptedAssetOpener = EncryptedAssetOpener(cipherConfig)
        return StreamConfigSource(assetOpener)
    }

    @Synchronized
    open fun getActivationService(): ActivationFlow? {
        if (activationService == null) {
            // The coordinator wraps a new ActivationNavigator, and the lock ensures only one pair
            // is created.
            activationService = AuthenticationFlowCoordinator(ActivationNavigator())
        }
        return activationService
    }

    open fun getAppShortcuts(): ShortcutPublisher? {
        // Stays null until onCreate builds the ShortcutPublisher.
        return appShortcuts
    }

    open fun getNavigationStack(): Stack<Any?>? {
        // Unsynchronized lazy creation; every caller gets the same stack afterward.
        if (navigationStack == null) navigationStack = Stack<Any?>()
        return navigationStack
    }

    fun clearMailAttachments() {
        // The listing comes from this context's files, but deletion uses the registered instance's
        // files directory.
        for (filename: String in fileList()) {
            // Every internal file whose name begins with "mail_attachment" is deleted.
            if (filename.startsWith("mail_attachment")) {
                try {
                    // Any exception is caught and dropped, so a failed deletion does not stop the
                    // loop over the remaining files.
                    File(app.base2.BaseApplication.getInstance2().getFilesDir(), filename).delete()
                } catch (e: Exception) {
                    try {
                        throw FileStorageException(e)
                    } catch (e1: FileStorageException) {
                    }
                }
            }
        }
    }

    open fun registerPushToken() {
        // The token arrives asynchronously, and the result goes to onFirebaseTokenComplete on
        // completion.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(object :
            OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                this@BaseApplication.onFirebaseTokenComplete(task)
            }
        })
    }

    fun initPushNotifications() {
        if (PreferenceAccessor.getPreferenceBoolean("notifications.enabled")) {
            try {
                // The value is Base64 text holding JSON; it is decoded with the platform default
                // charset on the next lines.
                val configString: String? = readPushConfigJson()
                if (StringUtils.isNotBlank(configString)) {
                    val decodedStringArr: ByteArray = Base64.decode(configString, Base64.DEFAULT)
                    val configStringDecoded = String(decodedStringArr)
                    // If this app already holds a manager, the shared instance is cleared so a new
                    // one is built from the current JSON. A shared instance made elsewhere while
                    // pushManager is still null is reused as is.
                    if (pushManager != null) {
                        AnalyticsManager.instance = null
                    }
                    val jsonObject = TypedJsonObject(configStringDecoded)
                    // create the shared manager only once, also across threads
                    var manager: AnalyticsManager? = AnalyticsManager.instance
                    // Checked once without the lock and again inside it, so two threads cannot
                    // both create and publish a manager.
                    if (manager == null) {
                        synchronized(AnalyticsManager) {
                            manager = AnalyticsManager.instance
                            if (manager == null) {
                                manager = AnalyticsManager(jsonObject, this)
                                AnalyticsManager.instance = manager
                            }
                        }
                    }
                    pushManager = manager
                    // Token registration starts only after pushManager is set, so
                    // onFirebaseTokenComplete can find the shared manager.
                    registerPushToken()
                }
            } catch (e: JSONException) {
            }
        }
    }

    public override fun onCreate() {
        super.onCreate()
        // Cookies are cleared before any other startup work.
        getLoginManager()!!.clearCookies()
        // Must come before getDefaultLanguage, because getConfig loads nothing while envSwitch is
        // null.
        envSwitch = EnvironmentSettingsStore(this)

        // Use the language saved in the preferences if there is one,
        // else the device language if supported, else the default from config.
        var savedLanguage = getDefaultLanguage()
        val supportedLanguages: MutableList<String?> = getSupportedLanguages()!!
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val preferencesLanguage =
            prefs.getString("user_selected_language", "")
        // Precedence example: a stored "fr" wins; with none stored, a device language "de" is used
        // if listed as supported; otherwise the config default applies.
        if (StringUtils.isNotBlank(preferencesLanguage)) {
            savedLanguage = preferencesLanguage
        } else if (supportedLanguages.contains(Locale.getDefault().getLanguage())) {
            savedLanguage = Locale.getDefault().getLanguage()
        }
        LocaleHelper.setLocale(this, savedLanguage, false, true)


        // Clean all previously downloaded mail attachments from internal storage
        clearMailAttachments()

        // generate shortcuts
        val features: FeaturesConfiguration = this.createFeatures()!!
        // Created in both branches, so getAppShortcuts is non-null after onCreate whichever branch
        // runs.
        appShortcuts = ShortcutPublisher(this, features)
        if (features.isAppShortcutsEnabled) {
            appShortcuts!!.publishShortcuts()
        } else {
            appShortcuts!!.removeShortcuts()
        }

        // init push notifications
        initPushNotifications()

        // monitor activity lifecycles
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Keep the locale pinned to the user's preferred language.
        if (!PreferenceManager.getDefaultSharedPreferences(this)
                .contains("user_selected_language")
        ) {
            LocaleHelper.applyPreferredLocale(
                this,
                newConfig,
                getDefaultLanguage(),
                getSupportedLanguages()
            )
        }


        // This runs whether or not the branch above ran, so the default locale always follows the
        // saved language.
        val context: Context = getInstance()
        val language = LocaleHelper.getSavedLanguage(getInstance())
        // Example: a saved "de" gives Locale("de", "CH"). The !! throws if no language is saved.
        val locale: Locale = Locale(language!!, "CH")
        Locale.setDefault(locale)
        val config: Configuration = context.getResources().getConfiguration()
        config.locale = locale
        // Updates the registered instance's resources, not only the configuration passed in.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics())
    }

    @Synchronized
    open fun getBackOptionMapping(): BackOptionMapping? {
        if (backOptionMapping == null) {
            // Synchronized lazy creation of one DefaultBackOptionMapping.
            backOptionMapping = DefaultBackOptionMapping()
        }
        return backOptionMapping
    }

    fun readPushConfigJson(): String? {
        val generalShared: SharedPreferences =
            this.getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE)
        var configString: String? = ""
        val config: String? = generalShared.getString("ENV_CONFIG", "")
        // "application" selects notifications.awsJsonProd and "application_test" selects
        // awsJsonTest. Any other value returns the initial value, which isNotBlank in
        // initPushNotifications rejects, so push setup is skipped.
        if (config == "application") {
            // Reads the registered instance's config, which throws if that config is not loaded.
            configString = getInstance().getConfig()!!
                .getString("notifications.awsJsonProd")
        }
        if (config == "application_test") {
            return getInstance()
                .getConfig()!!.getString("notifications.awsJsonTest")
        }
        return configString
    }

    fun onFirebaseTokenComplete(task: Task<String>) {
        if (task.isSuccessful) {
            // A successful task's result is the FCM registration token.
            val token: String = task.result
            val analyticsManager: AnalyticsManager? = AnalyticsManager.instance
            // The token reaches the notification client only if the shared manager, its pinpoint
            // manager and the client all exist.
            if (analyticsManager != null) {
                val pinpointManager: PinpointManager? = analyticsManager.pinpointManager
                if (pinpointManager != null) {
                    val client: NotificationClient? = pinpointManager.getNotificationClient()
                    if (client != null) {
                        client.registerDeviceToken(token)
                    }
                }
            }
            // FirebaseTokenSet is written on every successful fetch, even when no client received
            // the token.
            this.getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("FirebaseTokenSet", true).apply()
        }
    }

    open fun getFirstFeature(): String? {
        // Read once and cached. The !! throws without a loaded config, and Typesafe Config throws
        // if "firstFeature" is absent.
        if (firstFeature == null) firstFeature = getConfig()!!.getString("firstFeature")
        return firstFeature
    }

    companion object {
        @JvmStatic
        fun getInstance(): base.BaseApplication {
            // The cast throws if the registered instance is not the app's concrete class.
            return app.base2.BaseApplication.getInstance2() as base.BaseApplication
        }

        /**
         * Runs once when the class is loaded, before any onCreate or createSecureStore call.
         */
        init {

            // replace the registered BC provider with the full BouncyCastle provider
            Security.removeProvider("BC")
            Security.addProvider(BouncyCastleProvider())
        }
    }
}
