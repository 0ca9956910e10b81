/*
 * Holds the title and subtitle views of one plain portfolio row, looked up once at construction.
 */
package app.assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class PortfolioRowViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;

    public PortfolioRowViewHolder(View view) {
        super(view);
        titleView = view.findViewById(ViewIds.portfolioTitle);
        subtitleView = view.findViewById(ViewIds.portfolioSubtitle);
    }

}
