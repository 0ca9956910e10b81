/*
 * Holds the title, amount and arrow views of a category row; the adapter sets their texts and
 * visibility on each bind.
 */
package app.assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ConfigFlags;

import app.resources.ViewIds;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView amountView;
    public final View arrowView;
    public final TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(ViewIds.categoryTitle);
        // All-caps styling follows the "assets" config flag and is fixed when the holder is
        // created, not on each bind.
        this.titleView.setAllCaps(ConfigFlags.getConfigFlag("assets", "useAllCapsAssetsPortfolioCategories"));
        this.amountView = itemView.findViewById(ViewIds.categoryAmount);
        this.arrowView = itemView.findViewById(ViewIds.categoryIndicator);
    }
}
