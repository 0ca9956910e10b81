/*
 * Reads the QR pairing state the service reports and steers the DalvoDor wizard by it. Only a 200
 * response with state "OK" advances the wizard, after copying the scan result held by the app's
 * DalvoDor controller into the wizard's QR model. Other statuses, "NOSESSION", "NOK" and a
 * JSONException all restart it, passing along whether a session was active.
 */
package dalvodor;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;

import network.NetworkUtils;


import app.errors.ErrorHandler;

import app.base.BaseApplication;
import app.network2.ResponseObject;

import org.json.JSONException;

import java.net.HttpURLConnection;

public final class PairingStatusCallback extends ServiceCallback {
    public final DalvoDorWizard wizard;

    public PairingStatusCallback( DalvoDorWizard wizard, DalvoDorWizard baseActivity ) {
        super( baseActivity );
        this.wizard = wizard;
    }

    @Override
    public final void onSuccess( Object result ) {
        ResponseObject response = (ResponseObject) result;
        try {
            if ( HttpURLConnection.HTTP_OK != response.statusCode ) {
                this.wizard.setNavigationEnabled( false );
                this.wizard.restartWizard( this.wizard.hadActiveSession );
            } else {
                String pairingState = response.body.getMap( "data" ).getString( "qrCodePairingState" );
                this.wizard.setNavigationEnabled( false );
                // A state other than the three tested here leaves the wizard where it is, with
                // navigation disabled.
                if ( "OK".equals( pairingState ) ) {
                    this.wizard.hadActiveSession = true;
                    this.wizard.qrModel.setScanResult( BaseApplication.getInstance().getServiceConfig().dalvoDorController.scanResult );
                    this.wizard.goToNextPage();
                } else if ( "NOSESSION".equals( pairingState ) ) {
                    this.wizard.restartWizard( this.wizard.hadActiveSession );
                } else if ( "NOK".equals( pairingState ) ) {
                    this.wizard.restartWizard( this.wizard.hadActiveSession );
                }
            }
        } catch ( JSONException e ) {
            this.wizard.setNavigationEnabled( false );
            this.wizard.restartWizard( this.wizard.hadActiveSession );
        }
    }

    @Override
    public final void onError( Throwable ex, String errorMessage ) {
        this.wizard.setNavigationEnabled( false );
        // Without a network, the error dialog retries the pairing-state request; with one, the
        // wizard restarts instead.
        if ( !NetworkUtils.isNetworkAvailable() ) {
            ErrorHandler.showErrorDialog( this.activity, () -> this.wizard.requestPairingState() );
        } else {
            this.wizard.restartWizard( this.wizard.hadActiveSession );
        }
    }
}
