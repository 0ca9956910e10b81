/*
 * Receives the list of notification channels and decides whether loading ends here or continues.
 * On success the list is stored in the view model's channels field. When enable is true, the next
 * request, getTopicSettings with a RegisteredDevicesCallback, is started. Otherwise channelsLoaded
 * becomes true and loading stops. Errors and replies without a data list set channelsLoaded to
 * false and stop loading.
 */
package devices;

import android.app.Activity;

import resources.StringIds;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.NotificationChannelsData;

public final class LoadChannelsCallback extends BaseResponseCallback
{
    /**
     * Must be non-null, because onSuccessResponse unboxes it to choose between chaining the
     * topic-settings request and finishing.
     */
    public final Boolean enable;
    
    public final PushNotificationsViewModel viewModel;
    
    public LoadChannelsCallback(final PushNotificationsViewModel _vm, final Activity _activity, final Boolean _enable) {
        // Passes true as the second base-callback argument, where DeregisterDeviceCallback passes
        // false, with NotificationChannelsData as the reply class.
        super(_activity, true, NotificationChannelsData.class);
        this.viewModel = _vm;
        this.enable = _enable;
    }

    @Override
    public final void onError(final IBError iberror) {
        iberror.setDefaultMessage(StringIds.loadChannelsError);
        this.viewModel.error.setValue(iberror);
        this.viewModel.channelsLoaded.setValue(false);
        this.viewModel.loading.setValue(false);
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject jsonResponseObject) {
        // A null response or a null list ends loading without loaded channels.
        if (jsonResponseObject != null && jsonResponseObject.getDataList() != null) {
            this.viewModel.channels = jsonResponseObject.getDataList();
            if (this.enable) {
                // On this branch the callback leaves both loading and channelsLoaded untouched.
                // The activity is read from the weak reference at call time, so get() yields null
                // once the activity has been collected.
                this.viewModel.channelService.getTopicSettings(this.viewModel.activityReference.get(), new RegisteredDevicesCallback(this.viewModel, this.viewModel.activityReference.get()));
            }
            else {
                this.viewModel.channelsLoaded.setValue(true);
                this.viewModel.loading.setValue(false);
            }
        }
        else {
            this.viewModel.channelsLoaded.setValue(false);
            this.viewModel.loading.setValue(false);
        }
    }
}
