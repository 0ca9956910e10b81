/*
 * Holds the views of one summary row (title, subtitle, amount, detail, container and divider),
 * found once by id, together with a context supplied by the caller.
 */
package app.assets.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class SummaryHolder extends RecyclerView.ViewHolder {


    /**
     * This context is the one passed to the constructor, kept apart from the view's own context.
     */
    public final Context context;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView amountText;

    public final TextView detailText;

    public final View container;

    /** Line below the row; the last row of the list hides it. */
    public final View divider;

    public SummaryHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.titleText = view.findViewById(ViewIds.summaryTitle);
        this.subtitleText = view.findViewById(ViewIds.summarySubtitle);
        this.amountText = view.findViewById(ViewIds.summaryAmount);
        this.detailText = view.findViewById(ViewIds.summaryDetail);
        this.container = view.findViewById(ViewIds.summaryContainer);
        this.divider = view.findViewById(ViewIds.summaryDivider);
    }
}
