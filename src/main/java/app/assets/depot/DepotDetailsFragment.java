/*
 * Displays the details of a single depot passed in the fragment arguments as five labelled rows.
 * onCreateView inflates the layout and caches the row views in public fields. onViewCreated runs
 * afterwards: it reads the depot, fills each row with its text and reveals the rows that have
 * content. The permission row's text comes from the session's depot permissions rather than from
 * the depot itself, and the performance row's text colour depends on the formatted percentage.
 */
package app.assets.depot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.SessionDataAccessor;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import assets.portfolio.PortfolioUtils;
import app.assets.format.StockFormatter;

import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows one depot's fields. A row is made visible only when StringUtils.isBlank returns false for its text;
 * otherwise it keeps the layout's visibility.
 */
public class DepotDetailsFragment extends Fragment {

    /** Description item. */
    public SingleLineItem descriptionItem;

    /** Permissions of depot. */
    public SingleLineItem permissionsItem;

    /** Depot data. */
    public SingleLineItem depotItem;

    /** Holder data. */
    public SingleLineItem holderItem;

    /** Performance data. */
    public SingleLineItem performanceItem;

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(LayoutIds.portfolio_single_depot, container, false);

        // The five fields are only set here, so onViewCreated must run after this method; they
        // hold the rows of the most recently created view.
        descriptionItem = view.findViewById(ViewIds.description);
        permissionsItem = view.findViewById(ViewIds.permissions);
        depotItem = view.findViewById(ViewIds.depot);
        holderItem = view.findViewById(ViewIds.holder);
        performanceItem = view.findViewById(ViewIds.performance);

        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {

        // getArguments returns null when no arguments were set; getSerializable then throws a
        // NullPointerException, which the catch swallows, leaving depot null.
        Bundle bundle = getArguments();
        Depot depot = null;
        try {
            depot = (Depot) bundle.getSerializable("depot_model");
        } catch (NullPointerException ignore) {
        }

        super.onViewCreated(view, savedInstanceState);

        PermissionAndDefaultResponse permissionsResponse = SessionDataAccessor.getPermissionsResponse();
        // A null permissions response passes null permissions to resolveCategory instead of
        // calling getDepotPermissions on null.
        String permissionsString =
                PortfolioUtils.resolveCategory(depot, permissionsResponse != null
                        ? permissionsResponse.getDepotPermissions()
                        : null);

        SingleLineItem descriptionItem = this.descriptionItem;
        final String description = depot.getDescription();
        if (!StringUtils.isBlank(description)) {
            descriptionItem.setDescription(description);
            descriptionItem.setVisibility(View.VISIBLE);
        }

        SingleLineItem permissionsItem = this.permissionsItem;
        if (!StringUtils.isBlank(permissionsString)) {
            permissionsItem.setDescription(permissionsString);
            permissionsItem.setVisibility(View.VISIBLE);
        }

        SingleLineItem depotItem = this.depotItem;
        final String depotString = depot.getDepot();
        if (!StringUtils.isBlank(depotString)) {
            depotItem.setDescription(depotString);
            depotItem.setVisibility(View.VISIBLE);
        }

        SingleLineItem holderItem = this.holderItem;
        final String holderString = depot.getHolder();
        if (!StringUtils.isBlank(holderString)) {
            holderItem.setDescription(holderString);
            holderItem.setVisibility(View.VISIBLE);
        }

        // The percentage is formatted once and reused both as the row text and to choose the tint
        // colour.
        String formattedPerformancePercentage = StockFormatter.formatPercentage(depot.getPerformance());
        SingleLineItem performanceItem = this.performanceItem;

        if (!StringUtils.isBlank(formattedPerformancePercentage)) {
            performanceItem.setDescription(formattedPerformancePercentage);
            performanceItem.setVisibility(View.VISIBLE);
        }

        int tintColor =
                StockFormatter.chooseByNegativeSign(formattedPerformancePercentage, ColorRes.positiveColor, ColorRes.negativeColor);
        // The tint is applied even when the performance row stayed hidden because the formatted
        // text was blank.
        performanceItem.setDescriptionTextColor(tintColor);
    }
}
