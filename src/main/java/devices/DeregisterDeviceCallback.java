/*
 * Turns the server reply to a request that removes one device's push registration into view-model
 * state. On success it posts the server message or a default success text, takes the matching
 * entry out of the registeredDevices list and publishes the list again. On error it posts the
 * error with deregisterDeviceError as the default text. Both paths end by setting loading to
 * false.
 */
package devices;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import resources.StringIds;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.model.UserMessage;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.DeregisterDeviceResponse;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.DeviceData;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData;

import java.util.List;

/**
 * Built for one request with the device it targets; everything after that compares device ids,
 * never list positions.
 */
public final class DeregisterDeviceCallback extends BaseResponseCallback
{
    public final DeviceData device;
    public final PushNotificationsViewModel viewModel;

    public DeregisterDeviceCallback(final PushNotificationsViewModel _vm, final Activity _activity, final DeviceData _device) {
        // Where LoadChannelsCallback passes true as the second base-callback argument, this one
        // passes false; DeregisterDeviceResponse is the reply class handed to the base callback.
        super(_activity, false, DeregisterDeviceResponse.class);
        this.viewModel = _vm;
        this.device = _device;
    }

    @Override
    public final void onError(final IBError iberror) {
        // setDefaultMessage runs before the error is posted, so observers get an error that
        // already carries deregisterDeviceError.
        iberror.setDefaultMessage(StringIds.deregisterDeviceError);
        this.viewModel.error.setValue(iberror);
        this.viewModel.loading.setValue(false);
        // Even on error, deregisterSuccess is raised when the failed device is the one currently
        // selected: it is still registered, so its push switch goes on again.
        final RegisteredDevicesData selected = this.viewModel.selectedDevice.getValue();
        // With no selected device nothing is signalled; otherwise the signal fires only when the
        // two device ids are equal.
        if (selected != null && this.device.getDeviceId().equals(selected.getDevice().getDeviceId())) {
            this.viewModel.deregisterSuccess.setValue(true);
        }
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject jsonResponseObject) {
        final MutableLiveData message = this.viewModel.message;
        final UserMessage message2 = jsonResponseObject.getMessage();
        final int n = StringIds.requestSuccessMessage;
        // The server's message is used when present; a null one is replaced by a new UserMessage
        // built from requestSuccessMessage.
        message.setValue(message2 == null ? new UserMessage(n) : message2);
        // registeredDevices must already hold a list.
        final RegisteredDevicesData registeredDevice = DeviceUtils.findRegisteredDevice((List) this.viewModel.registeredDevices.getValue(), this.device.getDeviceId());
        final PushNotificationsViewModel viewModel = this.viewModel;
        final List<RegisteredDevicesData> registeredDevices = viewModel.registeredDevices.getValue();
        // The list is changed in place and then set again on the same LiveData; setValue notifies
        // observers even for the same instance, which is what makes the removal visible.
        registeredDevices.remove(registeredDevice);
        viewModel.registeredDevices.setValue(registeredDevices);
        this.viewModel.loading.setValue(false);
    }
}
