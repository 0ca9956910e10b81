/*
 * Handles the reply to registering one notification channel through registerTopics. On success it
 * posts the server message, or a default success text when the server sends none. On error it
 * records the failed channel's type in channelType and posts the error with saveChannelError as
 * default. Both paths clear the loading flag that enableChannel set.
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

public final class SaveChannelCallback extends BaseResponseCallback
{
    /**
     * Kept only so that onError can report which channel type failed.
     */
    public final NotificationChannelsData channel;
    
    public final PushNotificationsViewModel viewModel;
    
    public SaveChannelCallback(final PushNotificationsViewModel _vm, final Activity _activity, final NotificationChannelsData _channel) {
        // Uses the one-argument base constructor, unlike the load and deregister callbacks, which
        // also pass a flag and a reply class.
        super(_activity);
        this.viewModel = _vm;
        this.channel = _channel;
    }
    
    @Override
    public final void onError(final IBError iberror) {
        final PushNotificationsViewModel viewModel = this.viewModel;
        // The type is written before the error is posted, so an observer reacting to the error can
        // already read which channel it concerns.
        viewModel.channelType.setValue(this.channel.getType());
        iberror.setDefaultMessage(StringIds.saveChannelError);
        this.viewModel.error.setValue(iberror);
        this.viewModel.loading.setValue(false);
    }
    
    @Override
    public final void onSuccessResponse(final JsonResponseObject jsonResponseObject) {
        final MutableLiveData message = this.viewModel.message;
        final UserMessage message2 = jsonResponseObject.getMessage();
        final int n = StringIds.requestSuccessMessage;
        message.setValue(message2 == null ? new UserMessage(n) : message2);
        this.viewModel.loading.setValue(false);
    }
}
