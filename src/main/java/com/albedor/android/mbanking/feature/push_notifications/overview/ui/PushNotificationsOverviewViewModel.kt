/*
 * Holds the state of the notification-channel settings screen: the push, SMS and e-mail channels,
 * their validity, the disclaimer answer and flags the screen reacts to. Repository LiveData are
 * wired into mediators once in init via observeRepository, so channel loads, channel-type toggles,
 * errors, deregistration results and push answers arrive as calls to the private handlers. Channel
 * objects are mutated in place and then reassigned to their own LiveData so observers are
 * notified. Most public methods validate user input, update a channel, hand it to the repository
 * and recompute saveEnabled through updateSaveEnabled.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.AlertDialogs
import app.resources.StringIds2
import preferences.PreferenceStore
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.model.GeneralPermissions
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.DeviceData
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.NotificationChannelsData
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisterPushNotificationsRequest
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData
import devices.DeregisterDeviceCallback
import devices.DeviceUtils
import devices.LoadChannelsCallback
import devices.MobilePushRegisterCallback
import devices.ActivityFutureCallback as PushNotificationsOverviewRepository
import devices.PushNotificationsViewModel as PushNotificationsRepository
import java.util.regex.Pattern

/**
 * Every repository call casts repository to PushNotificationsRepository, so the object passed in
 * must be of that type or a ClassCastException is thrown at the first cast, already in init.
 */
class PushNotificationsOverviewViewModel(
    val generalPermissions: GeneralPermissions,
    private val sharedPreferencesStorage: PreferenceStore,
    val repository: PushNotificationsOverviewRepository,
    val messagesProvider: OverviewMessagesProvider
) : ViewModel() {

    private val tag = PushNotificationsOverviewViewModel::class.simpleName

    /**
     * The whole input must be 1 to 50 characters; the local part starts with a word character and
     * the domain needs at least one dot followed by letters, so a host without a dot fails.
     */
    private val emailPattern = "^(?=.{1,50}\$)(\\w[\\w\\-\\.\\+\\%]*@\\w[\\w\\-]*(\\.[a-zA-Z]+)+)\$"
    /**
     * Preference key for disclaimerSeen; when absent, init reads true. Accepting the disclaimer or
     * loading an enabled non-push channel writes false.
     */
    private val disclaimerSeenKey = "isPushNotificationsDisclaimerSeen"


    val pushNotificationsAllowed = MutableLiveData<Boolean>()
    val smsAllowed = MutableLiveData<Boolean>()
    val emailAllowed = MutableLiveData<Boolean>()

    val pendingState = MutableLiveData<Boolean>()
    /**
     * Starts false in init and also takes every value of the repository's mobilePushEnabled
     * through onDisclaimerAnswered.
     */
    val disclaimerAccepted = MediatorLiveData<Boolean>()

    val pushSwitchChecked = MutableLiveData(false)

    val disclaimerSeen = MutableLiveData<Boolean>()
    /**
     * Set by updateSaveEnabled, and also forced to false by onChannelsUpdated when a loaded
     * non-push channel is enabled.
     */
    val saveEnabled = MutableLiveData(true)
    val pendingPushEnabled = MutableLiveData(false)


    val progressVisible = MutableLiveData<Boolean>()

    val dialogRequest = MutableLiveData<Boolean>()


    /**
     * channelsList and channelsListUpdate share the repository's pendingDevice source; as
     * mediators, each runs its handler only while it has an active observer.
     */
    val channelsList = MediatorLiveData<List<NotificationChannelsData>>()


    val registeredDevices = MediatorLiveData<RegisteredDevicesData>()


    val channelsListUpdate = MediatorLiveData<List<NotificationChannelsData>>()

    /**
     * True after a valid phone number or e-mail is entered; while true, repository toggles of the
     * SMS and e-mail channels are ignored. Turning either channel off resets it.
     */
    private var contactChanged = false

    /**
     * Both start true so an untouched field does not count as invalid in updateSaveEnabled.
     */
    val phoneValid = MutableLiveData(true)
    val emailValid = MutableLiveData(true)


    val smsChannel = MutableLiveData<NotificationChannelsData>()
    val emailChannel = MutableLiveData<NotificationChannelsData>()
    val pushChannel = MutableLiveData<NotificationChannelsData>()

    val pendingSmsEnabled = MutableLiveData<Boolean>()
    val pendingEmailEnabled = MutableLiveData<Boolean>()


    /**
     * Gets three sources, but only the error source writes a value; the channel-type and
     * deregistration sources only trigger their handlers.
     */
    val errorMessage = MediatorLiveData<IBError>()

    /**
     * Fallback device for registerDevice when the passed data carries none.
     */
    var cachedDevice: DeviceData? = null


    /**
     * Has no source here; onPushToggled reads it and clears it after acting.
     */
    val pendingPushDisable = MediatorLiveData<Boolean>()

    var cachedPhoneNumber: String = ""
    var cachedEmailAddress: String = ""

    val permissionDenied = MutableLiveData(false)

    val permissionRationaleShown = MutableLiveData(false)

    // ---- read by PushNotificationsFragment: screen events and the channel being switched ----
    val openSettings = MutableLiveData(false)
    val closeScreen = MutableLiveData(false)
    val checkPermission = MutableLiveData(false)
    var currentChannel: NotificationChannelsData? = null

    init {
        disclaimerAccepted.value = false
        pushSwitchChecked.value = false
        // Read before observeRepository attaches sources; the allowed flags set below are in place
        // before any source runs, because a mediator forwards values only once it is observed.
        disclaimerSeen.value = sharedPreferencesStorage.getBoolean(disclaimerSeenKey, true)
        observeRepository()
        pushNotificationsAllowed.value = generalPermissions.isPushNotificationsAllowed
        smsAllowed.value = generalPermissions.isSmsAllowed
        emailAllowed.value = generalPermissions.isEmailAllowed
    }

    private fun showError(context: IBError) {
        errorMessage.value = context
    }


    private fun onRegisteredDevicesLoaded(context: RegisteredDevicesData) = registeredDevices.apply {
        value = context
    }


    private fun onPushAllowedChanged(context: Boolean) {
        if (context) {
            setMobilePushEnabled(true)
        }
    }


    /**
     * Flips the channel named by the repository's type string; for example an enabled e-mail
     * channel becomes disabled. The flag is read with !!, so a missing channel or unset flag
     * throws. Unknown types change nothing but still recompute saveEnabled.
     */
    private fun onChannelChanged(context: String) {
        when (context) {
            "EMAIL" -> if (!contactChanged) {
                emailChannel.value?.enabled = !emailChannel.value?.enabled!!
                // Re-emit the same channel so observers see the changed flag
                emailChannel.value = emailChannel.value
            }

            "MOBILE_PUSH" -> {
                // The push flag only turns on when the disclaimer is accepted: enabled false with
                // disclaimerAccepted false stays false, and enabled true always becomes false.
                pushChannel.value?.enabled =
                    !pushChannel.value?.enabled!! && disclaimerAccepted.value == true
                pushChannel.value = pushChannel.value
            }

            "TEXT_MESSAGE" -> if (!contactChanged) {
                smsChannel.value?.enabled = !smsChannel.value?.enabled!!
                smsChannel.value = smsChannel.value
            }
        }
        updateSaveEnabled()
    }


    /**
     * Stores the loaded list and recomputes saveEnabled, since a non-empty list by itself makes
     * saveEnabled false.
     */
    private fun onChannelsLoaded(context: List<NotificationChannelsData>) = channelsList.apply {
        value = context
        updateSaveEnabled()
    }

    /**
     * Sets the mediator itself, applies the answer to the push channel, then derives the switch
     * from both flags; only an acceptance is persisted, as false under disclaimerSeenKey.
     */
    private fun onDisclaimerAnswered(context: Boolean) {
        disclaimerAccepted.value = context
        setMobilePushEnabled(context)
        pushSwitchChecked.value = pushChannel.value?.enabled == true && disclaimerAccepted.value == true
        if (context) {
            disclaimerSeen.value = false
            sharedPreferencesStorage.putBoolean(
                disclaimerSeenKey,
                false
            )
        }
    }


    /**
     * Channels are stored only when their type is allowed by the permission flags; types other
     * than the three known ones are skipped. The enabled check uses !! on every item, so a null
     * flag throws.
     */
    private fun onChannelsUpdated(context: List<NotificationChannelsData>) {
        context.forEach {
            when (it.type) {
                "EMAIL" -> if (emailAllowed.value == true) emailChannel.value =
                    it

                "MOBILE_PUSH" -> if (pushNotificationsAllowed.value == true) pushChannel.value =
                    it

                "TEXT_MESSAGE" -> if (smsAllowed.value == true) smsChannel.value =
                    it
            }

            // Any enabled e-mail or SMS channel, allowed or not, disables saving and marks
            // disclaimerSeen false both in memory and in preferences.
            if (it.enabled!! && it.type != "MOBILE_PUSH") {
                saveEnabled.value = false
                disclaimerSeen.value = false
                sharedPreferencesStorage.putBoolean(
                    disclaimerSeenKey,
                    false
                )
            }
        }
        // Re-emits disclaimerSeen so its observers run even when no item changed it.
        disclaimerSeen.value = disclaimerSeen.value
        pushSwitchChecked.value = pushChannel.value?.enabled == true && disclaimerAccepted.value == true
    }

    private fun onRationaleShown() {
        permissionRationaleShown.value = true
    }


    private fun onPermissionDenied() {
        permissionDenied.value = true
    }

    /**
     * Takes the result of the check whether the system blocks the app's notifications; while it
     * does, the hint to open the settings is shown.
     */
    fun onPermissionChecked(blocked: Boolean) {
        permissionDenied.value = blocked
    }

    /**
     * saveEnabled is true only when no channel is enabled and valid and the list is unset or
     * empty. Example: SMS enabled with phoneValid false, e-mail and push off, list empty gives
     * true; with phoneValid true it gives false.
     */
    fun updateSaveEnabled() {
        val smsEnabled = smsChannel.value?.enabled == true && phoneValid.value == true
        val emailEnabled = emailChannel.value?.enabled == true && emailValid.value == true
        val pushEnabled = pushChannel.value?.enabled == true
        val hasChannels = channelsList.value?.isNotEmpty() == true

        saveEnabled.value = !(pushEnabled || smsEnabled || emailEnabled || hasChannels)
    }

    /**
     * Deregisters the device using the provider and application id from generalPermissions. The
     * device comes from the argument or else cachedDevice; if both are null, or the activity
     * reference is cleared, a !! throws before the call.
     */
    fun registerDevice(registeredDevicesData: RegisteredDevicesData?) {
        val deviceData = registeredDevicesData?.device ?: cachedDevice
        val pushRepository = repository as PushNotificationsRepository
        val provider = generalPermissions.providerPushNotifications
        val applicationId = generalPermissions.applicationIdPushNotifications
        pushRepository.channelService.deleteDevices(
            pushRepository.activityReference.get()!!,
            deviceData!!,
            provider,
            applicationId,
            DeregisterDeviceCallback(pushRepository, pushRepository.activityReference.get(), deviceData)
        )
    }

    /**
     * An address that fails emailPattern only sets emailValid false. A valid one marks the contact
     * changed, is written into the e-mail channel, re-emitted and sent to the repository with
     * enableChannel; with no e-mail channel loaded, only the flags change.
     */
    fun onEmailEntered(emailAddress: String) {
        val matches = Pattern.compile(emailPattern).matcher(emailAddress).matches()
        emailValid.value = matches
        if (matches) {
            contactChanged = true
            emailChannel.value?.value = emailAddress
            emailChannel.value = emailChannel.value
            emailChannel.value?.let {

                (repository as PushNotificationsRepository).enableChannel(it)
                updateSaveEnabled()
            }
        }
    }

    /**
     * The switch state is applied at once; the pending value and the repository update follow only
     * while disclaimerSeen is not true. Turning the channel off also clears contactChanged and
     * resets emailValid to true.
     */
    fun setEmailNotificationsEnabled(enabled: Boolean) {

        emailChannel.value?.enabled = enabled
        emailChannel.value = emailChannel.value
        if (disclaimerSeen.value != true) {
            pendingEmailEnabled.value = enabled

            if (!enabled) {
                contactChanged = false
                emailValid.value = true
                if (emailChannel.value != null) {
                    emailChannel.value?.let {
                        (repository as PushNotificationsRepository).enableChannel(it)
                        updateSaveEnabled()
                    }
                }
            }
        }
    }

    /**
     * Loads all channels only if at least one of the three channel types is allowed. registered is
     * read from generalPermissions rather than from pushNotificationsAllowed, and the repository's
     * loading flag is raised before the request.
     */
    fun requestPermissionsIfNeeded() {
        if (pushNotificationsAllowed.value == true || smsAllowed.value == true || emailAllowed.value == true) {
            val registered = generalPermissions.isPushNotificationsAllowed
            val pushRepository = repository as PushNotificationsRepository
            pushRepository.loading.value = true
            pushRepository.channelService.loadAllChannels(
                pushRepository.activityReference.get()!!,
                LoadChannelsCallback(pushRepository, pushRepository.activityReference.get(), registered)
            )
        }
    }

    /**
     * Parses with CH as the default region, so numbers without a country prefix are read as Swiss.
     * A valid number is stored in international format with all whitespace removed; a parse
     * failure or an invalid number sets phoneValid false and leaves the channel unchanged.
     */
    fun onPhoneNumberEntered(enteredPhoneNumber: String) {
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            val phone = phoneUtil.parse(enteredPhoneNumber, "CH")
            val valid = phoneUtil.isValidNumber(phone)
            phoneValid.value = valid
            if (valid) {
                contactChanged = true
                smsChannel.value?.value = phoneUtil.format(
                    phone,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                ).filterNot { it.isWhitespace() }
                smsChannel.value = smsChannel.value
                smsChannel.value?.let {
                    (repository as PushNotificationsRepository).enableChannel(it)
                    updateSaveEnabled()
                }
            }
        } catch (ex: NumberParseException) {
            phoneValid.value = false
        }
    }

    /**
     * Checked with push already enabled only shows progress. Otherwise progress hides and, if
     * pendingPushDisable is true, checked disables push while unchecked calls
     * registerPushNotifications(true), then the flag is cleared. Example: checked, push disabled,
     * pending true ends with push off and pending false.
     */
    fun onPushToggled(checked: Boolean) {
        if (checked && pushChannel.value?.enabled == true) {
            progressVisible.value = true
        } else {
            progressVisible.value = false
            if (pendingPushDisable.value == true) {
                if (checked) setMobilePushEnabled(false)
                else registerPushNotifications(true)
                pendingPushDisable.value = false
            }
        }
    }

    /**
     * Must run only once: adding the same source to a mediator again with a different observer
     * throws.
     */
    private fun observeRepository() {
        val pushRepository = repository as PushNotificationsRepository

        channelsList.addSource(pushRepository.pendingDevice) {
            onChannelsLoaded(context = it)
        }

        channelsListUpdate.addSource(pushRepository.pendingDevice) {
            onChannelsUpdated(context = it)
        }

        errorMessage.addSource(pushRepository.channelType) {
            onChannelChanged(context = it)
        }

        errorMessage.addSource(pushRepository.error) {
            showError(context = it)
        }

        // A deregistration result of true turns push back on through setMobilePushEnabled; false
        // does nothing.
        errorMessage.addSource(pushRepository.deregisterSuccess) {
            onPushAllowedChanged(context = it)
        }

        disclaimerAccepted.addSource(pushRepository.mobilePushEnabled) {
            onDisclaimerAnswered(context = it)
        }

        registeredDevices.addSource(pushRepository.selectedDevice) {
            onRegisteredDevicesLoaded(context = it)
        }
    }

    /**
     * The push flag is set first, even when the method then returns because disclaimerSeen is
     * true. Enabling builds a request from the Pinpoint current endpoint, the generalPermissions
     * ids and fresh device data; the !! calls throw if the activity or the Pinpoint manager is
     * gone.
     */
    fun registerPushNotifications(allowPush: Boolean) {
        setMobilePushEnabled(allowPush)
        if (disclaimerSeen.value == true) return
        if (allowPush) {
            val pushRepository = repository as PushNotificationsRepository
            pushRepository.loading.value = true
            val deviceData = DeviceUtils.createDeviceData(pushRepository.activityReference.get()!!)
            val pinpointManager: PinpointManager? = pushRepository.deviceService.pinpointManager
            val endpointProfile: EndpointProfile = pinpointManager?.targetingClient?.currentEndpoint()!!
            val request = RegisterPushNotificationsRequest()
            request.endpointId = endpointProfile.endpointId
            request.applicationId = generalPermissions.applicationIdPushNotifications
            request.pushProvider = generalPermissions.providerPushNotifications
            request.device = deviceData
            pushRepository.channelService.registerPushNotifications(
                pushRepository.activityReference.get()!!,
                request,
                MobilePushRegisterCallback(pushRepository, pushRepository.activityReference.get())
            )
        } else {
            // Disabling deregisters the device held in registeredDevices, with registerDevice
            // falling back to cachedDevice.
            registerDevice(registeredDevices.value)
            progressVisible.value = false
        }
    }

    /**
     * The two callbacks handed to the dialog set permissionRationaleShown or permissionDenied to
     * true; all strings are loaded through messagesProvider's context.
     */
    fun showPermissionDialog() {
        AlertDialogs.showConfirmDialog(
            messagesProvider.context,
            messagesProvider.context.getString(StringIds2.push_permission_dialog_title),
            messagesProvider.context.getString(StringIds2.push_permission_dialog_message),
            messagesProvider.context.getString(StringIds2.push_permission_dialog_button),
            messagesProvider.context.getString(StringIds2.cancel),
            { onRationaleShown() },
            { onPermissionDenied() }
        )
    }

    /**
     * Mutates the shared channel object in place and reassigns it so observers fire; with no push
     * channel loaded, null is re-emitted and only saveEnabled is recomputed.
     */
    fun setMobilePushEnabled(enabled: Boolean) {
        pushChannel.value?.enabled = enabled
        pushChannel.value = pushChannel.value
        updateSaveEnabled()
    }

    /**
     * Mirrors setEmailNotificationsEnabled for SMS: turning it off while disclaimerSeen is not
     * true clears contactChanged, resets phoneValid to true and sends the channel to the
     * repository.
     */
    fun setSmsEnabled(enabled: Boolean) {
        smsChannel.value?.enabled = enabled
        smsChannel.value = smsChannel.value
        if (disclaimerSeen.value != true) {
            pendingSmsEnabled.value = enabled

            if (!enabled) {
                contactChanged = false
                phoneValid.value = true
                if (smsChannel.value != null) {
                    smsChannel.value?.let {
                        (repository as PushNotificationsRepository).enableChannel(it)
                        updateSaveEnabled()
                    }
                }
            }
        }
    }


}
