/*
 * Lists registered devices through BaseListAdapter. Every row uses the item_registered_device
 * layout and gets the RegisteredDevicesData at its position as its item. As a
 * RegisteredDeviceCallback, it forwards each row's remove request straight to
 * PushNotificationsFragment.
 */
package app.notifications.adapter

import app.callbacks.RegisteredDeviceCallback
import app.cards.face.BaseListAdapter
import app.resources.StringIds
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.PushNotificationsFragment

class RegisteredDevicesAdapter(
    private val onRegisteredDeviceClickListener: PushNotificationsFragment,
    private val registeredDevices: List<RegisteredDevicesData>,
) : BaseListAdapter(), RegisteredDeviceCallback {
    override fun getItemCount(): Int {
        return registeredDevices.size
    }

    override fun getItemForPosition(position: Int): Any {
        return registeredDevices[position]
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return StringIds.item_registered_device
    }

    /**
     * The row's remove button: the fragment asks for confirmation.
     */
    override fun confirmRemoveDevice(device: RegisteredDevicesData?) {
        // The device may be null and is passed on unchanged.
        onRegisteredDeviceClickListener.confirmRemoveDevice(device)
    }
}
