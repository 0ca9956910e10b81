/*
 * List adapter that shows section header rows, and transfer-style rows built from TextPairItem
 * entries, with both kinds made focusable.
 */
package app.trading.buy2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.common.ListItemViewFactory;
import app.model.Item2;
import app.model.TextPairItem;
import app.resources.StringIds;
import app.resources.ViewIds;

import java.util.ArrayList;

public final class MixedItemAdapter extends ArrayAdapter<Item2>
{
    public final LayoutInflater inflater;

    public MixedItemAdapter(Context context, ArrayList<Item2> items)
    {
        super(context, 0, items);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View getView;
        Item2 item = this.getItem(position);
        // Items that are not sections must be TextPairItem, or the cast fails.
        if (item.isSection())
        {
            getView = this.inflater.inflate(StringIds.sectionHeader, null);
            // Headers are skipped by accessibility services, and only the header at position 0
            // hides its sectionDivider.
            getView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (position == 0)
            {
                TextView sectionDivider = getView.findViewById(ViewIds.sectionDivider);
                sectionDivider.setVisibility(View.GONE);
            }
        } else
        {
            getView = ListItemViewFactory.createTransferView(this.getContext(), parent, (TextPairItem) item);
        }

        getView.setFocusable(true);
        return getView;
    }
}
