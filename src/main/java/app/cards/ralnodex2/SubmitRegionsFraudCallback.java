/*
 * Completes the fraud-region submit. Success clears loading and publishes the
 * SubmitRegionsFraudResponse; failure clears loading and sets submitError to true instead of
 * writing to error.
 */
package app.cards.ralnodex2;

import android.app.Activity;

import com.albedor.android.mbanking.feature.cards.ralnodex.model.SubmitRegionsFraudResponse;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;

import app.errors.ErrorHandler;

public final class SubmitRegionsFraudCallback extends ServiceCallback {

    public final RalnodexRepository repository;

    public SubmitRegionsFraudCallback(RalnodexRepository repository, Activity activity) {
        super(activity);
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object response) {
        // Observers of this request must watch submitError, not error, to learn about failures.
        SubmitRegionsFraudResponse regions = (SubmitRegionsFraudResponse) response;
        repository.loading.setValue(false);
        repository.submitResponse.setValue(regions);
    }

    @Override
    public final void onError(Throwable t, String responseContent) {
        repository.loading.setValue(false);
        // Only a flag is set and no message is attached, so the screen has to choose its own text.
        repository.submitError.setValue(true);
        int errorLevel = ErrorHandler.level;
    }
}
