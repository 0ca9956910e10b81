/*
 * Loads a depot's positions page by page from the authenticated service and shows them through
 * DepotPositionsAdapter in a pull-to-refresh list. onCreateView wires the views. onViewCreated
 * reads the depot, the zero-stock flag and the currency from the arguments, creates the adapter
 * and starts the first load. loadPositions posts a templated request and attaches
 * DepotPositionsCallback, which appends results to positions, updates pageIndex, totalEntries and
 * hasMore, and calls showPositions. The zero-stock switch and pull-to-refresh reload from the
 * first entry, the footer loads the next page, and tapping a row opens that position's transaction
 * details.
 */
package app.depots;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.android.mbanking.base.exception_handling.model.MBankingException;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.utils.NoDataAvailableView;
import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;
import com.albedor.android.mbanking.feature.assets.depots.view.AccountDepotsActivity;
import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.model.DepotPosition;
import com.albedor.android.mbanking.feature.assets.model.DepotPositions;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.payments.AccountSelectionListener;
import app.resources.ColorRes;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import bookings2.BooleanListener;

import accounts.AddAccountListener;

import concurrency.futures.CallbackDispatcher;

import ui.ActivityHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class DepotPositionsFragment extends Fragment {

    public String currencyCode = "";
    public ActivityHolder host;
    public RecyclerView recyclerView;
    public NoDataAvailableView emptyView;

    public String title;

    public DepotPositionsAdapter adapter;

    public Depot depot;
    /**
     * Positions gathered across pages; replaced with a new list whenever a load starts from the
     * beginning.
     */
    public ArrayList positions;

    /**
     * Last entry number reported by the service; the next request asks for the entry after it.
     */
    public int pageIndex = 0;
    /**
     * Total entry count from the service; a negative value keeps hasMore true in the callback.
     */
    public int totalEntries = 0;
    public boolean hasMore;
    public boolean includeZeroStock = false;
    public LinearLayoutManager layoutManager;

    public SwipeRefreshLayout swipeRefresh;


    public DepotPositionsFragment() {}

    /**
     * Starts the details activity for the tapped position together with the current depot, through
     * startIntentIfAllowed; does nothing while host is null.
     */
    public final void openPositionDetails(int position) {
        if (this.host == null) {
            return;
        }

        // The index refers to the adapter's positions, which it built its rows from in the same order.
        DepotPosition dPosition = (DepotPosition) adapter.depotPositions.get(position);

        AccountDepotsActivity activity = host.activity;
        Intent intent = new Intent(activity, AccountDepotPositionTransactionDetailsActivity.class);
        intent.putExtra("depot", depot);
        intent.putExtra("selected_position_booking", dPosition);
        BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
    }

    /**
     * clearPrevious resets paging and drops gathered positions, so the request restarts at entry
     * 1. Otherwise it asks for the entry after pageIndex, for example 21 after the service
     * reported 20.
     */
    public final void loadPositions(Depot depot, boolean includeZero, boolean clearPrevious) {
        if (clearPrevious) {
            pageIndex = 0;
            positions = new ArrayList<>();
        }

        int entry = pageIndex + 1;
        AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        // Without a controller, or later without a pending result, the error is reported and the
        // earlier positions are shown again; this also stops the spinner and hides the progress
        // overlay.
        if (authenticatedController == null) {
            ErrorHandler.handleMBankingException(new MBankingException("privateServices is null, but it should not be", getActivity()));
            showPositions(this.positions, this.hasMore, this.currencyCode);
            return;
        }

        String depotId = depot.getDepotId();
        FragmentActivity activity = getActivity();
        HashMap map = new HashMap<>();
        // These keys fill the placeholders of the request template; withZeroStock is sent as "1"
        // or "0".
        map.put("depotId", new MustacheReplacementStringValue(depotId));
        map.put("entryNumber", new MustacheReplacementStringValue(String.valueOf(entry)));
        map.put("withZeroStock", new MustacheReplacementStringValue(includeZero ? "1" : "0"));
        CallbackDispatcher future = authenticatedController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getDepotPositionsUrl(),
                "get_depot_positions_request.mustache", map, authenticatedController.httpClient, activity, DepotPositions.class);
        if (future == null) {
            ErrorHandler.handleMBankingException(new MBankingException("accountBookings is null, but it should not be", getActivity()));
            showPositions(this.positions, this.hasMore, this.currencyCode);
            return;
        }

        // The callback updates this fragment's paging fields and then calls showPositions.
        future.completeOrAttach(new DepotPositionsCallback(this, getActivity()));
    }


    /**
     * Copies the positions into the adapter's own list and rebuilds rows only when the list is
     * non-empty. An empty or null list leaves the adapter's previous rows in place while the
     * no-data view is shown.
     */
    public final void showPositions(ArrayList<DepotPosition> depotPositions, boolean more, String currency) {
        // Set before any rebuild so that a newly created switch holder starts with the current
        // zero-stock state.
        adapter.includeZeroPositions = includeZeroStock;

        DepotPositionsAdapter adapter = this.adapter;

        if (depotPositions != null && !depotPositions.isEmpty()) {
            if (adapter.depotPositions == null) {
                adapter.depotPositions = new ArrayList();
            } else {
                adapter.depotPositions.clear();
            }

            adapter.depotPositions.addAll(depotPositions);

            // Only the first position decides whether YTD is available for the whole list.
            adapter.hasYtd = StringUtils.isNotBlank(depotPositions.get(0).getYtdPercentaged());
            adapter.rebuildRows();
        }

        adapter.currency = currency;
        adapter.hasMore = more;
        adapter.notifyDataSetChanged();

        // Scrolls back to the item that was at the top before the redraw, if any is visible.
        int indexOfFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (indexOfFirstVisibleItem >= 0) {
            recyclerView.smoothScrollToPosition(indexOfFirstVisibleItem);
        }

        if (depotPositions == null || depotPositions.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            DepotPosition dp = depotPositions.get(0);

            if (StringUtils.isNotBlank(dp.getYtdPercentaged())) {
                AccountDepotsActivity aa = (AccountDepotsActivity) requireActivity();
                aa.hideSubtitle();
            }
        }

        // The host must be an AccountDepotsActivity; the overlay and the spinner are cleared on
        // every outcome, success or error.
        AccountDepotsActivity depotsActivity = (AccountDepotsActivity) requireActivity();
        depotsActivity.setViewVisibility(false, ViewIds.progressOverlay);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Builds the adapter's callbacks. Switching zero stock reloads from the first entry with the
     * new flag, the footer continues paging with the current flag, and row taps go to
     * openPositionDetails. title must already be set, because it is handed to the adapter as its
     * currency.
     */
    public final void setupAdapter() {
        int negative = ColorRes.negativeAmount;
        int positive = ColorRes.positiveAmount;
        BooleanListener hdrListener = value -> {
            includeZeroStock = value;
            swipeRefresh.setRefreshing(true);
            loadPositions(depot, includeZeroStock, true);
        };
        AddAccountListener footer = () -> {
            swipeRefresh.setRefreshing(true);
            loadPositions(depot, includeZeroStock, false);
        };
        AccountSelectionListener listener = this::openPositionDetails;

        adapter = new DepotPositionsAdapter(negative, positive, title, listener, hdrListener, footer);
        this.recyclerView.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(StringIds.resourceDepotPositions, container, false);
        recyclerView = root.findViewById(ViewIds.positionsList);
        emptyView = root.findViewById(ViewIds.noDataView);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        swipeRefresh = root.findViewById(ViewIds.swipeRefreshLayout);
        // Pull to refresh restarts paging and discards the pages loaded so far.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            loadPositions(depot, includeZeroStock, true);
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle extras = getArguments();

        // These defaults stay in effect when no arguments were passed, leaving depot null.
        this.depot = null;
        this.includeZeroStock = false;
        this.currencyCode = "";

        if (extras != null) {
            this.depot = (Depot) extras.getSerializable("selected_depot");
            this.includeZeroStock = extras.getBoolean("intent_zero_position");
            this.currencyCode = extras.getString("intent_default_currency");
        }

        super.onViewCreated(view, savedInstanceState);
        // title and the adapter must exist before loadPositions, because its error paths call
        // showPositions at once and showPositions uses the adapter.
        title = getResources().getString(StringIds2.depotPositionsTitle);

        setupAdapter();

        AccountDepotsActivity aa = (AccountDepotsActivity) getActivity();
        aa.setViewVisibility(true, ViewIds.progressOverlay);

        loadPositions(depot, includeZeroStock, true);
    }
}
