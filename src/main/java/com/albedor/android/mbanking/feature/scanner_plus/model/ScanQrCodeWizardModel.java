package com.albedor.android.mbanking.feature.scanner_plus.model;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

import org.apache.commons.lang3.StringUtils;

/**
 * The pairing page of the scanner plus: the content of the scanned session QR code.
 */
public class ScanQrCodeWizardModel implements IWizardModel {

    private String scanResult;

    @Override
    public void clearModel() {
        scanResult = null;
    }

    public String getScanResult() {
        return scanResult;
    }

    @Override
    public boolean isValid() {
        return StringUtils.isNotBlank(scanResult);
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }
}
