/*
 * Turns the scan-payment service result into feedback on a ScanSlipPage. Each outcome first
 * disables wizard navigation, then maps the HTTP status or error to a message dialog. Status 404
 * and 502 instead show a dialog whose callback resets the wizard's scan state.
 */
package scanner.plus;

import android.app.Activity;

import app.common2.AlertDialogs;
import app.errors.ErrorHandler;
import app.network2.ResponseObject;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;

import java.net.HttpURLConnection;

import network.NetworkUtils;

public final class ScanPaymentCallback extends ServiceCallback {
    public final ScanSlipPage page;
    public ScanPaymentCallback(ScanSlipPage page, Activity activity) {
        super(activity);
        this.page = page;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseObject responseObject = (ResponseObject) response;
        ((DalvoDorWizard) page.wizard).setNavigationEnabled(false);

        int statusOK = HttpURLConnection.HTTP_OK;
        int badRequest = HttpURLConnection.HTTP_BAD_REQUEST;
        int notFound = HttpURLConnection.HTTP_NOT_FOUND;
        int timeout = HttpURLConnection.HTTP_GATEWAY_TIMEOUT;

        // The mapping is: 200 gives success, 400 gives bad request, 404 and 502 give service
        // unavailable with a reset, 504 gives timeout, and any other code gives the general error.
        int statusCode = responseObject.statusCode;
        if (statusOK == statusCode) {
            page.showMessage(StringIds2.scanSuccess);
        } else if (badRequest == statusCode) {
            page.showMessage(StringIds2.scanBadRequest);
        } else if (notFound == statusCode) {
            // The ScanPageRunnable is the dialog callback; when run, it calls resetScanState on
            // the wizard.
            AlertDialogs.showMessageWithCallback(page.wizard,
                    ((DalvoDorWizard) page.wizard).getString(StringIds2.scanServiceUnavailable),
                    new ScanPageRunnable(page));
        } else if (statusCode == HttpURLConnection.HTTP_BAD_GATEWAY) {
            AlertDialogs.showMessageWithCallback(page.wizard,
                    ((DalvoDorWizard) page.wizard).getString(StringIds2.scanServiceUnavailable),
                    new ScanPageRunnable(page));
        } else if (timeout == statusCode) {
            page.showMessage(StringIds2.scanTimeout);
        } else {
            page.showMessage(StringIds2.scanGeneralError);
        }
    }

    /**
     * Without a network, ErrorHandler shows its dialog with a null second argument; any other
     * failure shows the same general error as an unmapped status.
     */
    @Override
    public void onError(Throwable throwable, String code) {
        ((DalvoDorWizard) page.wizard).setNavigationEnabled(false);
        // First check network availability
        if (!NetworkUtils.isNetworkAvailable()) {
            ErrorHandler.showErrorDialog(activity, null);
        } else {
            page.showMessage(StringIds2.scanGeneralError);
        }
    }
}
