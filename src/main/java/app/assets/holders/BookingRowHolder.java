/*
 * Holds the views of one booking row: its three labels and an inner row view, looked up once by
 * id, with the root view made focusable.
 */
package app.assets.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class BookingRowHolder extends RecyclerView.ViewHolder {


    public final TextView topLeftLabel;

    public final TextView topRightLabel;

    public final TextView bottomRightLabel;

    public  final  View rowView;

    public BookingRowHolder(View rowView) {
        super(rowView);
        this.topLeftLabel =  rowView.findViewById(ViewIds.bookingTopLeft);
        this.topRightLabel =  rowView.findViewById(ViewIds.bookingTopRight);
        this.bottomRightLabel =  rowView.findViewById(ViewIds.bookingBottomRight);
        // This field is the child with id bookingRow, not the root view passed in; the parameter
        // hides the field name.
        this.rowView = rowView.findViewById(ViewIds.bookingRow);
        // The whole row takes focus as one unit.
        rowView.setFocusable(true);
    }
}
