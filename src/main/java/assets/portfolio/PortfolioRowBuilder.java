package assets.portfolio;

import com.albedor.android.mbanking.feature.assets.overview.model.AssetsAccountModel;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsAdapterModel;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsCategoriesModel;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsPortfolioModel;

import java.util.ArrayList;

/**
 * Builds the rows shown below a portfolio row of the assets overview. A collapsed portfolio or
 * category has no rows below it, so the rows built before a collapse are exactly the rows the
 * adapter removes.
 */
public final class PortfolioRowBuilder {

    private PortfolioRowBuilder() {
    }

    /**
     * Rows of a large portfolio: each category row, followed by its account rows when the category
     * is expanded, then the total row. Empty when the portfolio is collapsed.
     */
    public static ArrayList<AssetsAdapterModel> flattenPortfolio(AssetsPortfolioModel portfolio) {
        ArrayList<AssetsAdapterModel> rows = new ArrayList<>();
        if (portfolio == null || !portfolio.isExpanded()) {
            return rows;
        }
        for (AssetsCategoriesModel category : portfolio.getAssetsPortfolioCategories()) {
            if (category == null) {
                continue;
            }
            rows.add(new AssetsAdapterModel(portfolio, category));
            rows.addAll(buildAccountRows(portfolio, category));
        }
        addTotal(portfolio, rows);
        return rows;
    }

    /**
     * Rows of a small portfolio: the account rows of all its categories, then the total row.
     * Empty when the portfolio is collapsed.
     */
    public static ArrayList<AssetsAdapterModel> buildAccountAdapterModels(AssetsPortfolioModel portfolio) {
        ArrayList<AssetsAdapterModel> rows = new ArrayList<>();
        if (portfolio == null || !portfolio.isExpanded()) {
            return rows;
        }
        for (AssetsCategoriesModel category : portfolio.getAssetsPortfolioCategories()) {
            if (category == null || category.getAssetsDisplayList() == null) {
                continue;
            }
            for (AssetsAccountModel account : category.getAssetsDisplayList()) {
                rows.add(new AssetsAdapterModel(portfolio, category, account));
            }
        }
        addTotal(portfolio, rows);
        return rows;
    }

    /**
     * The account rows of one category; empty when the category is collapsed.
     */
    public static ArrayList<AssetsAdapterModel> buildAccountRows(AssetsPortfolioModel portfolio, AssetsCategoriesModel category) {
        ArrayList<AssetsAdapterModel> rows = new ArrayList<>();
        if (category == null || !category.isExpanded() || category.getAssetsDisplayList() == null) {
            return rows;
        }
        for (AssetsAccountModel account : category.getAssetsDisplayList()) {
            rows.add(new AssetsAdapterModel(portfolio, category, account));
        }
        return rows;
    }

    private static void addTotal(AssetsPortfolioModel portfolio, ArrayList<AssetsAdapterModel> rows) {
        if (portfolio.getAssetsTotalModel() != null) {
            rows.add(new AssetsAdapterModel(portfolio, portfolio.getAssetsTotalModel()));
        }
    }
}
