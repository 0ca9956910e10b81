/*
 * Lists the regions of a card as clickable rows, or a single no-data row showing the footer text
 * when the region list is empty. Row clicks are forwarded to the public listener field.
 */
package app.cards.ralnodex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.NoDataViewHolder;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

import com.albedor.android.mbanking.feature.cards.ralnodex.overview.CardsRalnoDexActivity;

import java.util.List;

/** Binds data to subviews in recycler view. */
public final class RalnoDexAdapter extends RecyclerView.Adapter {

    private static final int TYPE_REGION = 0;
    /**
     * Only TYPE_REGION is matched explicitly in onCreateViewHolder; any other type, including this
     * one, gets the no-data layout.
     */
    private static final int TYPE_NO_DATA = 4;

    public final CardsRalnoDexActivity activity;
    public final String footerText;
    public final List<RalnoDexRegionItem> regions;
    /**
     * May be set or replaced at any time; click handlers read it when the click happens, not when
     * the row is bound.
     */
    public RalnoDexListener listener;

    public RalnoDexAdapter(
            final CardsRalnoDexActivity activity,
            final List<RalnoDexRegionItem> regions,
            final String footerText) {
        this.activity = activity;
        this.regions = regions;
        this.footerText = footerText;
    }

    @Override
    public int getItemViewType(final int position) {
        // The type depends only on whether the list is empty, not on the position, so all rows
        // share one type.
        if (regions.isEmpty()) {
            return TYPE_NO_DATA;
        } else {
            return TYPE_REGION;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup container, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        switch (viewType) {
            case TYPE_REGION:
                View regionView = inflater.inflate(LayoutIds.cards_geo_blocking_item, container, false);
                return new RalnoDexViewHolder(regionView);
            default:
                View noDataView = inflater.inflate(LayoutIds.no_data2, container, false);
                return new NoDataViewHolder(noDataView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_REGION:
                // The region is captured by the click lambda, so a recycled holder gets a new
                // listener with its current region on every bind.
                final RalnoDexRegionItem region = regions.get(position);
                RalnoDexViewHolder item = (RalnoDexViewHolder) holder;
                item.bind(activity, region);
                item.itemView.setOnClickListener(
                        view -> {
                            final RalnoDexListener outerListener = listener;
                            if (outerListener != null) {
                                outerListener.onRegionSelected(region);
                            }
                        });
                return;
            // Only reached with position 0, since getItemCount reports a single row for an empty
            // list; the empty list is never indexed.
            case TYPE_NO_DATA:
                NoDataViewHolder noData = (NoDataViewHolder) holder;
                noData.bind(footerText, DrawableIds.feature_error, null);
                return;
            default:
                // Nothing to do here.
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 1 so the no-data row appears; three regions yield 3.
        if (regions.isEmpty()) {
            return 1;
        } else {
            return regions.size();
        }
    }
}
