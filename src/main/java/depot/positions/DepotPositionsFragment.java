/*
 * Positions page of the depot pager. It inflates a vertical RecyclerView inside a
 * SwipeRefreshLayout and sends pulls to DepotRefreshListener. It shows the positions through a
 * DepotPositionBookingAdapter whose empty state uses the empty-bookings title and message.
 */
package depot.positions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import depots.details.listeners.ActivityHolder;

import java.util.ArrayList;

public class DepotPositionsFragment extends Fragment {

    public DepotPositionBookingAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * If this is still null when onViewCreated runs, the adapter shows its not-loaded state (type
     * 3).
     */
    public ArrayList positions;
    /**
     * Set by DepotPagerAdapter; DepotRefreshListener ignores pulls while it is null.
     */
    public ActivityHolder controller;

    public DepotPositionsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(StringIds.fragment_depot_positions, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        refreshLayout = view.findViewById(ViewIds.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new DepotRefreshListener(this));
        // The adapter copies positions at this point, so a list assigned afterwards shows only
        // after onViewCreated runs again.
        adapter = new DepotPositionBookingAdapter(this.getActivity(), this.positions,
                this.getString(StringIds2.empty_bookings_title),
                this.getString(StringIds2.empty_bookings_message), DrawableIds.resources);
        recyclerView.setAdapter(adapter);
    }
}
