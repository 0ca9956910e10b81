/*
 * Holds one portfolio block of the overview: a title, a formatted amount, its category models, an
 * optional total model and collapse state. The constructor copies the categories and fixes count
 * at their number. The title, amount, total and flags are stored as given. Only the expanded flag
 * can change later, through setExpanded.
 */
package com.albedor.android.mbanking.feature.assets.overview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class exposes representable Portfolio data in the overview.
 */
public class AssetsPortfolioModel {

    private String assetsPortfolioTitle;
    private String assetPortfolioAmountAndCurrency;
    private List<AssetsCategoriesModel> assetsPortfolioItems;
    /**
     * This is stored as given and may be null. It is not part of the category list and does not
     * add to count.
     */
    private AssetsTotalModel assetsTotalModel;
    private int count;
    private boolean canCollapse;
    private boolean isExpanded;
    private boolean showArrow;

    /**
     * The block starts expanded, unlike the short constructor of the category model. The arrow
     * argument is passed on as canCollapse.
     */
    public AssetsPortfolioModel(String assetsPortfolioTitle, String assetPortfolioAmountAndCurrency, List<AssetsCategoriesModel> itemList,
                                AssetsTotalModel assetsTotalModel, boolean arrow, boolean showArrow) {
        this(assetsPortfolioTitle, assetPortfolioAmountAndCurrency, itemList, assetsTotalModel, arrow, showArrow, true);
    }

    public AssetsPortfolioModel(String assetsPortfolioTitle, String assetPortfolioAmountAndCurrency, List<AssetsCategoriesModel> itemList,
                                AssetsTotalModel assetsTotalModel, boolean canCollapse, boolean showArrow, boolean isExpanded) {
        this.assetsPortfolioTitle = assetsPortfolioTitle;
        this.assetPortfolioAmountAndCurrency = assetPortfolioAmountAndCurrency;
        // A null item list leaves this list empty and count at 0. Otherwise the items are copied,
        // so for two categories count is 2 and stays 2 even if the returned list is changed.
        this.assetsPortfolioItems = new ArrayList<>();
        this.assetsTotalModel = assetsTotalModel;
        this.count = 0;
        if (itemList != null) {
            this.assetsPortfolioItems.addAll(itemList);
            this.count = this.assetsPortfolioItems.size();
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

    public String getAssetPortfolioAmountAndCurrency() {
        return assetPortfolioAmountAndCurrency;
    }

    public List<AssetsCategoriesModel> getAssetsPortfolioCategories() {
        return assetsPortfolioItems;
    }

    public String getAssetsPortfolioTitle() {
        return assetsPortfolioTitle;
    }

    public AssetsTotalModel getAssetsTotalModel() {
        return assetsTotalModel;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * A view toggles this flag when the user opens or closes the block; the category contents stay
     * as built.
     */
    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean shouldShowCollapseArrow() {
        return showArrow;
    }
}
