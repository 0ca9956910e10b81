/*
 * Holds one category group of the overview: a title, a formatted amount, the account rows under it
 * and its collapse state. The constructor copies the given rows and fixes the count at their
 * number. After that, only the expanded flag can change.
 */
package com.albedor.android.mbanking.feature.assets.overview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class exposes representable Categories data in the overview.
 */
public class AssetsCategoriesModel {

    private String assetTitle;
    private String assetAmountAndCurrency;
    private List<AssetsAccountModel> assetsDisplayList;
    private int count;
    private boolean canCollapse;
    private boolean isExpanded;
    private boolean showArrow;

    /**
     * The group starts collapsed, and the arrow argument is passed on as canCollapse.
     */
    public AssetsCategoriesModel(String assetTitle, String assetAmountAndCurrency, List<AssetsAccountModel> displayList, boolean arrow,
                                 boolean showArrow) {
        this(assetTitle, assetAmountAndCurrency, displayList, arrow, showArrow, false);
    }

    public AssetsCategoriesModel(String assetTitle, String assetAmountAndCurrency, List<AssetsAccountModel> displayList,
                                 boolean canCollapse, boolean showArrow, boolean isExpanded) {
        this.assetTitle = assetTitle;
        this.assetAmountAndCurrency = assetAmountAndCurrency;
        // Copying the rows means later changes to the caller's list do not reach this model. A
        // null list gives an empty one with count 0.
        this.assetsDisplayList = new ArrayList<>();
        this.count = 0;
        if (displayList != null) {
            this.assetsDisplayList.addAll(displayList);
            // The count is set once here and is not updated if the list returned by
            // getAssetsDisplayList is changed later; for three rows it stays 3.
            this.count = this.assetsDisplayList.size();
        }
        this.canCollapse = canCollapse;
        this.showArrow = showArrow;
        this.isExpanded = isExpanded;
    }

    public boolean canCollapse() {
        return canCollapse;
    }

    public int count() {
        return count;
    }

    public String getAssetAmountAndCurrency() {
        return assetAmountAndCurrency;
    }

    public String getAssetTitle() {
        return assetTitle;
    }

    public List<AssetsAccountModel> getAssetsDisplayList() {
        return assetsDisplayList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * This is the only mutator, so a view can flip the group open or closed without rebuilding it.
     */
    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean shouldShowCollapseArrow() {
        return showArrow;
    }
}
