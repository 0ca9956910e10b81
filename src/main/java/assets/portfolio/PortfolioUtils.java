package assets.portfolio;

import com.albedor.android.mbanking.base.service.model.DepotPermissions;
import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsPortfolioModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for the titles and layout of portfolios, accounts and depots.
 */
public final class PortfolioUtils {

    private PortfolioUtils() {
    }

    /**
     * A portfolio with more than one category is shown with its category rows, each of which can
     * be expanded; a smaller one shows its accounts directly.
     */
    public static boolean isLargePortfolio(AssetsPortfolioModel portfolio) {
        return portfolio != null && portfolio.count() > 1;
    }

    /**
     * Joins an asset title and its category, e.g. "Private account" and "Savings" give
     * "Private account (Savings)". A blank category gives the title alone, a blank title the
     * category alone, and both blank give "".
     */
    public static String formatTitleWithCategory(String title, String category) {
        if (StringUtils.isBlank(category)) {
            return title == null ? "" : title;
        }
        if (StringUtils.isBlank(title)) {
            return category;
        }
        return title + " (" + category + ")";
    }

    /**
     * The category of the first depot permission with the depot's id, or null when the depot, the
     * list or a match is missing.
     */
    public static String resolveCategory(Depot depot, List<DepotPermissions> depotPermissions) {
        if (depot == null || depotPermissions == null) {
            return null;
        }
        for (DepotPermissions permissions : depotPermissions) {
            if (permissions != null && depot.getDepotId() != null && depot.getDepotId().equals(permissions.getDepotId())) {
                return permissions.getCategory();
            }
        }
        return null;
    }
}
