/*
 * Runs a two-page wizard: a QR bill scan page followed by a payment slip page, with the scan
 * result sent to a scan-payment endpoint. onAllFeaturesDone builds both models and pages, and
 * setupPages registers them, so it depends on those fields being set first. The handler stored in
 * the shared service config marks an open session: onFlowReady asks the server for its pairing
 * state while the handler is present, and resetScanState and restartWizard clear it.
 * onActivityResult fills the slip model from the scanner's extras and posts the data. It also sets
 * resultReceived, which tells the next onFlowReady to skip the pairing check; onFlowReady then
 * clears it.
 */
package com.albedor.android.mbanking.feature.scanner_plus.controller;

import dalvodor.PairingStatusCallback;
import dalvodor.DalvoDorResultHandler;

import app.common.PermissionUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import scanner.plus.ScanPaymentCallback;
import scanner.plus.ScanQrBillPage;
import scanner.plus.ScanSlipPage;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementEscapedStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.android.mbanking.feature.scanner_plus.model.ScanQrCodeWizardModel;
import com.albedor.android.mbanking.feature.scanner_plus.model.DalvoDorScanSlipModel;
import com.albedor.slipscanner.model.QrBill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.resources.ActivityLayoutIds;
import app.resources.StringIds;
import app.resources.StringIds2;

import base.BaseApplication;

import org.apache.commons.lang3.StringUtils;

import app.network2.ResponseObject;

import app.common2.AlertDialogs;

import app.payments.results.WizardActivity;
import app.payments.results.WizardPage;

import dallarel.DalvoDorErrorHandler;

public class DalvoDorWizard extends WizardActivity {

    /**
     * Passed to the QR bill page in onAllFeaturesDone, so scan events on that page reach this
     * wizard through it.
     */
    public final DalvoDorResultHandler stepListener = new DalvoDorResultHandler(this);

    public DalvoDorScanSlipModel slipModel;
    public ScanQrCodeWizardModel qrModel;

    public ScanQrBillPage scanStep;
    public ScanSlipPage slipStep;

    /**
     * Bundle key under which hadActiveSession is written in onSaveInstanceState and read back in
     * onAllFeaturesDone.
     */
    private static final String KEY_HAD_ACTIVE_SESSION = "had_active_session";

    /**
     * Set by every onActivityResult call, whatever its request code. Reset to false at the end of
     * each onFlowReady, so it covers a single pass.
     */
    public boolean resultReceived = false;
    public boolean hadActiveSession = false;

    @Override
    public final int getLayoutResId() {
        return StringIds.dalvoDorWizard;
    }

    @Override
    public final String getFeatureKey() {
        return Feature.dalvoDor.name();
    }

    @Override
    public final int getNavigationId() {
        return ActivityLayoutIds.dalvoDorWizard;
    }

    @Override
    public final String getPageTitle() {
        return "";
    }

    @Override
    public final String getAlternateTitle() {
        return "";
    }

    @Override
    public final void onAllFeaturesDone(Bundle savedInstanceState) {
        super.onAllFeaturesDone(savedInstanceState);

        if (savedInstanceState != null) {
            // Only restored when there is saved state; a fresh start keeps the false default.
            hadActiveSession = savedInstanceState.getBoolean(KEY_HAD_ACTIVE_SESSION, false);
        }

        qrModel = new ScanQrCodeWizardModel();
        slipModel = new DalvoDorScanSlipModel();
        scanStep = new ScanQrBillPage(this, qrModel, stepListener);
        slipStep = new ScanSlipPage(this, slipModel);
    }

    @Override
    public final void onFlowReady() {
        super.onFlowReady();

        DalvoDorErrorHandler handler = BaseApplication.getInstance().getServiceConfig().dalvoDorErrorHandler;

        // A present handler means a session is still open. The server is only asked when no
        // activity result has just come back, because a result already carries the outcome.
        if (handler != null && !resultReceived) {
            // a session is still open: check its state on the server
            scanStep.pauseScanning();
            setNavigationEnabled(true);
            Objects.toString(this);
            handler.dispatchRequest(this,
                    BaseApplication.getInstance().getResourceProvider().getSessionUrl(handler.endpoint),
                    handler.scanner, ResponseObject.class).completeOrAttach(new PairingStatusCallback(this, this));
        } else {
            // With no session to check, the scanner is restarted if the scan page is showing. On
            // any other page with no fresh result, resetScanState sends the user back to scanning.
            WizardPage currentPage = pages.get(pager.getCurrentItem());
            if (currentPage == scanStep) {
                scanStep.startScanner();
            } else if (!resultReceived) {
                resetScanState();
            }
        }
        resultReceived = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultReceived = true;
        // Only request code 1 with RESULT_OK is handled here; every other result goes to the
        // superclass.
        if (1 == requestCode && resultCode == RESULT_OK) {
            QrBill qrBill = (QrBill) data.getSerializableExtra("qrBillData");
            SlipData slipData = (SlipData) data.getSerializableExtra("slipData");
            // A QR bill takes precedence over slip data. If neither extra is present, rawData is
            // null and the model is then invalid.
            String rawData = qrBill != null ? qrBill.getRawData()
                    : slipData != null ? slipData.getRaw() : null;
            // QR bill data is sent Base64 encoded and without line breaks
            boolean encode = qrBill != null;
            // Both flags follow the source. A QR bill is encoded and stripped, while slip data is
            // sent as scanned.
            boolean strip = qrBill != null;
            DalvoDorScanSlipModel model = (DalvoDorScanSlipModel) slipStep.model;
            model.setRawSlipData(rawData);
            model.setShouldBeEncoded(encode);
            model.setShouldBeStripped(strip);
            // A null or blank raw value fails validation and falls through to the invalid-slip
            // message.
            if (model.isValid()) {
                DalvoDorErrorHandler handler = BaseApplication.getInstance().getServiceConfig().dalvoDorErrorHandler;
                // Without a handler there is no session to post to, so the wizard goes back to the
                // scan page instead.
                if (handler != null) {
                    String rawSlipData = model.getRawSlipData();
                    boolean shouldBeEncoded = model.shouldBeEncoded();
                    boolean shouldBeStripped = model.shouldBeStripped();
                    String paymentKind;
                    // The payment kind comes from the slip itself; a QR bill is always treated as
                    // DOMESTIC.
                    if (slipData != null) {
                        paymentKind = slipData.getPaymentKind();
                    } else if (qrBill != null) {
                        paymentKind = "DOMESTIC";
                    } else {
                        paymentKind = null;
                    }
                    ((DalvoDorWizard) slipStep.wizard).setNavigationEnabled(true);
                    // A red payment slip is refused before any request is made. The message is
                    // shown and navigation is disabled again.
                    if (paymentKind != null && "RED_PAYMENT_SLIP".equals(paymentKind)) {
                        slipStep.showMessage(StringIds2.redPaymentSlipError);
                        ((DalvoDorWizard) slipStep.wizard).setNavigationEnabled(false);
                        return;
                    }
                    // Each plus sign gets a following space, for example "A+B" becomes "A+ B".
                    // This happens before any Base64 encoding.
                    String scanData = StringUtils.replace(rawSlipData, "+", "+ ");
                    if (shouldBeEncoded) {
                        // Base64.DEFAULT inserts line breaks (every 76 characters
                        // and at the end). The strip step below removes them again.
                        scanData = Base64.encodeToString(scanData.getBytes(), Base64.DEFAULT);
                    }
                    // Only "\n" characters are removed. For a QR bill, this joins the Base64 lines
                    // into one string.
                    String requestData = shouldBeStripped ? StringUtils.replace(scanData, "\n", "") : scanData;
                    WizardActivity activity = slipStep.wizard;
                    Objects.toString(activity);
                    String url = BaseApplication.getInstance().getResourceProvider().getScanPaymentUrl(handler.endpoint);
                    // The single "scanData" entry fills the mustache template; the value is
                    // wrapped as an escaped string.
                    HashMap<String, MustacheReplacementValue> replacements = new HashMap<>(1);
                    replacements.put("scanData", new MustacheReplacementEscapedStringValue(requestData));
                    PostRequestParams params = new PostRequestParams();
                    params.setUrl(url);
                    params.setRequestTemplate("dalvodor_scanpayment_request.mustache");
                    params.setReplacementMap(replacements);
                    params.setContentType("application/json");
                    params.setHeaderMap(null);
                    params.setHttp(handler.scanner);
                    params.setContext(activity);
                    params.setModelClass(ResponseObject.class);
                    params.setHandleExceptionElement(false);
                    params.setLogoutRequest(false);
                    params.setPutCommonHeaders(false);
                    params.setRequestMethod("POST");
                    // ScanPaymentCallback receives the response for the slip page.
                    handler.executePost(params).completeOrAttach(new ScanPaymentCallback(slipStep, slipStep.wizard));
                    return;
                }
                ((DalvoDorWizard) slipStep.wizard).resetScanState();
                return;
            }
            slipStep.showMessage(StringIds2.invalidSlipMessage);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // If any permission is refused, the wizard is finished. When all are granted, the scanner
        // restarts only if the scan page is showing.
        if (PermissionUtils.allGranted(requestCode, permissions, grantResults)) {
            WizardPage currentPage = pages.get(pager.getCurrentItem());
            if (currentPage == scanStep) {
                scanStep.startScanner();
            }
        } else {
            finishWizard(); //permission not granted
        }
    }

    @Override
    public final void setupPages(ArrayList pages, ArrayList wizardModels) {
        // The page order defines the pager indices: the scan page is 0 and the slip page is 1. The
        // models are added in the same order.
        pages.add(scanStep);
        pages.add(slipStep);

        wizardModels.add(qrModel);
        wizardModels.add(slipModel);

        View progressView = progressBar;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only hadActiveSession survives recreation; resultReceived and the pages are rebuilt.
        outState.putBoolean(KEY_HAD_ACTIVE_SESSION, hadActiveSession);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onScreenPaused() {
        // Scanning is stopped only when the scan page is visible and its scanner view exists.
        if (pages.get(pager.getCurrentItem()) == scanStep && scanStep.scannerView != null) {
            scanStep.scannerView.stopScanning();
        }

        super.onScreenPaused();
    }

    /**
     * Asks the server for the pairing state of the open session; PairingStatusCallback goes on
     * from the answer.
     */
    public final void requestPairingState() {
        DalvoDorErrorHandler handler = BaseApplication.getInstance().getServiceConfig().dalvoDorErrorHandler;
        if (handler != null) {
            handler.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getSessionUrl(handler.endpoint),
                    handler.scanner, ResponseObject.class).completeOrAttach(new PairingStatusCallback(this, this));
        }
    }

    public final void showTimeoutDialog() {
        // Posted with runOnUiThread so it can be called from a non-UI thread. Dismissing the
        // dialog restarts the scanner.
        runOnUiThread(() -> AlertDialogs.showMessageWithCallback(DalvoDorWizard.this, getString(
                StringIds2.dalvoDorTimeoutMessage), () -> scanStep.startScanner()));
    }

    public final void showCancelConfirmDialog() {
        //  confirm restart
        AlertDialogs.showMessageWithCallback(
                this,
                getString(StringIds2.dalvoDorRestartMessage),
                () -> {
                    // Runs only after the user confirms the restart message.
                    resetScanState();
                    setNavigationEnabled(false);
                }
        );
    }

    public final void showRetryDialog() {
        AlertDialogs.showMessageWithCallback(
                this,
                getString(StringIds2.dalvoDorRetryMessage),
                () -> scanStep.startScanner()
        );
    }

    public final void resetScanState() {
        // Clearing the handler ends the session marker, so a later onFlowReady does not query the
        // pairing state.
        BaseApplication.getInstance().getServiceConfig().dalvoDorErrorHandler = null;
        // return to previous scan-view
        navigator.goToPage(pages.indexOf(scanStep));
        // The paused flag is cleared before startScanner is called.
        scanStep.scanPaused = false;
        scanStep.startScanner();
    }

    public final void restartWizard(boolean withConfirm) {
        // The handler and hadActiveSession are cleared at once in both branches. With withConfirm,
        // only the return to the scan page waits for the dialog.
        BaseApplication.getInstance().getServiceConfig().dalvoDorErrorHandler = null;
        hadActiveSession = false;
        if (withConfirm) {
            showCancelConfirmDialog();
        } else {
            resetScanState();
        }
    }
}
