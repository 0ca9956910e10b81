/*
 * Feeds a RecyclerView with FeatureInfo items. Each row is a new IconTextView wrapped in a
 * PaymentsOverviewViewHolder. Binding hands the item and the shared selection listener to that
 * holder. The items list is held by reference, not copied.
 */
package app.payments.overview2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;

import java.util.List;

import app.ui2.IconTextView;

public final class PaymentsOverviewAdapter extends RecyclerView.Adapter {
    public final PaymentsOverviewActivity activity;
    public final List items;
    public final ItemSelectionListener listener;

    public PaymentsOverviewAdapter(PaymentsOverviewActivity activity,
                                   List items,
                                   ItemSelectionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        PaymentsOverviewViewHolder h = (PaymentsOverviewViewHolder) holder;
        // Elements are cast to FeatureInfo; any other element type fails here with
        // ClassCastException.
        FeatureInfo feature = (FeatureInfo) items.get(index);
        h.bind(feature, listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row is built the same way.
        IconTextView view = new IconTextView(activity);
        return new PaymentsOverviewViewHolder(view);
    }
}
