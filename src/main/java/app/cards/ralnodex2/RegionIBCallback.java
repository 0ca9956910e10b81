/*
 * Takes a list of RegionIB entries, stores it in regionsList and clears loading. On error it
 * applies the regions-list default message and publishes the error.
 */
package app.cards.ralnodex2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB;

import app.resources.StringIds2;

public final class RegionIBCallback extends BaseResponseCallback {

    public final RalnodexRepository repository;

    public RegionIBCallback(RalnodexRepository repository, final Activity activity) {
        super(activity, true, RegionIB.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject createMatcherResponse) {
        repository.loading.setValue(false);
        // regionsList is separate from regionsResponse, which RegionsCallback fills, so the two
        // region paths do not overwrite each other.
        repository.regionsList.setValue(createMatcherResponse.getDataList());
    }

    @Override
    public final void onError(IBError error) {
        error.setDefaultMessage(StringIds2.regionsListErrorMessage);
        repository.error.setValue(error);
        repository.loading.setValue(false);
    }

}
