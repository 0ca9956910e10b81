package app.viewmodel2;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

import app.base.BaseApplication;
import pinpoint.NotificationsApiClient;

public final class ActivityViewModel implements TopicSwitchContext {
    /**
     * The activity is held through a weak reference so this model does not keep it alive;
     * activityRef.get() can return null once it is collected.
     */
    public final WeakReference<Activity> activityRef;
    public final NotificationsApiClient appSettings;
    public final MutableLiveData loadingState;
    public final MutableLiveData errorMessage;
    public final MutableLiveData successMessage;
    public final MutableLiveData selectedItem;
    public final MutableLiveData progressVisible;
    public final MutableLiveData dialogState;
    public final MutableLiveData formValid;
    public final MutableLiveData navigationTarget;
    public final MutableLiveData refreshing;
    public final MutableLiveData resultCode;
    public int pendingCount;

    public ActivityViewModel(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // The notifications client is read once from the application's service config and, being
        // final, is never replaced later.
        BaseApplication app = BaseApplication.getInstance3();
        pinpoint.ServiceConfig config = app.getServiceConfig();
        this.appSettings = config.notificationsApiClient;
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
