/*
 * Shows the notification channel settings screen: it inflates a data-bound layout, binds it to an
 * activity-scoped PushNotificationsOverviewViewModel, and reacts to that model's LiveData and to
 * its repository, cast to PushNotificationsViewModel. Observed values flow into showDevices, which
 * fills the device list, and into the companion helpers, which show or hide messages on the
 * detailPage, pushPage, topicPage and summaryPage containers through NotificationPages. User
 * actions flow back into the view model: editor actions, the swipe refresh, message buttons, the
 * removal dialog and activity results. The lifecycle order is onCreateView (binding and view
 * model), then onViewCreated (observers, listeners, first load), then onResume, which reports the
 * permission check again each time.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import app.notifications.adapter.RegisteredDevicesAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.model.UserMessage
import app.ui.host.CollapsingToolbarActivity as CollapsibleToolbarActivity
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData
import app.common.FormatUtils
import app.common.PermissionUtils
import app.databinding.NotificationOverviewBinding
import devices.DeviceUtils
import devices.PushNotificationsViewModel
import app.common2.AlertDialogs
import app.ui.animation.NotificationActionListener
import notifications.NotificationPages
import app.resources.StringIds
import app.resources.StringIds2
import app.resources.ViewIds

/**
 * Overview of the push, SMS and e-mail notification settings together with the
 * devices registered for push notifications.
 */
class PushNotificationsFragment : Fragment() {
    /**
     * Set to false by handleLoading the first time loading turns true, so the content group is
     * hidden only for the first load; every later loading value takes the else branch there.
     */
    var initialVisibility: Boolean = true
    /**
     * Assigned in onCreateView; every observer and companion helper reads it, so none of them may
     * run before that.
     */
    lateinit var binding: NotificationOverviewBinding
    /**
     * Its repository field is cast to PushNotificationsViewModel wherever it is read.
     */
    lateinit var viewModel: PushNotificationsOverviewViewModel
    /**
     * Both listeners are created in setupListeners and read by showRetryMessage and
     * showPageMessage respectively.
     */
    lateinit var refreshListener: NotificationActionListener
    lateinit var notificationListener: NotificationActionListener

    /** Returns true when the notification permission check passes and the push channel is enabled. */
    fun isPushAllowed(): Boolean {
        val hasPermission = PermissionUtils.hasBlockedNotifications(requireActivity())
        // A null pushChannel value or a null enabled flag makes the result false.
        return hasPermission && viewModel.pushChannel.value?.enabled == true
    }

    /**
     * Returns true, consuming the action, only for IME_ACTION_DONE from phoneInput or emailInput,
     * after hiding the soft keyboard and clearing that field's focus; every other action or view
     * returns false so default handling continues.
     */
    fun onEditorAction(v: TextView?, actionId: Int): Boolean {
        if ((actionId == EditorInfo.IME_ACTION_DONE)) {
            if (v != binding.phoneInput && v != binding.emailInput) {
                return false
            }
            val imm =
                view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            v?.clearFocus()
            return true
        }
        return false
    }

    /**
     * Subscribes to the LiveData sources of the shared [PushNotificationsOverviewViewModel]
     * and of its [PushNotificationsViewModel].
     */
    fun observeViewModel() {
        (viewModel.repository as PushNotificationsViewModel).registeredDevices.observe(viewLifecycleOwner) {
            showDevices(it)
        }
        (viewModel.repository as PushNotificationsViewModel).message.observe(viewLifecycleOwner) {
            showSuccess(this, it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showError(this, it)
        }
        (viewModel.repository as PushNotificationsViewModel).channelsLoaded.observe(viewLifecycleOwner) {
            showChannelState(this, it)
        }
        viewModel.saveEnabled.observe(viewLifecycleOwner) {
            showInfoMessage(this, it)
        }
        viewModel.permissionRationaleShown.observe(viewLifecycleOwner) {
            showRetryMessage(this, it)
        }
        (viewModel.repository as PushNotificationsViewModel).loading.observe(viewLifecycleOwner) {
            handleLoading(it)
        }
        viewModel.openSettings.observe(viewLifecycleOwner) {
            // Only true acts here; a false emission is ignored, and the same holds for closeScreen
            // below.
            if (it) {
                openAppSettings(this)
            }
        }
        viewModel.closeScreen.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().finish()
            }
        }
        viewModel.pendingSmsEnabled.observe(viewLifecycleOwner) {
            // Each true value registers a new global layout listener built from the phone field
            // and this fragment; false only clears focus and removes no listener.
            if (it) {
                val text = binding.phoneInput
                val listener = ShowKeyboardOnLayoutListener(text, this)
                text.viewTreeObserver.addOnGlobalLayoutListener(listener)
            } else {
                binding.phoneInput.clearFocus()
            }
        }
        viewModel.pendingEmailEnabled.observe(viewLifecycleOwner) {
            if (it) {
                val text = binding.emailInput
                val listener = ShowKeyboardOnLayoutListener(text, this)
                text.viewTreeObserver.addOnGlobalLayoutListener(listener)
            } else {
                binding.emailInput.clearFocus()
            }
        }
        viewModel.permissionDenied.observe(viewLifecycleOwner) {
            showPageMessage(this, it)
        }
        viewModel.checkPermission.observe(viewLifecycleOwner) {
            // The permission result is read from PermissionUtils on the fragment side and handed
            // back to the view model; a false emission does nothing.
            if (it) {
                viewModel.onPermissionChecked(PermissionUtils.hasBlockedNotifications(requireActivity()))
            }
        }
        viewModel.channelsList.observe(viewLifecycleOwner) { }
        viewModel.channelsListUpdate.observe(viewLifecycleOwner) { }
    }

    private fun showDevices(list: List<RegisteredDevicesData>) {
        // For each device, name becomes the same-model label when any other registered device has
        // the same brand and type but a different deviceId, and an empty string otherwise.
        if (list.isNotEmpty()) {
            for (data in list) {
                val device = data.device
                // Example: devices with brand X, type Y and ids 1 and 2 both build the model X Y,
                // each finds the other and both get the label; a device X Z matches neither and
                // gets an empty name. A null device gives the model null null.
                val model = "${device?.brand} ${device?.type}"
                var label = ""
                // Label devices that share brand and model with another registered device.
                for (other in (viewModel.repository as PushNotificationsViewModel).registeredDevices.value!!) {
                    val otherDevice = other.device
                    if (model == "${otherDevice?.brand} ${otherDevice?.type}" &&
                        !device?.deviceId.equals(otherDevice?.deviceId)
                    ) {
                        label = viewModel.messagesProvider.context.getString(StringIds2.sameModelDeviceLabel)
                        break
                    }
                }
                data.name = label
            }
            // A new adapter and layout manager are created on every non-empty emission; the
            // adapter gets a mutable copy whose names are already set.
            val adapter = RegisteredDevicesAdapter(this, list.toMutableList())
            val manager = LinearLayoutManager(context)
            binding.listView.layoutManager = manager
            binding.listView.adapter = adapter
            viewModel.pendingState.value = true
        } else {
            // An empty list only updates pendingState; the RecyclerView keeps whatever adapter it
            // already has.
            viewModel.pendingState.value = false
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        // The progress overlay follows isLoading directly; the host activity must be a
        // CollapsibleToolbarActivity or the cast throws.
        val activity = requireActivity() as CollapsibleToolbarActivity
        activity.setViewVisibility(isLoading, ViewIds.progressOverlay)
        if (isLoading && initialVisibility) {
            binding.contentGroup.visibility = View.GONE
            initialVisibility = false
        } else {
            // Reached for every false value and for true after the first; channelsLoaded must hold
            // a value or the !! throws.
            if ((viewModel.repository as PushNotificationsViewModel).channelsLoaded.value!!) {
                // Push counts as allowed only when general permissions allow it and
                // mobilePushEnabled is exactly true; SMS and e-mail follow the general permissions
                // alone.
                viewModel.pushNotificationsAllowed.value = viewModel.generalPermissions.isPushNotificationsAllowed &&
                        (viewModel.repository as PushNotificationsViewModel).mobilePushEnabled.value == true
                viewModel.smsAllowed.value = viewModel.generalPermissions.isSmsAllowed
                viewModel.emailAllowed.value = viewModel.generalPermissions.isEmailAllowed
                viewModel.updateSaveEnabled()
                // This method only ever sets permissionDenied to true; it never resets it.
                if (isPushAllowed()) {
                    viewModel.permissionDenied.value = true
                }
            } else {
                // Re-emit the current value so observers refresh.
                viewModel.disclaimerSeen.value = viewModel.disclaimerSeen.value
            }
        }
    }

    fun confirmRemoveDevice(data: RegisteredDevicesData?) {
        // The message inserts the device brand and type, reading null null for a null data.
        // Confirming passes data to viewModel.registerDevice; cancelling runs no action.
        AlertDialogs.showConfirmDialog(
            context,
            getString(StringIds2.removeDeviceTitle),
            FormatUtils.formatResource(
                context,
                StringIds2.removeDeviceMessage,
                "${data?.device?.brand} ${data?.device?.type}"
            ),
            getString(StringIds2.removeDeviceButton),
            getString(StringIds2.cancelButton),
            { viewModel.registerDevice(data) },
            null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs before the per-channel dispatch below. The callback therefore sees disclaimerSeen
        // as false and the current channel disabled whenever resultCode is 1111.
        if (resultCode == 1111) {
            viewModel.disclaimerSeen.value = false
            (viewModel.repository as PushNotificationsViewModel).setChannelEnabled(viewModel.currentChannel, false)
        }
        // Request codes 5555, 5556 and 5557 each go to one channel's setter with true exactly when
        // resultCode is 1111; any other request code is ignored.
        when (requestCode) {
            5555 -> viewModel.registerPushNotifications(resultCode == 1111)
            5556 -> viewModel.setSmsEnabled(resultCode == 1111)
            5557 -> viewModel.setEmailNotificationsEnabled(resultCode == 1111)
        }
    }

    /**
     * Inflates the layout and creates the shared view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, StringIds.notificationOverview, container, false)
        // Scoped to the activity, so fragments of the same activity share this instance and its
        // state.
        viewModel = ViewModelProvider(
            requireActivity(),
            BaseViewModelFactory(requireActivity(), ViewModelTypes.NOTIFICATIONS)
        ).get(PushNotificationsOverviewViewModel::class.java)

        // Exposes the view model to the layout's binding expressions; itemState is set to the
        // fragment later, in onViewCreated.
        binding.pageState = viewModel

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after openAppSettings, so the view
        // model sees a change made in the system settings.
        viewModel.onPermissionChecked(PermissionUtils.hasBlockedNotifications(requireActivity()))
    }

    /**
     * Binds the fragment, observes view-model events, sets up listeners and starts loading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemState = this
        // Lets LiveData used in the layout's binding expressions update while the view lifecycle
        // is active.
        binding.lifecycleOwner = viewLifecycleOwner

        // Set before the first load below so the view model has this device's data when it starts.
        viewModel.cachedDevice = DeviceUtils.createDeviceData(requireContext())

        // Observers read the lateinit listeners made in setupListeners; LiveData calls them only
        // once the view lifecycle is started, after this method has finished.
        observeViewModel()

        setupListeners()

        viewModel.requestPermissionsIfNeeded()
    }

    fun setupListeners() {
        // The permission message's button sets pendingPushEnabled to true; the
        // blocked-notifications message's button opens the app settings.
        refreshListener = NotificationActionListener {
            viewModel.pendingPushEnabled.value = true
        }
        notificationListener = NotificationActionListener {
            openAppSettings(this)
        }

        // A swipe stops the spinner at once and reruns requestPermissionsIfNeeded through
        // onSweepRefresh.
        binding.refreshLayout.setOnRefreshListener {
            onSweepRefresh(this)
        }
    }

    companion object {

        @JvmStatic
        fun onPermissionPromptShown(fragment: PushNotificationsFragment) {
            fragment.viewModel.requestPermissionsIfNeeded()
        }

        @JvmStatic
        fun showChannelState(fragment: PushNotificationsFragment, enabled: Boolean) {
            if (enabled) {
                // True hides the loading-failed message if it is showing; false shows it with a
                // retry button whose listener reruns requestPermissionsIfNeeded through
                // onPermissionPromptShown.
                NotificationPages.hideIfVisible(fragment.binding.detailPage, fragment.getString(StringIds2.loadingFailedMessage))
            } else {
                NotificationPages.showWithListener(
                    fragment.binding.detailPage, null,
                    fragment.getString(StringIds2.loadingFailedMessage),
                    fragment.getString(StringIds2.retryButton),
                    3,
                    NotificationActionListener { onPermissionPromptShown(fragment) }
                )
            }
        }

        @JvmStatic
        fun showRetryMessage(fragment: PushNotificationsFragment, visible: Boolean) {
            // A false value does nothing, so an already shown permission message stays until
            // something else hides it; showInfoMessage behaves the same way.
            if (visible) {
                NotificationPages.showWithListener(
                    fragment.binding.pushPage,
                    fragment.getString(StringIds2.permissionTitle),
                    fragment.getString(StringIds2.permissionMessage),
                    fragment.getString(StringIds2.permissionButton),
                    0,
                    fragment.refreshListener
                )
            }
        }

        @JvmStatic
        fun openAppSettings(fragment: PushNotificationsFragment) {
            // The package Uri with ACTION_APPLICATION_DETAILS_SETTINGS opens this app's details
            // screen in the system settings.
            val packageName: String = fragment.requireActivity().getPackageName()

            val intent: Intent = Intent()
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.setData(uri)

            fragment.requireActivity().startActivity(intent)
        }

        @JvmStatic
        fun showPageMessage(fragment: PushNotificationsFragment, visibility: Boolean) {
            // The message text doubles as the key for hiding, so the same string is passed in both
            // branches.
            if (visibility) {
                NotificationPages.showWithListener(
                    fragment.binding.topicPage, null,
                    fragment.getString(StringIds2.notificationsBlockedMessage),
                    fragment.getString(StringIds2.openSettingsButton),
                    0,
                    fragment.notificationListener
                )
            } else {
                NotificationPages.hideIfVisible(
                    fragment.binding.topicPage,
                    fragment.getString(StringIds2.notificationsBlockedMessage)
                )
            }
        }

        @JvmStatic
        fun showError(parent: PushNotificationsFragment, message: IBError) {
            NotificationPages.showNotification(
                parent.binding.detailPage, message.getErrorMessage(parent.requireContext()),
                3, false, true
            )
            // After the error is shown, the scroll view scrolls to the vertical position given by
            // its own top offset; showSuccess does the same.
            parent.binding.scrollView.smoothScrollTo(0, parent.binding.scrollView.getTop())
        }

        @JvmStatic
        fun showSuccess(parent: PushNotificationsFragment, message: UserMessage) {
            val successMessage = message.getSuccessMessage(parent.requireContext())
            // A null success text shows nothing and leaves the scroll position unchanged.
            if (successMessage != null) {
                NotificationPages.showNotification(
                    parent.binding.detailPage, successMessage,
                    1, true, true
                )
                parent.binding.scrollView.smoothScrollTo(0, parent.binding.scrollView.getTop())
            }
        }

        @JvmStatic
        fun showInfoMessage(fragment: PushNotificationsFragment, visibility: Boolean) {
            if (visibility) {
                NotificationPages.showWithRedirect(
                    fragment.binding.summaryPage,
                    fragment.getString(StringIds2.infoTitle),
                    fragment.getString(StringIds2.infoMessage)
                )
            }
        }

        @JvmStatic
        fun onSweepRefresh(fragment: PushNotificationsFragment) {
            // Sets the refresh indicator off before the reload starts.
            fragment.binding.refreshLayout.setRefreshing(false)
            fragment.viewModel.requestPermissionsIfNeeded()
        }
    }
}
