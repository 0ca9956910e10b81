package reasons;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.service.model.ReasonPermission;

import java.util.List;

import app.R;
import app.databinding.ReasonItemRowBinding;

/**
 * A radio list of reasons (blocking, unblocking or replacement). One row is checked at a time;
 * the row binding moves selectedIndex on a click and tells the listener the reason id.
 */
public final class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    public final List<ReasonPermission> items;
    public final ReasonSelectionListener listener;
    public int selectedIndex = -1;

    public ReasonAdapter(List reasons, ReasonSelectionListener listener) {
        this.items = reasons;
        this.listener = listener;
    }

    /**
     * Checks the row of the reason with this id and tells the listener, as a tap on it does; no
     * row is checked when no reason has it.
     */
    public final void selectReason(int reasonId) {
        selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getReasonId() == reasonId) {
                selectedIndex = i;
                listener.onReasonSelected(reasonId);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReasonItemRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_card_radio_with_explanation, parent, false);
        return new ReasonViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        holder.binding.setReasonPermission(items.get(position));
        holder.binding.setAdapter(this);
        holder.binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Holds the binding of one reason row.
     */
    public static final class ReasonViewHolder extends RecyclerView.ViewHolder {

        public final ReasonItemRowBinding binding;

        public ReasonViewHolder(ReasonItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
