/*
 * Drives the assets RecyclerView from an AssetsDisplayModel. rebuildItems turns each portfolio
 * into its own row followed by flattened rows when PortfolioUtils reports it large, or by account
 * rows otherwise. The adapter reports one extra position, index items.size(), for the balance-date
 * header, or a single no-data position when items is empty. Row types come from each
 * AssetsAdapterModel, while 4 and 5 are set only for the no-data and header positions. Clicks
 * reach toggleAt, which flips a portfolio's or category's expanded flag, swaps in a new row model
 * and has applyExpansion insert or remove the child rows with matching notify calls.
 */
package app.assets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import assets.AssetsActivityHolder;

import com.albedor.android.mbanking.feature.assets.overview.model.AssetsAdapterModel;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsDisplayModel;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsPortfolioModel;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;

import java.util.ArrayList;
import java.util.List;

import assets.portfolio.PortfolioRowBuilder;
import assets.portfolio.PortfolioUtils;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;

public final class AssetsAdapter extends RecyclerView.Adapter {
    /**
     * Flat list of shown rows; the header is not stored here but sits at position items.size(),
     * one past its end.
     */
    public final ArrayList<AssetsAdapterModel> items;

    /**
     * Header text; rebuildItems overwrites it on every call, and an empty value leaves the header
     * label unset.
     */
    public String sectionTitle = "";
    /**
     * Stays null until rebuildItems receives a model; toggleAt reads it without a check, so a
     * model must be set before any toggle.
     */
    public AssetsDisplayModel displayModel;
    public final AssetsActivityHolder navigation;
    public final AssetsActivity activity;
    public final AdapterCallbacks clickListener;

    public AssetsAdapter(AssetsActivity context, AssetsActivityHolder navigation) {
        this.activity = context;
        this.navigation = navigation;

        this.displayModel = null;
        this.items = new ArrayList<AssetsAdapterModel>();
        String sectionTitle = "";
        // This runs before clickListener is assigned; with a null model rebuildItems only clears
        // the list and notifies, so no callbacks are needed yet.
        this.rebuildItems(this.displayModel, sectionTitle);
        this.clickListener = new AdapterCallbacks(this);
    }

    /**
     * Reads the row at pos and finds its portfolio in the display model by equals; for type 1 it
     * also finds the category inside that portfolio. It flips the expanded flag, replaces the row
     * with a new AssetsAdapterModel and passes the child rows to applyExpansion. Other types do
     * nothing.
     */
    public final void toggleAt(int pos) {
        List portfolios = (List) this.displayModel.getPortfolioList();
        var item = this.items.get(pos);
        var model = item.getPortfolioModel();
        switch (item.getModelType()) {
            case 0 -> {
                // toggle portfolio
                for (int i = 0; i < portfolios.size(); i++) {
                    var p = (AssetsPortfolioModel) portfolios.get(i);
                    if (p.equals(model)) {
                        // A portfolio that cannot collapse is passed over, so the tap changes
                        // nothing.
                        boolean canCollapse = p.canCollapse();
                        if (canCollapse) {
                            boolean expanded = p.isExpanded();
                            // This is the same size test rebuildItems uses, so toggling builds
                            // children with the same builder that placed them under this row.
                            boolean largePortfolio = PortfolioUtils.isLargePortfolio(p);
                            ArrayList newItems;
                            if (!expanded) {
                                // we are opening it
                                p.setExpanded(!p.isExpanded());
                                this.displayModel.getPortfolioList().get(i).setExpanded(p.isExpanded());
                                this.items.set(pos, new AssetsAdapterModel(p));

                                newItems = new ArrayList<AssetsAdapterModel>();
                                if (largePortfolio) {
                                    newItems.addAll(PortfolioRowBuilder.flattenPortfolio(p));
                                } else {
                                    newItems.addAll(PortfolioRowBuilder.buildAccountAdapterModels(p));
                                }

                            } else {
                                // we are closing it
                                newItems = new ArrayList<AssetsAdapterModel>();
                                if (largePortfolio) {
                                    newItems.addAll(PortfolioRowBuilder.flattenPortfolio(p));
                                } else {
                                    newItems.addAll(PortfolioRowBuilder.buildAccountAdapterModels(p));
                                }
                                p.setExpanded(!p.isExpanded());
                                this.displayModel.getPortfolioList().get(i).setExpanded(p.isExpanded());
                                this.items.set(pos, new AssetsAdapterModel(p));

                            }
                            // !expanded is the new state: true inserts newItems right after pos,
                            // false removes as many rows as newItems holds.
                            this.applyExpansion(pos, !expanded, newItems);
                            return;
                        }
                    }
                }
            }
            case 1 -> {
                var category = item.getCategoriesModel();
                for (int i = 0; i < portfolios.size(); i++) {
                    var p = ((AssetsPortfolioModel) portfolios.get(i));
                    if (p.equals(model)) {
                        var categories0 = p.getAssetsPortfolioCategories();
                        for (int j = 0; j < categories0.size(); j++) {
                            var acm = categories0.get(j);
                            // A category is matched by equals only inside the portfolio that
                            // equals the row's portfolio model.
                            if (acm.equals(category)) {
                                boolean canCollapse = acm.canCollapse();
                                if (canCollapse) {
                                    boolean expanded = acm.isExpanded();
                                    ArrayList newItems;
                                    // The order matches the portfolio case: the account rows are
                                    // built while the category's flag reads expanded, both when
                                    // opening and when closing.
                                    if (!expanded) {
                                        acm.setExpanded(!acm.isExpanded());
                                        this.displayModel.getPortfolioList().get(i).getAssetsPortfolioCategories().get(j).setExpanded(acm.isExpanded());
                                        this.items.set(pos, new AssetsAdapterModel(p, acm));
                                        newItems = PortfolioRowBuilder.buildAccountRows(p, acm);
                                    } else {
                                        newItems = PortfolioRowBuilder.buildAccountRows(p, acm);
                                        acm.setExpanded(!acm.isExpanded());
                                        this.displayModel.getPortfolioList().get(i).getAssetsPortfolioCategories().get(j).setExpanded(acm.isExpanded());
                                        this.items.set(pos, new AssetsAdapterModel(p, acm));
                                    }
                                    this.applyExpansion(pos, !expanded, newItems);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Expanding at pos 3 with two rows inserts them at 4 and 5, then marks row 6 through the last
     * item changed. Collapsing at pos 3 with two rows removes 4 and 5, then marks row 3 onward
     * changed. The extra change notices matter because account and category rows bind from their
     * neighbours, through the last-account indicator and the category arrow.
     */
    public final void applyExpansion(int pos, boolean expanding, ArrayList newItems) {
        int start = pos + 1;
        int size = newItems.size();
        // The toggled row rebinds so its arrow and amount follow the new flag.
        this.notifyItemChanged(pos);
        if (expanding) {
            this.items.addAll(start, newItems);
            if (size == 1) {
                this.notifyItemInserted(start);
            } else {
                this.notifyItemRangeInserted(start, size);
            }
            int end = start + size;
            // The count items.size() - end stops before the header position, so the header is not
            // rebound.
            this.notifyItemRangeChanged(end, this.items.size() - end);
            return;
        }
        int end = start + size;
        if (size == 1) {
            this.items.remove(start);
            this.notifyItemRemoved(start);
        } else {
            this.items.subList(start, end).clear();
            this.notifyItemRangeRemoved(start, size);
        }
        // The range starts at pos, not at start, because the toggled row and every row after it
        // now have different neighbours.
        this.notifyItemRangeChanged(pos, this.items.size() - pos);
    }

    /**
     * Replaces every row from model and stores date as the header text. A null model or a null
     * portfolio list leaves items empty, and getItemCount then reports the single no-data row.
     */
    public final void rebuildItems(AssetsDisplayModel model, String date) {
        this.sectionTitle = date;
        this.items.clear();
        this.displayModel = model;
        if (this.displayModel == null || this.displayModel.getPortfolioList() == null) {
            this.notifyDataSetChanged();
            return;
        }
        var tempItems = new ArrayList<AssetsAdapterModel>();
        var localDisplayModel = this.displayModel;
        var localItems = new ArrayList<AssetsAdapterModel>();
        if ((localDisplayModel != null) && (localDisplayModel.getPortfolioList() != null)) {
            for (AssetsPortfolioModel portfolio : localDisplayModel.getPortfolioList()) {
                localItems.add(new AssetsAdapterModel(portfolio));
                // Each portfolio row is followed by its children, picked by the same size test
                // toggleAt uses.
                if (PortfolioUtils.isLargePortfolio(portfolio)) {
                    localItems.addAll(PortfolioRowBuilder.flattenPortfolio(portfolio));
                } else {
                    localItems.addAll(PortfolioRowBuilder.buildAccountAdapterModels(portfolio));
                }
            }
            tempItems = localItems;
        }
        this.items.addAll(tempItems);
        // A full refresh, since both the row count and the content may have changed.
        this.notifyDataSetChanged();
    }

    /**
     * Returns 1 for an empty list, the no-data row, and otherwise one more than items for the
     * trailing header; five rows give six.
     */
    @Override
    public final int getItemCount() {
        ArrayList safeItems;
        if (this.items != null) {
            safeItems = this.items;
        } else {
            safeItems = new ArrayList();
        }
        if (safeItems.size() == 0) {
            return 1;
        }
        return this.items.size() + 1;
    }

    /**
     * Types 4 and 5 depend on position: 4 for the only row of an empty list, 5 for position
     * items.size(). Every other position takes its item's type and must be below items.size().
     */
    @Override
    public final int getItemViewType(int position) {
        int type = -1;
        ArrayList safeItems;
        if (this.items != null) {
            safeItems = this.items;
        } else {
            safeItems = new ArrayList();
        }
        label29:
        {
            if (safeItems.size() != 0) {
                if (position == this.items.size()) {
                    type = 5;
                    break label29;
                }
                type = this.items.get(position).getModelType();
                break label29;
            }
            type = 4;
        }
        return type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var viewType = this.getItemViewType(position);
        switch (viewType) {
            case 0 -> {
                PortfolioCategoryViewHolder resolvedHolder = (PortfolioCategoryViewHolder) holder;
                var portfolioModel = this.items.get(position).getPortfolioModel();
                resolvedHolder.bind(portfolioModel, this.clickListener);
            }
            case 1 -> {
                var previousRowType = this.getItemViewType(position - 1);
                boolean isDirectlyBelowPortfolio = previousRowType == 0;
                // whether an expanded category is shown further up the list
                boolean hasExpandedCategoryAbove = false;
                for (int i = position - 1; i > 0; i--) {
                    if (this.getItemViewType(i) == 1 && this.items.get(i).getCategoriesModel().isExpanded()) {
                        hasExpandedCategoryAbove = true;
                        break;
                    }
                }
                CategoryViewHolder resolvedHolder = (CategoryViewHolder) holder;
                var categoriesModel = this.items.get(position).getCategoriesModel();
                AdapterCallbacks callbacks = this.clickListener;
                if (categoriesModel != null) {
                    boolean isCategoryExpanded = categoriesModel.isExpanded();
                    resolvedHolder.titleView.setText(categoriesModel.getAssetTitle());
                    resolvedHolder.amountView.setText(categoriesModel.getAssetAmountAndCurrency());
                    // The amount hides only for an expanded category that shows a collapse arrow;
                    // in every other case it stays visible.
                    if (categoriesModel.shouldShowCollapseArrow()) {
                        if (isCategoryExpanded)
                            resolvedHolder.amountView.setVisibility(View.GONE);
                        else
                            resolvedHolder.amountView.setVisibility(View.VISIBLE);
                    } else {
                        resolvedHolder.amountView.setVisibility(View.VISIBLE);
                    }

                    // A new listener on each bind ties the click to the model now in this recycled
                    // row.
                    resolvedHolder.itemView.setOnClickListener(new CategoryClickListener(callbacks, categoriesModel));

                    // The arrow shows only when the row is not directly under a portfolio row, is
                    // collapsed itself, and has some expanded category further up. The first
                    // category under a portfolio never shows it.
                    if (isDirectlyBelowPortfolio) {
                        resolvedHolder.arrowView.setVisibility(View.GONE); // not visible
                    } else if (isCategoryExpanded) {
                        resolvedHolder.arrowView.setVisibility(View.GONE); // not visible
                    } else if (hasExpandedCategoryAbove) {
                        resolvedHolder.arrowView.setVisibility(View.VISIBLE); // visible
                    } else {
                        resolvedHolder.arrowView.setVisibility(View.GONE); // not visible
                    }
                }
            }
            case 2 -> {
                // The position after the last item is the header, type 5, so the final account of
                // the list also counts as last.
                var isLastAccount = this.getItemViewType(position + 1) != 2;
                AccountViewHolder resolvedHolder = (AccountViewHolder) holder;
                var item = this.items.get(position);
                var accountModel = item.getAccountModel();
                resolvedHolder.bind(accountModel, isLastAccount, this.clickListener);
            }
            case 4 -> {
                NoDataViewHolder resolvedHolder = (NoDataViewHolder) holder;
                // Fixed texts for the assets list are passed in; NoDataViewHolder switches to its
                // generic texts only for empty strings.
                String errorText = this.activity.getString(StringIds2.assetsNoDataTitle);
                String infoText = this.activity.getString(StringIds2.assetsNoDataDescription);
                int imageRes = DrawableIds.assetsNoData;
                resolvedHolder.bind(errorText, imageRes, infoText);
            }
            case 5 -> {
                HeaderViewHolder resolvedHolder = (HeaderViewHolder) holder;
                resolvedHolder.bind(this.sectionTitle);
            }
            case 6 -> {
                PortfolioRowViewHolder resolvedHolder = (PortfolioRowViewHolder) holder;
                AssetsAdapterModel model = this.items.get(position);
                var total = model.getTotalModel();
                // A null total leaves the recycled row's previous texts in place.
                if (total != null) {
                    resolvedHolder.titleView.setText(total.getAssetTotalTitle());
                    resolvedHolder.subtitleView.setText(total.getAssetTotalAmountAndCurrency());
                }
            }
            default -> {

            }
        }
    }

    /**
     * Each type inflates its own layout and holder; any other type gets the no-data layout and
     * holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0 -> {
                View view = inflater.inflate(StringIds.assetsPortfolioItem, parent, false);
                return new PortfolioCategoryViewHolder(view);
            }
            case 1 -> {
                View view = inflater.inflate(StringIds.assetsCategoryItem, parent, false);
                return new CategoryViewHolder(view);
            }
            case 2 -> {
                View view = inflater.inflate(StringIds.assetsAccountItem, parent, false);
                return new AccountViewHolder(view);
            }
            case 4 -> {
                View view = inflater.inflate(StringIds.assetsNoDataItem, parent, false);
                return new NoDataViewHolder(view);
            }
            case 5 -> {
                View view = inflater.inflate(StringIds.assetsBalanceDateItem, parent, false);
                return new HeaderViewHolder(view);
            }
            case 6 -> {
                View view = inflater.inflate(StringIds.assetsTotalItem, parent, false);
                return new PortfolioRowViewHolder(view);
            }

            default -> {
                View view = inflater.inflate(StringIds.assetsNoDataItem, parent, false);
                return new NoDataViewHolder(view);
            }
        }
    }

}
