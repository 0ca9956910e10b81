/*
 * Handles the reply to registering this device for mobile push. On success it sets
 * mobilePushEnabled, starts a second request through enableChannel for the MOBILE_PUSH channel,
 * posts the server or default success message and clears loading. On error it records MOBILE_PUSH
 * as the failed channel type, posts the error with enablePushNotificationsError as default and
 * clears loading.
 */
package devices;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import resources.StringIds;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.model.UserMessage;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.NotificationChannelsData;

import java.util.Objects;

public final class MobilePushRegisterCallback extends BaseResponseCallback
{
    public final PushNotificationsViewModel viewModel;

    public MobilePushRegisterCallback(final PushNotificationsViewModel _vm, final Activity _activity) {
        super(_activity);
        this.viewModel = _vm;
    }

    @Override
    public final void onError(final IBError iberror) {
        // channelType names the channel that failed; SaveChannelCallback fills it the same way
        // from its own channel.
        this.viewModel.channelType.setValue("MOBILE_PUSH");
        iberror.setDefaultMessage(StringIds.enablePushNotificationsError);
        this.viewModel.error.setValue(iberror);
        this.viewModel.loading.setValue(false);
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject jsonResponseObject) {
        Objects.toString(jsonResponseObject);
        this.viewModel.mobilePushEnabled.setValue(true);
        // enableChannel sets loading to true and sends registerTopics; the setValue(false) at the
        // end of this method runs after it, and SaveChannelCallback sets loading to false again
        // when that reply arrives.
        this.viewModel.enableChannel(new NotificationChannelsData(true, "MOBILE_PUSH", null));
        final MutableLiveData message = this.viewModel.message;
        final UserMessage message2 = jsonResponseObject.getMessage();
        final int n = StringIds.requestSuccessMessage;
        // As in the other callbacks, a null server message becomes a UserMessage for
        // requestSuccessMessage.
        message.setValue(message2 == null ? new UserMessage(n) : message2);
        this.viewModel.loading.setValue(false);
    }
}
