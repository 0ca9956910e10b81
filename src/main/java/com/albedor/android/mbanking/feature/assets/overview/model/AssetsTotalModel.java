package com.albedor.android.mbanking.feature.assets.overview.model;

import org.apache.commons.lang3.StringUtils;

/**
 * This class exposes a representable Total Balance data for a Portfolio.
 */
public class AssetsTotalModel {

    private String assetTotalTitle;
    private String assetTotalAmountAndCurrency;

    /**
     * @param assetTotalTitle             portfolio total label.
     * @param assetTotalAmountAndCurrency portfolio total balance.
     */
    public AssetsTotalModel(String assetTotalTitle, String assetTotalAmountAndCurrency) {
        // Both values are stored as given; the substitution happens on each read, so the fields
        // themselves keep whatever the caller passed.
        this.assetTotalTitle = assetTotalTitle;
        this.assetTotalAmountAndCurrency = assetTotalAmountAndCurrency;
    }

    /**
     * @return total balance, or an empty string if it is not set.
     */
    public String getAssetTotalAmountAndCurrency() {
        if (StringUtils.isBlank(assetTotalAmountAndCurrency)) {
            return "";
        }
        return assetTotalAmountAndCurrency;
    }

    /**
     * @return total label, or an empty string if it is not set.
     */
    public String getAssetTotalTitle() {
        if (StringUtils.isBlank(assetTotalTitle)) {
            return "";
        }
        return assetTotalTitle;
    }
}
