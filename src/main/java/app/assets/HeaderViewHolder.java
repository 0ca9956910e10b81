/*
 * Shows the label passed in as the balance date in the header row, formatted through a resource
 * string.
 */
package app.assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DateUtils;
import app.common.FormatUtils;

import org.apache.commons.lang3.StringUtils;

import app.resources.StringIds2;
import app.resources.ViewIds;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerView;

    public HeaderViewHolder(View itemView) {
        super(itemView);

        this.headerView = itemView.findViewById(ViewIds.balanceDate);
    }

    public final void bind(String label) {
        var context = this.itemView.getContext();
        // Nothing is set when StringUtils.isEmpty(label) is true.
        if (!StringUtils.isEmpty(label)) {
            this.headerView.setText(FormatUtils.formatResource(context, StringIds2.assetsBalanceDate, label));
            // The spoken text uses the same resource with "%@" swapped for "%s" so String.format
            // can fill it. The date passes through formatShortDate first, while the shown text
            // gets the label itself through formatResource.
            this.headerView.setContentDescription(String.format(context.getString(StringIds2.assetsBalanceDate).replace("%@", "%s"), DateUtils.formatShortDate(label)));
        }
    }
}
