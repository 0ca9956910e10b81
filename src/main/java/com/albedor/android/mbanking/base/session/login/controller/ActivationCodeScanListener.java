/*
 * Forwards each raw scanned string to the activation-code screen, then restarts that screen's
 * scanner so another code can be read. Parsed QR bill results are ignored, so only raw data
 * reaches the activation handling.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import com.albedor.slipscanner.model.QrBill;

import app.scan.callbacks.QrBillListener;

/**
 * Listener for handling the scan result of the activation code.
 *
 */
public final class ActivationCodeScanListener implements QrBillListener
{
    public final ScanActivationCodeActivity activity;

    public ActivationCodeScanListener(ScanActivationCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRawData(String data)
    {
        activity.handleScannedCode(data);
        activity.scannerView.startScanning();
    }

    @Override
    public final void onQrBill(QrBill bill)
    {
        // do nothing
    }
}
