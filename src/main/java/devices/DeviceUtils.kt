/*
 * Identifies this device to the push backend. It builds the DeviceData sent on registration,
 * chooses which device id to use, and finds the current device in a fetched list of registrations.
 */
package devices

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.base.BaseApplication
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.DeviceData
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData

object DeviceUtils {
    @JvmStatic
    fun findRegisteredDevice(devicesData: List<RegisteredDevicesData>, deviceId: String): RegisteredDevicesData? {
        // Matches by substring: the first registration whose deviceId contains the given id wins.
        // Every entry must have a device, since !! throws otherwise.
        for (registeredDevicesData in devicesData) {
            val device = registeredDevicesData.device
            if (device!!.deviceId.contains(deviceId)) {
                return registeredDevicesData
            }
        }
        return null
    }

    fun createDeviceData(context: Context): DeviceData {
        val deviceData = DeviceData()
        deviceData.deviceId = DeviceUtils.getDeviceId(context)
        deviceData.brand = Build.MANUFACTURER
        deviceData.type = Build.MODEL

        // The alias is the device name from global settings and may be null where that setting is
        // absent.
        deviceData.alias = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        return deviceData
    }

    fun getDeviceId(context: Context): String {
        // Demo-account logins always report one fixed id, so every demo run matches the same
        // registration; other logins use the secure ANDROID_ID.
        return if (BaseApplication.getInstance().getLoginManager().isLoginInWithDemoAccount()) {
            "E60D16D4-E70B-4C34-91F8-0878D085594A"
        } else {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }
}
