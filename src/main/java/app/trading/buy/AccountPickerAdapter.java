/*
 * Renders a mixed list of rows for an ArrayAdapter, picking a layout by item type. Section items
 * become bold HTML headers, TextPairItem and TripleTextItem rows are built by ListItemViewFactory,
 * and a null item or any other type gets an empty View, so getView never returns null.
 */
package app.trading.buy;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.common.ListItemViewFactory;
import app.model.Item2;
import app.model.SectionItem;
import app.model.TextPairItem;
import app.model.TripleTextItem;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

public final class AccountPickerAdapter extends ArrayAdapter<Item2> {

    public final LayoutInflater inflater;

    public AccountPickerAdapter(Context context, ArrayList<Item2> items) {
        super(context, 0, items);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Item2 listItem = getItem(position);
        View view = null;
        if (listItem != null) {
            // A blank title hides the header from accessibility services but still renders it.
            if (listItem.isSection()) {
                final SectionItem item = (SectionItem) listItem;
                view = inflater.inflate(LayoutIds.list_section_header, parent, false);
                final TextView text = view.findViewById(ViewIds.section_title);
                String value = item.title;
                if (StringUtils.isBlank(value)) {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
                // Titles already holding a bold tag keep their own markup, e.g.
                // "ABC<br/><b>BUY</b>" stays as is, while "Cash" becomes "<b>Cash</b>".
                if (!value.contains("<b>")) {
                    value = "<b>" + value + "</b>";
                }
                text.setText(Html.fromHtml(value));

                view.setFocusable(true);
            } else if (listItem instanceof TextPairItem) {
                view = ListItemViewFactory.createTransferView(getContext(), parent, (TextPairItem) listItem);
            } else if (listItem instanceof TripleTextItem) {
                view = ListItemViewFactory.createThreeColumnView(getContext(), parent, (TripleTextItem) listItem);
            }
        }

        if (view != null) {
            view.setFocusable(true);
            return view;
        }

        return new View(getContext());
    }

}
