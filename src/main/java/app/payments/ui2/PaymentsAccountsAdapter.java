/*
 * Feeds a RecyclerView with account rows, section headers and an optional footer button.
 * getItemViewType maps each position to 0 (detail row), 1 (section) or 2 (footer).
 * onCreateViewHolder and onBindViewHolder cast and inflate by the same codes, so all three must
 * stay in step. The two listeners are public fields that are read at bind time, so they must be
 * set before rows are bound.
 */
package app.payments.ui2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import accounts.AddAccountListener;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringIds;

import app.common2.AlertDialogs;

import app.list3.ActionClickListener;
import app.list3.ButtonViewHolder;
import app.list3.DetailViewHolder;
import app.list3.PositionClickListener;
import app.list3.TextViewHolder;

import app.model.SelectableItem;

import app.payments.AccountSelectionListener;

public final class PaymentsAccountsAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Copy of the models taken at construction, so later changes to the caller's list are not
     * seen.
     */
    public final ArrayList<SelectableItem> items;
    public final boolean showFooter;

    public AccountSelectionListener itemClickListener;
    public AddAccountListener buttonListener;

    public PaymentsAccountsAdapter(List<SelectableItem> models, boolean showFooter)
    {
        items = new ArrayList<>();
        items.addAll(models);
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount()
    {
        // With 3 items and a footer the count is 4, and position 3 is the footer.
        return showFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // A position equal to items.size() only occurs when showFooter is true, because otherwise
        // getItemCount ends before it.
        if ((position == items.size()))
        {
            return 2;
        }
        else if (items.get(position) != null && items.get(position).isSection())
        {
            return 1;
        }
        return 0;
    }

    @SuppressWarnings({"DefaultNotLastCaseInSwitch", "IfCanBeSwitch"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        switch (getItemViewType(position))
        {
            case 1:
                TextViewHolder textHolder = (TextViewHolder) holder;
                SelectableItem section = items.get(position);
                // A null section or null text leaves whatever text the recycled holder already
                // shows.
                if (section != null && section.getBottomLeftText() != null)
                {
                    textHolder.text.setText(section.getBottomLeftText().toUpperCase());
                }
                break;
            // Wraps the footer's current buttonListener in a new ActionClickListener on each bind.
            case 2:
                ((ButtonViewHolder) holder).button.setOnClickListener(new ActionClickListener(buttonListener));
                break;
            // PositionClickListener captures the position at bind time along with the current
            // itemClickListener.
            case 0:
                ((DetailViewHolder) holder).bind(items.get(position));
                ((DetailViewHolder) holder).itemView.setOnClickListener(
                    new PositionClickListener(this.itemClickListener, position));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Only the default branch uses this view, because each known type inflates its own layout.
        View v = layoutInflater.inflate(StringIds.detailItem, parent, false);

        switch (viewType)
        {
            case 0:
                v = layoutInflater.inflate(StringIds.detailItem, parent, false);
                return new DetailViewHolder(v);
            case 1:
                v = layoutInflater.inflate(StringIds.sectionItem, parent, false);
                return new TextViewHolder(v);
            case 2:
                v = layoutInflater.inflate(StringIds.footerButton, parent, false);
                return new ButtonViewHolder(v, AlertDialogs.useAllCapsButtons());
            default:
                // An unknown view type logs a warning and falls back to a detail holder built on
                // the detail layout.
                Log.w("PaymentsAccountsAdapter", ": No suitable entry type found...");
                return new DetailViewHolder(v);
        }
    }
}
