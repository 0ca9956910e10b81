/*
 * Holds the observable state of the push-notification screen together with the services its
 * requests go through. The callbacks in this package write their results into its LiveData fields
 * and read channelService and activityReference to chain follow-up requests. enableChannel starts
 * a registerTopics request whose reply lands in SaveChannelCallback. setChannelEnabled only
 * changes the flag on the local channel object. Because the fields are changed with
 * MutableLiveData.setValue, they are meant to be written on the main thread.
 */
package devices;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import base.BaseApplication;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.model.UserMessage;
import com.albedor.android.mbanking.base.service.model.GeneralPermissions;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.NotificationChannelsData;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pinpoint.AnalyticsManager;
import pinpoint.NotificationsApiClient;

public final class PushNotificationsViewModel implements ActivityFutureCallback
{
   /**
    * DeregisterDeviceCallback mutates the published list in place and sets it again, so observers
    * can receive the same list instance more than once.
    */
   public final MutableLiveData<List<RegisteredDevicesData>> registeredDevices = new MutableLiveData<>();
   public final ArrayList<RegisteredDevicesData> deviceList = new ArrayList<>();
   public final MutableLiveData<RegisteredDevicesData> selectedDevice = new MutableLiveData<>();
   public final MutableLiveData<Boolean> mobilePushEnabled = new MutableLiveData<>();
   public final MutableLiveData<String> channelType = new MutableLiveData<>();
   public final MutableLiveData<Boolean> deregisterSuccess = new MutableLiveData<>();
   public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
   public final MutableLiveData<IBError> error = new MutableLiveData<>();
   public final MutableLiveData<UserMessage> message = new MutableLiveData<>();
   public final MutableLiveData<Boolean> channelsLoaded = new MutableLiveData<>();
   public final MutableLiveData<Boolean> pendingChannel = new MutableLiveData<>();
   public final MutableLiveData<List<NotificationChannelsData>> pendingDevice = new MutableLiveData<>();
   /**
    * LoadChannelsCallback replaces this list wholesale with the server's data list; the empty
    * ArrayList is only the starting value.
    */
   public List<NotificationChannelsData> channels = new ArrayList<>();
   /**
    * Held weakly so the view model does not keep the activity alive; every request reads it
    * through get(), which returns null once the activity is collected.
    */
   public final WeakReference<Activity> activityReference;
   public final AnalyticsManager deviceService;
   public final GeneralPermissions permissions;
   public final NotificationsApiClient channelService;

   public PushNotificationsViewModel(Activity activity, GeneralPermissions permissions) {
      this.activityReference = new WeakReference<>(activity);
      this.permissions = permissions;
      // Both services are taken from the application singleton during construction, so
      // BaseApplication must already be set up when this view model is created.
      this.channelService = BaseApplication.getInstance().getServiceConfig().notificationsApiClient;
      this.deviceService = BaseApplication.getInstance().getPushManager();
   }

   public final void enableChannel(final NotificationChannelsData channel) {
      this.loading.setValue(true);
      // loading is raised before the request goes out, and the SaveChannelCallback built here for
      // the same channel clears it on success and on error.
      this.channelService.registerTopics(this.activityReference.get(), Collections.singletonList(channel), new SaveChannelCallback(this, this.activityReference.get(), channel));
   }

   /** Sets a channel's switch without a server call (push settings: a declined channel). */
   public final void setChannelEnabled(final NotificationChannelsData channel, final boolean enabled) {
      if (channel != null) {
         channel.setEnabled(enabled);
      }
   }
}
