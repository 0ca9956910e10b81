package app.list3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableItem;
import app.resources.ColorRes;
import app.resources.ViewIds;

/**
 * {@link RecyclerView.ViewHolder} for detail list of text items
 *
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {

    public final TextView topLeftText;

    public final TextView topRightText;

    public final TextView bottomLeftText;

    public final TextView bottomRightText;

    public final View itemView;

    /**
     * Any of the four TextViews may be missing from the layout; bind skips null views.
     */
    public DetailViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.topLeftText = itemView.findViewById(ViewIds.topLeftText);
        this.topRightText = itemView.findViewById(ViewIds.topRightText);
        this.bottomLeftText = itemView.findViewById(ViewIds.bottomLeftText);
        this.bottomRightText = itemView.findViewById(ViewIds.bottomRightText);
    }

    /**
     * A null item binds nothing. Each existing view gets its value, and a null value clears it.
     */
    public void bind(final SelectableItem item) {
        if (item != null) {
            if (topLeftText != null) {
                topLeftText.setText(item.getTopLeftText());
            }
            if (topRightText != null) {
                topRightText.setText(item.getTopRightText());
            }
            if (bottomLeftText != null) {
                bottomLeftText.setText(item.getBottomLeftText());
            }
            if (bottomRightText != null) {
                bottomRightText.setText(item.getBottomRightText());
            }

            // The background is set for selected items; unselected items have it cleared.
            if (item.isSelected()) {
                itemView.setBackgroundColor(itemView.getContext()
                    .getColor(ColorRes.selectedItemBackground));

            } else {
                itemView.setBackground(null);
            }
        }
    }

}
