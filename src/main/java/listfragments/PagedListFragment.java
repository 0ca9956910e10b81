/*
 * Shows bookings in a date-sectioned RecyclerView with pull-to-refresh and paging. onViewCreated
 * finds the views, wires the swipe gesture to refresh, then builds the adapter from the list
 * field, so list, controller, searchQuery and hasMore must be set before the view is created.
 * Refresh and load-more both call the controller's activity through reloadData and differ only in
 * the last two flags.
 */
package listfragments;

import app.list.DateSectionAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import bookings2.BookingMapper;

import bookings.BookingsActivityHolder;

public class PagedListFragment extends Fragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public BookingMapper pager;
    public ArrayList items;
    public BookingsActivityHolder controller;
    public ArrayList list;
    public String searchQuery;
    public DateSectionAdapter adapter;

    public boolean hasMore = false;


    /**
     * The spinner starts even when controller is null, and in that case no reload is requested.
     */
    public final void refresh() {
        swipeRefresh.setRefreshing( true );
        if ( controller != null ) {
            controller.activity.reloadData( true, false, true, false );
        }
    }

    /**
     * The parameter shadows the list field. The adapter gets hasMore and searchQuery as they are
     * at this moment, so later changes to those fields reach it only through another setupList
     * call.
     */
    public final void setupList( ArrayList list ) {
        recyclerView.setLayoutManager( new LinearLayoutManager( getContext(),
                                                                RecyclerView.VERTICAL,
                                                                false ) );
        adapter = new DateSectionAdapter( getContext(),
                                              list,
                                              hasMore,
                                              getString( StringIds.noMoreEntriesText ),
                                              getString( StringIds.noEntriesText ),
                                              DrawableIds.listItemIcon,
                                              true,
                                              searchQuery,
                                              controller,
                                              this::loadMore );

        recyclerView.setAdapter( adapter );
    }

    /**
     * Makes the same call as refresh with the last two flags swapped, and it does not start the
     * swipe spinner.
     */
    public final void loadMore() {
        if ( controller != null ) {
            controller.activity.reloadData( true, false, false, true );
        }
    }


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate( LayoutIds.pagedListFragment, container, false );
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState ) {

        recyclerView = view.findViewById( ViewIds.recyclerView );

        swipeRefresh = view.findViewById( ViewIds.swipeRefresh );

        swipeRefresh.setOnRefreshListener( this::refresh );

        pager = new BookingMapper( true );

        setupList( list );
    }

}
