/*
 * Binds one portfolio category header row: a title whose capitalisation follows a config flag, an
 * expand or collapse arrow with a matching spoken description, and a click listener that hands the
 * model and adapter callbacks on.
 */
package app.assets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ConfigFlags;
import app.resources.JsonRequestController;
import app.resources.DrawableIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.assets.overview.model.AssetsPortfolioModel;

public final class PortfolioCategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView iconView;

    public PortfolioCategoryViewHolder(View view) {
        super(view);
        titleView = view.findViewById(ViewIds.portfolioTitle);
        // The all-caps choice is read once per holder in the constructor, so a flag change only
        // shows in holders created after it.
        titleView.setAllCaps(ConfigFlags.getConfigFlag("assets", "useAllCapsAssetsPortfolioCategories"));

        iconView = view.findViewById(ViewIds.portfolioArrow);
    }

    public final void bind(final AssetsPortfolioModel objectItem, AdapterCallbacks callbacks) {
        final Context context = itemView.getContext();
        // A null model leaves the row showing whatever it held before, click listener included.
        if (objectItem == null) {
            return;
        }

        final boolean expanded = objectItem.isExpanded();

        titleView.setText(objectItem.getAssetsPortfolioTitle());

        // The arrow is only updated when the model both shows it and allows collapsing; otherwise
        // the image and its description stay as they were.
        if (objectItem.shouldShowCollapseArrow() && objectItem.canCollapse()) {
            iconView.setImageResource(expanded ? DrawableIds.resources0 : DrawableIds.resourcet0);
            iconView.setContentDescription(expanded ? context.getResources().getString(JsonRequestController.collapseArrowExpanded)
                    : context.getResources().getString(JsonRequestController.collapseArrowCollapsed));
        }
        itemView.setOnClickListener(new PortfolioClickListener(objectItem, callbacks));
    }
}
