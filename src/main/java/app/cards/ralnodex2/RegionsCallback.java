/*
 * Completes a regions request: the result is cast to RegionsResponse and published to
 * regionsResponse after loading is cleared. A failure clears loading and publishes an IBError with
 * the regions-list message.
 */
package app.cards.ralnodex2;

import android.app.Activity;

import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionsResponse;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;

import app.errors.ErrorHandler;
import app.resources.StringIds2;

public final class RegionsCallback extends ServiceCallback {

    public final RalnodexRepository repository;

    public RegionsCallback(RalnodexRepository repository, Activity activity) {
        super(activity);
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast requires the request to be posted for RegionsResponse; any other type throws
        // ClassCastException before loading is cleared.
        RegionsResponse regions = (RegionsResponse) response;
        repository.loading.setValue(false);
        repository.regionsResponse.setValue(regions);

    }

    @Override
    public final void onError(Throwable t, String responseContent) {
        int errorLevel = ErrorHandler.level;
        // regionsResponse keeps its previous value; the failure goes to error.
        repository.loading.setValue(false);
        repository.error.setValue(new IBError(StringIds2.regionsListErrorMessage));
    }
}
