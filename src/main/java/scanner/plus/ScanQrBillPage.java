package scanner.plus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.base.BaseActivity3;
import app.base.BaseApplication;
import app.common.PermissionUtils;
import app.network2.ResponseObject;
import app.payments.results.WizardPage;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceControllers;
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;
import com.albedor.android.mbanking.feature.scanner_plus.model.ScanQrCodeWizardModel;
import com.albedor.slipscanner.SlipScannerView;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import dalvodor.DalvoDorResultHandler;
import dallarel.DalvoDorCallback;
import dallarel.DalvoDorController;

/**
 * Scans a QR bill and sends each valid result to the shared DalvoDorController.
 */
public final class ScanQrBillPage extends WizardPage {

    public SlipScannerView scannerView;
    public final DalvoDorResultHandler callback;

    /**
     * Set by pauseScanning. Once it is true, setViewVisible no longer starts the scanner.
     */
    public boolean scanPaused = false;

    public ScanQrBillPage(DalvoDorWizard wizard, ScanQrCodeWizardModel model, DalvoDorResultHandler callback) {
        super(wizard, model);
        this.callback = callback;
    }


    @Override
    public View createView(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(StringIds.scanQrBillPage, parent, false);
        view.setPadding(0, 0, 0, BaseActivity3.bottomInset);

        TextView tvPageInfo = view.findViewById(ViewIds.pageInfo);

        String scanAppTitle = ((DalvoDorWizard) wizard).getString(StringIds2.scanAppTitle);
        String scanAppInfo = ((DalvoDorWizard) wizard).getString(StringIds2.scanAppInfo);
        String scanImageMessage = ((DalvoDorWizard) wizard).getString(StringIds2.scanImageMessage);

        StringBuilder scanMessageText = new StringBuilder();

        // Each text is added only when StringUtils.isNotBlank accepts it. Title and info end with a newline but
        // the image message does not, so title plus message gives "title\nmessage".
        if (StringUtils.isNotBlank(scanAppTitle)) {
            scanMessageText.append(scanAppTitle).append("\n");
        }

        if (StringUtils.isNotBlank(scanAppInfo)) {
            scanMessageText.append(scanAppInfo).append("\n");
        }

        if (StringUtils.isNotBlank(scanImageMessage)) {
            scanMessageText.append(scanImageMessage);
        }


        tvPageInfo.setText(scanMessageText.toString());

        // scannerView stays null until createView runs, which is why the scan methods check it
        // before use.
        scannerView = view.findViewById(ViewIds.slipScannerView);

        return view;
    }

    @Override
    public void bindView() {
        // no binding over here
    }

    @Override
    public boolean showNext() {
        return false;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    /**
     * Sets this page visible and starts scanning
     * if the scanning process has not yet been paused.
     *
     * @param visible whether the page will be visible or not.
     */
    @Override
    public void setViewVisible(boolean visible) {
        super.setViewVisible(visible);

        // The scanner starts only when the page is visible and not paused. In every other case it
        // stops, if the view exists.
        if (visible && !scanPaused) {
            startScanner();
        } else if (scannerView != null) {
            scannerView.stopScanning();
        }
    }

    /**
     * Re-enabling navigation is posted through runOnUiThread, so it runs on the UI thread
     * whichever thread calls this.
     */
    public void handleScanResult(String scanResult) {
        // enable the buttons
        Runnable r = () -> ((DalvoDorWizard) wizard).setNavigationEnabled(true);
        ((DalvoDorWizard) wizard).runOnUiThread(r);

        // A null result does nothing beyond re-enabling navigation.
        if (null != scanResult) {
            ScanQrCodeWizardModel qrCodeModel = (ScanQrCodeWizardModel) model;
            qrCodeModel.setScanResult(scanResult);

            if (qrCodeModel.isValid()) {
                int controllerState = DalvoDorController.state;
                Objects.toString(wizard);
                Objects.toString(callback);
                // the controller is created once per scanned code and then reused
                ServiceControllers controllers = BaseApplication.getInstance().getServiceConfig();
                if (controllers.dalvoDorController == null || !scanResult.equals(controllers.dalvoDorController.scanResult)) {
                    controllers.dalvoDorController = new DalvoDorController(scanResult);
                }
                DalvoDorController controller = BaseApplication.getInstance().getServiceConfig().dalvoDorController;
                Objects.toString(wizard);
                Objects.toString(callback);
                // The response goes to a DalvoDorCallback built from this wizard and result
                // handler.
                controller.sendRequest(BaseApplication.getInstance().getServiceConfig().buildUrl(controller.path), null, null,
                        controller.requestData, wizard, ResponseObject.class).completeOrAttach(new DalvoDorCallback(wizard, callback));
            } else {
                ((DalvoDorWizard) wizard).showTimeoutDialog();
            }
        }
    }

    /**
     * Pauses / stops scanning, setting this page as paused.
     */
    public void pauseScanning() {
        // disable the buttons
        scanPaused = true;
        // The paused flag is set before navigation is disabled and the scanner stops, so a later
        // setViewVisible(true) will not restart scanning.
        Runnable pause = () -> ((DalvoDorWizard) wizard).setNavigationEnabled(false);
        ((DalvoDorWizard) wizard).runOnUiThread(pause);

        if (scannerView != null) {
            scannerView.stopScanning();
        }
    }

    /**
     * Ends a pause: the page scans again.
     */
    public void resumeScanning() {
        scanPaused = false;
        startScanner();
    }

    /**
     * Starts scanning, setting up the on-scan callback.
     */
    public void startScanner() {
        if (scannerView != null) {
            // Check if we have permission to access the camera. If so go ahead,
            // otherwise ask for permission and wait for permission callback
            if (!PermissionUtils.hasPermission(wizard, "android.permission.CAMERA")) {
                // Request code 13 must match the wizard's permission result handling. Scanning
                // does not start here, so startScanner has to run again once permission is
                // granted.
                ActivityCompat.requestPermissions(
                        wizard,
                        new String[]{"android.permission.CAMERA"},
                        13);
            } else {
                // disable the buttons while starting the scanner
                ((DalvoDorWizard) wizard).setNavigationEnabled(false);

                // Navigation was disabled just above; handleScanResult enables it again when a
                // result arrives.
                scannerView.startScanning();

                // Register a listener for the scan function
                scannerView.setQrBillCallback(new ScanResultAdapter(this));
            }
        }
    }
}
