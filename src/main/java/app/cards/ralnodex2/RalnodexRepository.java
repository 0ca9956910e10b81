/*
 * Holds the shared state for the region callbacks. Each callback writes its result into one of
 * these LiveData fields and lowers loading. A screen observing this object therefore sees a region
 * list, a single region, a submit result or an error.
 */
package app.cards.ralnodex2;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionsResponse;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.SubmitRegionsFraudResponse;

import java.lang.ref.WeakReference;

import cards2.CardRequestController;

/**
 * Holds the LiveData the ralnodex callbacks write to. The Activity is held weakly so pending
 * requests do not keep it reachable.
 */
public final class RalnodexRepository implements RalnodexSource {

    public final AuthenticatedController requestService;

    public final CardRequestController service;

    public final WeakReference<Activity> activityReference;

    public final MutableLiveData<Boolean> loading;
    /**
     * SubmitRegionsFraudCallback sets this to true on failure; no code in this class resets it.
     */
    public final MutableLiveData<Boolean> submitError;

    public final MutableLiveData<RegionsResponse> regionsResponse;
    public final MutableLiveData<SubmitRegionsFraudResponse> submitResponse;

    /**
     * Raw type: it holds whatever list getDataList returns in RegionIBCallback.
     */
    public final MutableLiveData regionsList;
    public final MutableLiveData<RegionIB> regionIB;
    public final MutableLiveData<IBError> error;

    public RalnodexRepository(Activity activity, AuthenticatedController requestService, CardRequestController config) {
        // loading and submitError start at false rather than null, so an observer attached before
        // any request receives false at once.
        this.loading = new MutableLiveData<>(false);
        this.submitError = new MutableLiveData<>(false);
        this.regionsResponse = new MutableLiveData<>();
        this.submitResponse = new MutableLiveData<>();
        this.regionsList = new MutableLiveData();
        this.regionIB = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        this.activityReference = new WeakReference<>(activity);
        this.requestService = requestService;
        this.service = config;
    }
}
