/*
 * Wraps one row of the assets overview; the constructor chosen decides which inner models are set
 * and which row type code is stored. Each constructor assigns all five fields and leaves the
 * unused models null. A reader therefore checks getModelType before reading a model that may be
 * absent. Every constructor takes the portfolio model.
 */
package com.albedor.android.mbanking.feature.assets.overview.model;

/**
 * This class exposes representable assets data in the overview.
 * Based on the type of the model either the individual Portfolio, Category, Account or Total will be filled.
 */
public class AssetsAdapterModel {

    private AssetsPortfolioModel portfolioModel;
    private AssetsCategoriesModel categoriesModel;
    private AssetsAccountModel accountModel;
    private AssetsTotalModel totalModel;
    /**
     * This row type code is set only by the constructors: 0 for a portfolio alone, 1 with
     * categories, 2 with categories and an account, and 6 with a total.
     */
    private int modelType;

    public AssetsAdapterModel(AssetsPortfolioModel portfolioModel) {
        this.portfolioModel = portfolioModel;
        this.categoriesModel = null;
        this.accountModel = null;
        this.totalModel = null;
        this.modelType = 0;
    }

    public AssetsAdapterModel(AssetsPortfolioModel portfolioModel, AssetsCategoriesModel categoriesModel) {
        this.portfolioModel = portfolioModel;
        this.categoriesModel = categoriesModel;
        this.accountModel = null;
        this.totalModel = null;
        this.modelType = 1;
    }

    public AssetsAdapterModel(AssetsPortfolioModel portfolioModel, AssetsCategoriesModel categoriesModel, AssetsAccountModel accountModel) {
        this.portfolioModel = portfolioModel;
        this.categoriesModel = categoriesModel;
        this.accountModel = accountModel;
        this.totalModel = null;
        this.modelType = 2;
    }

    /**
     * A total row keeps its portfolio but carries no categories or account.
     */
    public AssetsAdapterModel(AssetsPortfolioModel portfolioModel, AssetsTotalModel totalModel) {
        this.portfolioModel = portfolioModel;
        this.categoriesModel = null;
        this.accountModel = null;
        this.totalModel = totalModel;
        this.modelType = 6;
    }

    public AssetsAccountModel getAccountModel() {
        return accountModel;
    }

    public AssetsCategoriesModel getCategoriesModel() {
        return categoriesModel;
    }

    public int getModelType() {
        return modelType;
    }

    public AssetsPortfolioModel getPortfolioModel() {
        return portfolioModel;
    }

    public AssetsTotalModel getTotalModel() {
        return totalModel;
    }
}
