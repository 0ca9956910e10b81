/*
 * Holds the views of one booking row together with the currency and compact flag that
 * BookingAdapter passes into amount formatting for that row.
 */
package app.assets.booking2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class BookingViewHolder extends RecyclerView.ViewHolder {
    public final String currency;
    public final boolean compact;

    public final TextView beneficiaryView;
    public final TextView amountView;
    public final TextView referenceView;
    public final TextView accountView;
    public final View separatorView;

    /**
     * All five child views are looked up once, when the holder is created, so binding a row does
     * not search the layout again.
     */
    public BookingViewHolder(View view, String currency, boolean compact) {
        super(view);
        this.currency = currency;
        this.compact = compact;

        beneficiaryView = view.findViewById(ViewIds.booking_beneficiary);
        amountView = view.findViewById(ViewIds.booking_amount);
        referenceView = view.findViewById(ViewIds.booking_reference);
        accountView = view.findViewById(ViewIds.booking_account);
        separatorView = view.findViewById(ViewIds.booking_separator);
    }
}
