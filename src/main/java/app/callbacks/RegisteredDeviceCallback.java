package app.callbacks;

import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData;

/**
 * Told when the remove button of a registered device row is pressed.
 */
public interface RegisteredDeviceCallback {

    void confirmRemoveDevice(RegisteredDevicesData device);
}
