package payments.pending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list2.SectionedListAdapter;
import app.model.Item2;
import app.resources.DrawableIds;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import pager.ListCallback;

/**
 * One page of a payments pager: a list of payment rows grouped in date sections, with an empty
 * state. A tap reports the row's position without the section rows to the click listener.
 */
public class PendingPaymentsFragment extends Fragment implements ListCallback {

    public ArrayList<Item2> items;
    public String emptyTitle;
    public String emptyMessage;
    public IntConsumer clickListener;
    public SectionedListAdapter adapter;

    public PendingPaymentsFragment() {
    }

    public PendingPaymentsFragment(String emptyTitle, String emptyMessage, IntConsumer clickListener) {
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
        adapter = new SectionedListAdapter(items, emptyTitle, emptyMessage, DrawableIds.emptyStateIcon,
                position -> {
                    if (clickListener != null && adapter != null) {
                        clickListener.accept(adapter.getDataPosition(position));
                    }
                });
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Shows the rows; kept for the list view when it is created later.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onItemsUpdated(ArrayList items) {
        this.items = items;
        if (adapter != null) {
            adapter.updateData(items, emptyTitle, emptyMessage, DrawableIds.emptyStateIcon);
        }
    }
}
