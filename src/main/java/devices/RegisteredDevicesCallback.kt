/*
 * Turns the registered-devices response into values held by PushNotificationsViewModel. On success
 * it replaces the stored device list, keeps the devices with this app's push application id, and
 * records whether the current device is registered. The current device is kept apart from the
 * other registrations. On error it publishes the error instead. Both paths copy channels into
 * pendingDevice and end by marking channels loaded and loading finished.
 */
package devices

import android.app.Activity
import android.content.Context
import app.resources.StringIds2
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData

class RegisteredDevicesCallback(val viewModel: PushNotificationsViewModel, activity: Activity) : BaseResponseCallback(activity, true, RegisteredDevicesData::class.java) {

    override fun onSuccessResponse(jsonResponse: JsonResponseObject<*>?) {
        // A null response or list keeps the previous devices, and the steps below still run on
        // them.
        if (jsonResponse?.dataList != null) {
            viewModel.deviceList.clear()
            viewModel.deviceList.addAll(jsonResponse.dataList as List<RegisteredDevicesData>)
        }

        val applicationId = viewModel.permissions.applicationIdPushNotifications
        val devices = viewModel.deviceList.filter { it.applicationId == applicationId }
        // The current device is looked up in the full list, not the filtered one. remove drops it
        // from filterDevices only when it also carries the push application id.
        val currentDevice = DeviceUtils.findRegisteredDevice(viewModel.deviceList, DeviceUtils.getDeviceId(viewModel.activityReference.get() as Context))
        val filterDevices = devices.toMutableList()
        currentDevice?.let { filterDevices.remove(it) }

        // Push counts as enabled exactly when some registration matched this device's id.
        viewModel.mobilePushEnabled.value = currentDevice != null
        viewModel.selectedDevice.value = currentDevice
        viewModel.pendingDevice.value = viewModel.channels
        viewModel.registeredDevices.value = filterDevices
        viewModel.pendingChannel.value = true
        viewModel.channelsLoaded.value = true
        viewModel.loading.value = false
    }

    override fun onError(error: IBError) {
        // Sets the registered-devices text as the error's default message before it is published.
        error.defaultMessage = StringIds2.registeredDevicesError

        viewModel.error.value = error

        // Unlike success, which sets pendingChannel to true, an error leaves it false.
        viewModel.pendingChannel.value = false
        viewModel.pendingDevice.value = viewModel.channels
        viewModel.channelsLoaded.value = true
        viewModel.loading.value = false
    }
}
