/*
 * Receives the precious metal rates future and passes its outcome to the activity. A failure hides
 * the content, stops the toolbar progress and reports the error, and a success hands the response
 * to onDataLoaded.
 */
package veldevel;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.controller.PreciousVeldeVelActivity;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.model.VeldeVelResponse;

import app.resources.ViewIds;

public final class VeldeVelCallback implements FutureCallback {
    public final PreciousVeldeVelActivity activity;

    public VeldeVelCallback( PreciousVeldeVelActivity preciousVeldeVelActivity ) {
        this.activity = preciousVeldeVelActivity;
    }

    @Override
    public final void onFailure( Throwable th ) {
        this.activity.setViewVisibility( false, ViewIds.veldeVelContent );
        this.activity.getToolbarDelegate().setProgressVisible( false );
        // The cause is wrapped in a new Exception and reported with the same false flag as the
        // success path.
        this.activity.reportLoadError( new Exception( th ), false );
    }

    @Override
    public final void onSuccess( Object result ) {
        VeldeVelResponse veldeVelResponse = (VeldeVelResponse) result;
        try {
            // An exception thrown while applying the data is reported, but content visibility and
            // progress are left as they are.
            this.activity.onDataLoaded( veldeVelResponse );
        } catch ( Exception e ) {
            this.activity.reportLoadError( e, false );
        }
    }
}
