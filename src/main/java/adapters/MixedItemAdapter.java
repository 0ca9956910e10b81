/*
 * Turns a mixed list into views, picking a layout per item. Section headers are inflated here,
 * while text-pair rows and three-column rows are built by ListItemViewFactory.
 */
package adapters;

import app.common.ListItemViewFactory;
import app.model.ListItem;
import app.model.TextPairItem;
import app.model.TripleTextItem;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class MixedItemAdapter extends ArrayAdapter<ListItem>{
    public final LayoutInflater inflater;

    public MixedItemAdapter(Context context, ArrayList<ListItem> items) {
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parentView) {
        ListItem item = getItem(index);
        View view;
        if (item != null && item.isSection()) {
            // Section headers are hidden from accessibility. The header at index 0 also drops its
            // divider, so the list does not open with a line.
            view = inflater.inflate(LayoutIds.listSectionHeader, parentView, false);
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (index == 0) {
                view.findViewById(ViewIds.sectionDivider).setVisibility(View.GONE);
            }
        } else if(item instanceof TextPairItem) {
            view = ListItemViewFactory.createTransferView(getContext(), parentView, (TextPairItem) item);
        } else {
            // Any item that is neither a section nor a text pair must be a TripleTextItem. A null
            // item throws in requireNonNull, and another type fails the cast.
            view = ListItemViewFactory.createThreeColumnView(getContext(), parentView, (TripleTextItem) Objects.requireNonNull(item));
        }
        view.setFocusable(true);
        return view;
    }
}
