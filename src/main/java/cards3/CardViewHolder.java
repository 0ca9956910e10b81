/*
 * Holds the title text and notification icon views of one card row, looked up once from the
 * inflated item view so binding can reuse them.
 */
package cards3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView notificationView;

    public CardViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(ViewIds.itemTitle);
        this.notificationView = itemView.findViewById(ViewIds.notificationIcon);
    }

}
