/*
 * ArrayAdapter that renders a mixed list in which each row's layout is picked by the item's kind.
 * The kinds are section headers, balance items, contact cards, consultants and text pairs. Every
 * recognized row is made focusable and gets a click listener that hands its item to
 * itemClickListener. A null item, or any other kind, yields an empty View with no listener.
 * getView never reuses convertView, so each call inflates a new row.
 */
package app.navigation;

import app.common.AccessibilityHelper;
import app.common.ImageRequest;
import app.common.ListItemViewFactory;
import app.common.ResultListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.resources.StringIds;
import app.resources.ViewIds;

import app.base.BaseApplication;

import app.model.ListItem;
import app.model.IndexedTripleTextItem;
import app.model.SectionItem;
import app.model.TextPair;

import app.contacts.ConsultantItem;

import contactinfo.ItemViewBuilder;

import contacts.ContactCard;

/**
 * Set by callers to receive row clicks; left null, clicks are ignored.
 */
public final class MixedItemAdapter extends ArrayAdapter {
    public ResultListener itemClickListener;
    public final LayoutInflater inflater;

    public MixedItemAdapter(Context context, List items) {
        // The resource id 0 is never used, because getView builds every row itself.
        super(context, 0, items);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ListItem item = (ListItem) getItem(position);
        // The section check comes first, so an item reporting isSection is always cast to
        // SectionItem, whatever else it is.
        if (item != null && item.isSection()) {
            view = this.inflater.inflate(StringIds.sectionHeaderItem, parent, false);
            SectionItem section = (SectionItem) item;
            TextView textView = view.findViewById(ViewIds.sectionTitle);
            textView.setText(section.title);
            // Gives the header text an accessibility description, so screen readers announce it.
            AccessibilityHelper.setLabelDescription(textView);
        } else if (item instanceof IndexedTripleTextItem) {
            view = ListItemViewFactory.createBalanceView(getContext(), parent, (IndexedTripleTextItem) item);
        } else if (item instanceof ContactCard) {
            view = ItemViewBuilder.inflateItemView(getContext(), parent, (ContactCard) item);
        } else if (item instanceof ConsultantItem) {
            Context context = getContext();
            ConsultantItem consultant = (ConsultantItem) item;
            view = LayoutInflater.from(context).inflate(StringIds.consultantItem, parent, false);
            ((TextView) view.findViewById(ViewIds.itemTitle)).setText(consultant.firstName);
            ((TextView) view.findViewById(ViewIds.itemSubtitle)).setText(consultant.lastName);
            ImageView imageView = view.findViewById(ViewIds.itemImage);
            ImageRequest request = new ImageRequest(imageView, consultant.imageUrl);
            // The consultant image loads asynchronously on the task runner, and the row is
            // returned before the image arrives.
            BaseApplication.getInstance().getTaskRunner().submit(request.fetcher).addCallback(request.resultCallback);
        } else if (item instanceof TextPair) {
            TextPair pair = (TextPair) item;
            View pairView = this.inflater.inflate(StringIds.textPairItem, parent, false);
            ((TextView) pairView.findViewById(ViewIds.pairFirstText)).setText(pair.first.getText());
            ((TextView) pairView.findViewById(ViewIds.pairSecondText)).setText(pair.second.getText());
            view = pairView;
        } else {
            view = null;
        }

        // An unknown kind reaches here with a null view and falls through to the blank view below.
        if (view != null) {
            view.setFocusable(true);
            view.setOnClickListener(new AdapterItemClickListener(this, item));
            return view;
        }
        // The blank view is neither focusable nor clickable, so unsupported items never reach
        // itemClickListener.
        return new View(getContext());
    }
}
