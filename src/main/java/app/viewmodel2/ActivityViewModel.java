/*
 * Holds a weak reference to an Activity and the notifications API client from the application's
 * service configuration. It also holds a set of empty LiveData holders for topic lists, messages,
 * errors, flags and selected models. Construction only wires these up; nothing is posted to the
 * holders here.
 */
package app.viewmodel2;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

import app.base.BaseApplication;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.model.UserMessage;
import com.albedor.android.mbanking.base.service.controller.ServiceControllers;
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchAmountModel;
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchModel;
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountModel;
import java.util.List;
import pinpoint.NotificationsApiClient;

public final class ActivityViewModel implements TopicSwitchContext {
    /**
     * The reference is weak, so this model does not keep the Activity from being
     * garbage-collected, and get() may return null.
     */
    public final WeakReference<Activity> activityRef;
    public final NotificationsApiClient appSettings;
    public final MutableLiveData<List<TopicSwitchModel>> loadingState;
    public final MutableLiveData<List<TopicSwitchAmountModel>> errorMessage;
    public final MutableLiveData<String> successMessage;
    public final MutableLiveData<UserMessage> selectedItem;
    public final MutableLiveData<Boolean> progressVisible;
    public final MutableLiveData<IBError> dialogState;
    public final MutableLiveData<Boolean> formValid;
    public final MutableLiveData<List<TopicAccountModel>> navigationTarget;
    public final MutableLiveData<TopicSwitchModel> refreshing;
    public final MutableLiveData<TopicSwitchAmountModel> resultCode;
    /**
     * Not assigned in the constructor, so it starts at 0.
     */
    public int pendingCount;

    public ActivityViewModel(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        BaseApplication app = BaseApplication.getInstance();
        // The client is read once here from the application's service controllers.
        ServiceControllers config = app.getServiceConfig();
        this.appSettings = config.notificationsApiClient;
        // Each holder starts with no value, so getValue() returns null until something is set.
        this.loadingState = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.successMessage = new MutableLiveData<>();
        this.selectedItem = new MutableLiveData<>();
        this.progressVisible = new MutableLiveData<>();
        this.dialogState = new MutableLiveData<>();
        this.formValid = new MutableLiveData<>();
        this.navigationTarget = new MutableLiveData<>();
        this.refreshing = new MutableLiveData<>();
        this.resultCode = new MutableLiveData<>();
    }
}
