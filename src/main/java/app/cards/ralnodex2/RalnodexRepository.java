package app.cards.ralnodex2;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;

import java.lang.ref.WeakReference;

import cards2.CardRequestController;

/**
 * Holds the LiveData the ralnodex callbacks write to. The Activity is held weakly so pending
 * requests do not keep it reachable.
 */
public final class RalnodexRepository implements ActivityFutureCallback {

    public final AuthenticatedController requestService;

    public final CardRequestController config;

    public final WeakReference<Activity> activityRef;

    public final MutableLiveData loading;
    public final MutableLiveData submitError;

    public final MutableLiveData regionsResponse;
    public final MutableLiveData submitResponse;

    public final MutableLiveData regionsList;
    public final MutableLiveData regionIB;
    public final MutableLiveData error;

    public RalnodexRepository(Activity activity, AuthenticatedController requestService, CardRequestController config) {
        // loading and submitError start at false, so observers get a non-null boolean before any
        // request. The other fields stay empty until a callback sets them.
        this.loading = new MutableLiveData(false);
        this.submitError = new MutableLiveData(false);
        this.regionsResponse = new MutableLiveData();
        this.submitResponse = new MutableLiveData();
        this.regionsList = new MutableLiveData();
        this.regionIB = new MutableLiveData();
        this.error = new MutableLiveData();
        this.activityRef = new WeakReference<>(activity);
        this.requestService = requestService;
        this.config = config;
    }
}
