/*
 * Handles a tap on a portfolio row. It scans the adapter's items for the first portfolio row whose
 * model equals the stored one and calls toggleAt with that index. Nothing happens when the
 * callbacks are null or no row matches.
 */
package app.assets;

import android.view.View;

import com.albedor.android.mbanking.feature.assets.overview.model.AssetsPortfolioModel;

public final class PortfolioClickListener implements View.OnClickListener {
    public final AdapterCallbacks adapter;
    public final AssetsPortfolioModel portfolioModel;

    public PortfolioClickListener(AssetsPortfolioModel portfolioModel, AdapterCallbacks adapter) {
        this.adapter = adapter;
        this.portfolioModel = portfolioModel;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter != null) {
            boolean foundPortfolio = false;
            int position = -1;

            // The index is searched at click time because expanding or collapsing rows above this
            // one shifts positions after bind.
            for (int i = 0; i < this.adapter.adapter.items.size(); i++) {
                if (this.adapter.adapter.getItemViewType(i) == 0) {
                    var portfolioModel = this.adapter.adapter.items.get(i).getPortfolioModel();
                    if (portfolioModel.equals(this.portfolioModel)) {
                        foundPortfolio = true;
                        position = i;
                        break;
                    }
                }
            }

            if (foundPortfolio) {
                this.adapter.adapter.toggleAt(position);
            }
        }

    }
}
