/*
 * Fills a four-corner text row for each card row and reuses the recycled view when one is passed.
 * Two values also get spoken descriptions: the top-right value with hyphens expanded, and the
 * bottom-left value formatted as a short date.
 */
package adapters;

import app.common.AccessibilityHelper;
import app.common.DateUtils;
import app.orders.CardTextRow;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class TextItemAdapter extends ArrayAdapter<CardTextRow>{
    public final LayoutInflater inflater;

    public TextItemAdapter(Context context, ArrayList<CardTextRow> items) {
        super(context, 0, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parentView) {
        CardTextRow item = getItem(index);
        View activityView = convertView;
        // Inflates only when no recycled view is offered. A recycled view keeps its old texts
        // until the setters below overwrite them.
        if (activityView == null) {
            activityView = inflater.inflate(LayoutIds.cardTextRow, parentView, false);
        }
        // A null item hides the row instead of removing it. Visibility is set back to VISIBLE for
        // recycled rows that an earlier null item hid.
        if (item != null) {
            activityView.setVisibility(View.VISIBLE);
            ((TextView) activityView.findViewById(ViewIds.topLeftText)).setText(item.topLeftLabel());
            TextView rightValue = activityView.findViewById(ViewIds.topRightText);
            rightValue.setText(item.topRightLabel());
            rightValue.setContentDescription(AccessibilityHelper.expandHyphens(AccessibilityHelper.expandHyphens(item.topRightLabel())));
            TextView leftValue = activityView.findViewById(ViewIds.bottomLeftText);
            leftValue.setText(item.bottomLeftLabel());
            leftValue.setContentDescription(DateUtils.formatShortDate(item.bottomLeftLabel()));
            ((TextView) activityView.findViewById(ViewIds.bottomRightText)).setText(item.bottomRightLabel());
        } else {
            activityView.setVisibility(View.GONE);
        }
        return activityView;
    }
}
