/*
 * Takes one RegionIB object and publishes it to regionIB. The false flag goes with getDataObject,
 * as in IbCardCallback.
 */
package app.cards.ralnodex2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB;

import app.resources.StringIds2;

public final class RegionIBSingleCallback extends BaseResponseCallback {

    public final RalnodexRepository repository;

    public RegionIBSingleCallback(RalnodexRepository repository, final Activity activity) {
        super(activity, false, RegionIB.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject createMatcherResponse) {
        repository.loading.setValue(false);
        repository.regionIB.setValue((RegionIB) createMatcherResponse.getDataObject());
    }

    @Override
    public final void onError(IBError error) {
        // Uses the single-region message, which differs from the list message used by
        // RegionIBCallback and RegionsCallback.
        error.setDefaultMessage(StringIds2.regionErrorMessage);
        repository.error.setValue(error);
        repository.loading.setValue(false);
    }

}
