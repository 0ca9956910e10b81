/*
 * Holds the list of portfolio models shown in the overview. The constructor copies the input into
 * a fresh list and turns null into an empty one.
 */
package com.albedor.android.mbanking.feature.assets.overview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class exposes representable Portfolio data.
 */
public class AssetsDisplayModel {

    private List<AssetsPortfolioModel> portfolioList;

    public AssetsDisplayModel(List<AssetsPortfolioModel> portfolioList) {
        this.portfolioList = new ArrayList<>();
        if (portfolioList != null) {
            this.portfolioList.addAll(portfolioList);
        }
    }

    public List<AssetsPortfolioModel> getPortfolioList() {
        return portfolioList;
    }

    /**
     * Stores the given list itself, not a copy, and accepts null.
     */
    public void setPortfolioList(List<AssetsPortfolioModel> portfolioList) {
        this.portfolioList = portfolioList;
    }
}
