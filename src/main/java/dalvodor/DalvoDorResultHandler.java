/*
 * Handles the DalvoDor wizard's service response by status code: 200 marks the session active and
 * moves to the next page, 504 shows a timeout message whose callback resumes scanning, and any
 * other code shows the retry dialog.
 */
package dalvodor;

import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;

import app.resources.StringIds;

import app.common2.AlertDialogs;

import app.network2.ResponseObject;

import java.net.HttpURLConnection;

public final class DalvoDorResultHandler {
    public final DalvoDorWizard wizard;

    public DalvoDorResultHandler( DalvoDorWizard dalvoDorWizard ) {
        this.wizard = dalvoDorWizard;
    }

    public final void handleResponse( ResponseObject response ) {
        // Navigation is locked before branching, so every outcome starts from a disabled state.
        this.wizard.setNavigationEnabled( false );
        int i = response.statusCode;
        if ( HttpURLConnection.HTTP_OK == i ) {
            this.wizard.hadActiveSession = true;
            this.wizard.goToNextPage();
        } else if ( HttpURLConnection.HTTP_GATEWAY_TIMEOUT == i ) {
            DalvoDorWizard dalvoDorWizard = this.wizard;
            AlertDialogs.showMessageWithCallback( dalvoDorWizard, dalvoDorWizard.getString( StringIds.gatewayTimeoutMessage ), () -> this.wizard.scanStep.resumeScanning() );
        } else {
            this.wizard.showRetryDialog();
        }
    }
}
