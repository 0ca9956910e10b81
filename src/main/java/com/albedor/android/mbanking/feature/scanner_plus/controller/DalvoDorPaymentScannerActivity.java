package com.albedor.android.mbanking.feature.scanner_plus.controller;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.payments.scanner.controller.PaymentScannerActivity;

import app.resources.StringIds;

public class DalvoDorPaymentScannerActivity extends PaymentScannerActivity {
    @Override
    public final String getFeatureName() {
        return Feature.dalvoDor.featureName;
    }

    /**
     * Key and name are both the dalvoDor feature name, so lookups by either resolve to the same
     * feature.
     */
    @Override
    public final String getFeatureKey() {
        return Feature.dalvoDor.featureName;
    }

    @Override
    public final int getLayoutResId() {
        return StringIds.dalvoDorPaymentScanner;
    }
}
