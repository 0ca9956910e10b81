/*
 * Scans an activation QR code with the camera and starts device activation from it. On resume the
 * screen first requires the phone state permission, then checks the camera permission. It shows
 * either the scanner or a panel with app settings and manual entry buttons. QR bill results go to
 * ActivationCodeScanListener. handleScannedCode checks a payload as Base64, splits the decoded
 * text into a contract number and a code, and starts the activation flow. Request code 142 brings
 * the flow's result back; errors and cancel reset the coordinator and close the screen with a
 * result code.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import base.BaseApplication;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;
import com.albedor.slipscanner.SlipScannerView;

import org.apache.commons.lang3.StringUtils;

import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import resources.StyleIds;
import app.resources.ViewIds;

import app.common2.AlertDialogs;

import app.common.Base64Utils;
import app.common.PermissionUtils;

/**
 * Scan activation code
 *
 */
public class ScanActivationCodeActivity extends LoginActivityBase {

    public SlipScannerView scannerView;
    public TextView cancelButton;

    public View scannerContainer;
    public View cameraPermissionView;
    public View settingsButton;
    public TextView manualEntryButton;

    /**
     * Set after the camera permission dialog has been requested once; later checks then show the
     * permission panel instead of asking again.
     */
    public boolean permissionRequested = false;

    /**
     * Used by both the cancel button and the manual entry button. It closes with result code 201,
     * which differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell it apart.
     */
    public final View.OnClickListener cancelClickListener = (v) -> {
        setResult(201);
        finish();
    };

    @Override
    public final void onLoginFailed(ExceptionElement error) {
        // After the base class handles the failure, scanning is restarted so another code can be
        // read.
        super.onLoginFailed(error);

        // restart the scanning
        scannerView.startScanning();
    }

    // the phone state permission is required before the scanner is started
    @Override
    public final void onScreenResume() {
        // Until the phone permission is granted, super.onScreenResume and the camera check are
        // skipped.
        boolean arePermissionsGranted = PermissionUtils.hasPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        if (!arePermissionsGranted) {
            // The answer arrives in onRequestPermissionsResult, which closes the screen as
            // cancelled if the phone permission is still missing.
            PermissionUtils.requestPhonePermission(this, true);
        } else {
            super.onScreenResume();
            // checkCameraPermission also starts the scanner, so scanning resumes on every resume
            // once the phone permission is held.
            checkCameraPermission();
        }
    }

    @Override
    public final void initViews() {
        setLayoutResources(LayoutIds.activity_scan_activation_code, 0, LayoutIds.scanner_toolbar, LayoutIds.scanner_toolbar_title);

        super.initViews();

        setHomeIndicator(DrawableIds.home_indicator);
        String title = getResources().getString(StringIds.scan_activation_code_title);
        setTitle(title);
        setSecondaryTitle(title);

        scannerView = findViewById(ViewIds.slip_scanner_view);
        cancelButton = findViewById(ViewIds.cancel_button);
        scannerContainer = findViewById(ViewIds.scanner_container);
        cameraPermissionView = findViewById(ViewIds.camera_permission_view);
        settingsButton = findViewById(ViewIds.settings_button);
        manualEntryButton = findViewById(ViewIds.manual_entry_button);

        cancelButton.setOnClickListener(cancelClickListener);

        // Slip results go to NoOpScanResultListener; QR bill results go to
        // ActivationCodeScanListener, which holds this activity.
        scannerView.setSlipScannerCallback(new NoOpScanResultListener());
        scannerView.setQrBillCallback(new ActivationCodeScanListener(this));
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.home_indicator;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For request code 142 the coordinator is reset on any result. RESULT_OK is passed on
            // to the caller and the screen closes; any other result only hides the loading state.
            case 142:
                ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService()).reset();
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLoading(false);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The callback for receiving the result of the request for runtime permissions
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs for every request code. If the phone permission is missing, the screen closes as
        // cancelled before the camera is considered.
        if (!PermissionUtils.hasPermission(this, android.Manifest.permission.READ_PHONE_STATE)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // The camera is rechecked here only when it is now granted. A denial shows up at the next
        // checkCameraPermission call, which shows the panel because permissionRequested is already
        // set.
        if (PermissionUtils.hasPermission(this, android.Manifest.permission.CAMERA)) {
            checkCameraPermission();
        }
    }

    @Override
    public final int getThemeResource() {
        return StyleIds.scanner_theme;
    }

    @Override
    public final void onPauseActivity() {
        super.onPauseActivity();
        // Scanning stops on pause; checkCameraPermission starts it again when the screen resumes.
        scannerView.stopScanning();
    }

    @Override
    public final String getFeatureName() {
        return Feature.easyActivation.toString();
    }

    public final void handleScannedCode(final String payload) {
        // Loading is posted through runOnUiThread, so this method may be called off the UI thread.
        runOnUiThread(() -> showLoading(true));

        // the payload is Base64 text that decodes to the contract number and the code
        String encodedPattern = "^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$";
        // The pattern accepts whole groups of four Base64 characters with optional trailing =
        // padding. For example, "QUJD" passes and "QUJ" fails. Whitespace is trimmed only for this
        // check; the untrimmed payload is decoded below.
        if (!StringUtils.trimToEmpty(payload).matches(encodedPattern)) {
            showScanError();
            return;
        }

        // StringUtils.split breaks the text on whitespace and drops empty tokens. For example, the
        // decoded text "123456 ABCD" gives contract "123456" and code "ABCD". One token or three
        // tokens show the scan error.
        String[] payloadParts = StringUtils.split(Base64Utils.decodeBase64(payload));
        if (payloadParts.length != 2) {
            showScanError();
            return;
        }
        String contractNumber = payloadParts[0];
        String code = payloadParts[1];
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService()).startActivationFlow(this, contractNumber, null, code);
    }

    /**
     * Used as the scan error dialog's callback: it resets the coordinator before the screen closes
     * as cancelled.
     */
    public final void cancelActivation() {
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService()).reset();
        setResult(RESULT_CANCELED);
        finish();
    }

    public final void showScanError() {
        // The loading state is hidden and the dialog is built on the UI thread; the dialog's
        // callback runs cancelActivation.
        runOnUiThread(() -> {
                showLoading(false);
                AlertDialogs.showMessageWithCallback(ScanActivationCodeActivity.this, getString(StringIds.scan_error_message), this::cancelActivation);
        });
    }

    public final void checkCameraPermission() {
        if (!PermissionUtils.hasPermission(this, android.Manifest.permission.CAMERA)) {
            // The first time the camera is missing, only the system request (code 13) is made and
            // the method returns without starting the scanner.
            if (!permissionRequested) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 13);
                permissionRequested = true;
                return;
            }

            // On any later check without the camera, the scanner area is hidden. The panel offers
            // app settings or manual entry, and manual entry closes with the cancel result.
            scannerContainer.setVisibility(View.GONE);
            cameraPermissionView.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(this::openAppSettings);
            manualEntryButton.setOnClickListener(cancelClickListener);

        } else {
            scannerContainer.setVisibility(View.VISIBLE);
            cameraPermissionView.setVisibility(View.GONE);
        }
        // Reached both with and without the camera permission, so startScanning also runs while
        // the permission panel is shown.
        scannerView.startScanning();
    }

    /**
     * Opens this app's system details page, where the camera permission can be granted. The URI
     * built below has the form package:<package name>.
     */
    public final void openAppSettings(View v) {
        String packageName = getPackageName();
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        startActivity(intent);
    }
}
