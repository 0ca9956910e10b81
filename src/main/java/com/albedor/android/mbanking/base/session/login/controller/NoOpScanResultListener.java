/*
 * Implements every ScanResultListener callback shown here with an empty body, so scan stops, raw
 * and text results, slips and QR bills reaching it are all dropped.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.slipscanner.model.QrBill;

import scanner.ScanResultListener;

public final class NoOpScanResultListener extends ScanResultListener {

    @Override
    public void onScanStopped() {

    }

    @Override
    public void onRawData(String scanResultContent) {

    }

    @Override
    public void onSlipConfirmed(SlipData slipData) {

    }

    @Override
    public void onSlipScanned(SlipData slipData) {

    }

    @Override
    public void onTextResult(String scanResultContent) {

    }

    @Override
    public void onQrBill(QrBill qrBill) {

    }
}
