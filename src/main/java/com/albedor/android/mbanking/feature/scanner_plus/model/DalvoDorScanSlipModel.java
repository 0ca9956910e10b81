/*
 * Holds the raw text from a scan together with two flags that tell the sender whether to
 * Base64-encode it and whether to remove line breaks. The wizard sets all three before asking
 * isValid, then reads them back to build the request.
 */
package com.albedor.android.mbanking.feature.scanner_plus.model;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

import org.apache.commons.lang3.StringUtils;

public class DalvoDorScanSlipModel implements IWizardModel {

    private String rawSlipData;
    private boolean shouldBeEncoded;
    private boolean shouldBeStripped;

    @Override
    public void clearModel() {
        // clearModel resets the data and the encode flag.
        rawSlipData = null;
        shouldBeEncoded = false;
    }

    public String getRawSlipData() {
        return rawSlipData;
    }

    @Override
    public boolean isValid() {
        // Null, empty and whitespace-only data all count as invalid; for example, "  " gives
        // false.
        return StringUtils.isNotBlank(rawSlipData);
    }

    public void setRawSlipData(String rawSlipData) {
        this.rawSlipData = rawSlipData;
    }

    public void setShouldBeEncoded(boolean shouldBeEncoded) {
        this.shouldBeEncoded = shouldBeEncoded;
    }

    public void setShouldBeStripped(boolean shouldBeStripped) {
        this.shouldBeStripped = shouldBeStripped;
    }

    public boolean shouldBeEncoded() {
        return shouldBeEncoded;
    }

    public boolean shouldBeStripped() {
        return shouldBeStripped;
    }
}
