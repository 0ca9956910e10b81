package app.bookings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.DateSectionAdapter;
import app.payments.PaymentDefaultsLoader;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import bookings.BookingsActivityHolder;
import bookings.PendingPaymentsListener;
import bookings2.BookingMapper;

import java.util.ArrayList;

/**
 * The future bookings page of the account screen: a dated list below a header, with swipe
 * refresh and "load more". Unlike the past bookings page its rows open nothing. The activity fills
 * bookings and listItems and hands listItems to listAdapter.
 */
public class BookingsFragment extends Fragment {

    public BookingsActivityHolder controller;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    /** Header above the list that opens the account's pending payments; hidden once an empty list arrives. */
    public View listHeader;
    public DateSectionAdapter listAdapter;
    /** Maps the future bookings to dated list items. */
    public final BookingMapper itemFactory = new BookingMapper(true);
    /** The future bookings received so far. */
    public ArrayList bookings;
    /** The list items built from bookings. */
    public ArrayList listItems;
    public String currency;
    public boolean hasMore = false;

    /**
     * Reloads the future bookings from the first page.
     */
    public final void refresh() {
        swipeLayout.setRefreshing(true);
        if (controller != null) {
            controller.activity.reloadData(false, true, true, false);
        }
    }

    /**
     * Appends the next page of future bookings.
     */
    public final void loadMore() {
        if (controller != null) {
            controller.activity.reloadData(false, true, false, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.futureBookingsFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(ViewIds.recyclerView);
        swipeLayout = view.findViewById(ViewIds.swipeRefresh);
        listHeader = view.findViewById(ViewIds.futureBookingsHeader);
        swipeLayout.setOnRefreshListener(this::refresh);
        // The header opens the pending payments of the account once the payment data is loaded.
        listHeader.setOnClickListener(v -> {
            controller.activity.setViewVisibility(true, ViewIds.PENDING_PAYMENTS_PROGRESS);
            PaymentDefaultsLoader.loadPaymentData(controller.activity, new PendingPaymentsListener(controller.activity));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Rows are not editable: a future booking opens no details.
        listAdapter = new DateSectionAdapter(getContext(), listItems, hasMore, getString(StringIds.noMoreEntriesText),
                getString(StringIds.noEntriesText), DrawableIds.listItemIcon, false, currency, controller, this::loadMore);
        recyclerView.setAdapter(listAdapter);
        if (bookings != null && bookings.isEmpty()) {
            listHeader.setVisibility(View.GONE);
        }
    }
}
