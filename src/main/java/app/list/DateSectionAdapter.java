/*
 * Feeds a RecyclerView with booking rows and section headers, followed by a footer row and then a
 * date header row, or with a single placeholder row when there is no data. getItemCount and
 * getItemViewType derive the same row layout from the shared items list. onCreateViewHolder
 * inflates one layout per view type. onBindViewHolder recomputes the type for each position to
 * choose the holder cast and bind call, and setItems swaps in new contents and can trigger a full
 * refresh.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.NoDataViewHolder;
import app.assets.booking.BookingItem;
import app.assets.holders.AccountBookingHolder;
import app.assets.holders.DateHeaderHolder;
import app.assets.holders.ExpandableHolder;
import app.model.Item2;
import app.model.TitledSectionItem;
import app.resources.StringIds;

import bookings.BookingsActivityHolder;

import accounts.AddAccountListener;

import com.albedor.android.mbanking.base.feature.model.DateSectionType;

import java.util.ArrayList;

import sections.SectionHeaderHolder;

public final class DateSectionAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Passed to every booking row holder created for view type 8.
     */
    public final BookingsActivityHolder itemCallbacks;
    /**
     * Passed to the footer holder created for view type 11.
     */
    public final AddAccountListener footerCallbacks;
    public final boolean editable;
    public final String emptyTitle;
    public final String emptyMessage;
    public final int emptyIconRes;

    /**
     * Stays null until setItems receives a non-null list; while null the adapter shows one hidden
     * placeholder row.
     */
    public ArrayList items;
    public boolean showFooter;
    public String headerText;

    public DateSectionAdapter(Context context, ArrayList items, boolean showFooter, String emptyTitle, String emptyMessage, int emptyIconRes, boolean editable, String headerText, BookingsActivityHolder bookingsActivityHolder, AddAccountListener addAccountListener) {
        this.context = context;
        this.itemCallbacks = bookingsActivityHolder;
        this.footerCallbacks = addAccountListener;
        this.editable = editable;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
        this.emptyIconRes = emptyIconRes;
        setItems(items, showFooter, headerText, false);
    }

    /**
     * A null newItems keeps the current contents but still updates headerText and showFooter; the
     * constructor passes notify as false because no view observes the adapter yet.
     */
    public final void setItems(ArrayList newItems, boolean showFooter, String headerText, boolean notify) {
        if (newItems != null) {
            ArrayList currentItems = this.items;
            // Clearing and refilling the existing list, instead of assigning it, keeps the same
            // list object that onCreateViewHolder hands to each AccountBookingHolder.
            if (currentItems == null) {
                this.items = new ArrayList();
            } else {
                currentItems.clear();
            }
            // Copying via addAll means later changes to the caller's list do not reach the
            // adapter.
            this.items.addAll(newItems);
        }
        this.headerText = headerText;
        this.showFooter = showFooter;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        // Null and empty items both yield exactly one placeholder row.
        if (list == null || list.size() == 0) {
            return 1;
        }
        // Two rows follow the items: with 3 items the count is 5, position 3 is the footer (type
        // 11) and position 4 the date header (type 5).
        return this.items.size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Types: 3 hidden placeholder, 4 empty-state placeholder, 5 date header, 8 booking row, 9
        // day section header, 10 other section header, 11 footer. The trailing positions are
        // matched before items.get(position), which would otherwise run past the end of the list.
        ArrayList list = this.items;
        if (list == null) {
            return 3;
        }
        if (list.size() == 0) {
            return 4;
        }
        if (position == this.items.size() + 1) {
            return 5;
        }
        if (position == this.items.size()) {
            return 11;
        }
        // A null entry is also treated as a booking row.
        if (this.items.get(position) == null || !((Item2) this.items.get(position)).isSection()) {
            return 8;
        }
        // Only sections whose subtitle equals the day constant get the day header layout.
        return DateSectionType.day.toString().equals(((TitledSectionItem) this.items.get(position)).subtitle) ? 9 : 10;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // -1 is RecyclerView.NO_POSITION, for which there is nothing to bind.
        if (position != -1) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 3) {
                ((NoDataViewHolder) viewHolder).emptyView.setVisibility(View.GONE);
            } else if (itemViewType == 4) {
                ((NoDataViewHolder) viewHolder).bind(this.emptyTitle, this.emptyIconRes, this.emptyMessage);
            } else if (itemViewType == 5) {
                ((DateHeaderHolder) viewHolder).bind();
            } else if (itemViewType == 8) {
                ((AccountBookingHolder) viewHolder).bind(this.context, (BookingItem) this.items.get(position));
            } else if (itemViewType == 9 || itemViewType == 10) {
                ((SectionHeaderHolder) viewHolder).bind((TitledSectionItem) this.items.get(position));
            } else if (itemViewType == 11) {
                // showFooter is read at bind time, so a setItems call with notify shows or hides
                // both panels together on the next bind.
                boolean show = this.showFooter;
                ((ExpandableHolder) viewHolder).detailPanel.setVisibility(show ? View.VISIBLE : View.GONE);
                ((ExpandableHolder) viewHolder).summaryPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Types 3, 4 and any unlisted type fall to the default branch and share the no-data
        // layout; type 5 is handled after the switch.
        if (viewType != 5) {
            switch (viewType) {
                case 8:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(StringIds.booking_list_item, viewGroup, false);
                    // headerText is captured when the holder is created, so a later setItems
                    // change to it does not reach holders that already exist.
                    return new AccountBookingHolder(view, this.itemCallbacks, this.items, this.editable, this.headerText);
                case 9:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(StringIds.day_section_header, viewGroup, false);
                    return new SectionHeaderHolder(view);
                case 10:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(StringIds.section_header, viewGroup, false);
                    return new SectionHeaderHolder(view);
                case 11:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(StringIds.expandable_footer, viewGroup, false);
                    return new ExpandableHolder(view, this.footerCallbacks);
                default:
                    view = inflater.inflate(StringIds.no_data_view, viewGroup, false);
                    return new NoDataViewHolder(view);
            }
        }
        view = LayoutInflater.from(viewGroup.getContext()).inflate(StringIds.date_header_item, viewGroup, false);
        return new DateHeaderHolder(view);
    }
}
