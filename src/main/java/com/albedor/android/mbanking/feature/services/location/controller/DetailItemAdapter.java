/*
 * Turns each detail item into a row view: section items get a title row, IndexedTripleTextItem
 * rows come from ListItemViewFactory, and text-pair items get a label/value row. Every row
 * produced is made focusable and clickable and gets a DetailItemClickListener, which reports the
 * item back through this adapter's activity field.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import app.common.AccessibilityHelper;
import app.common.ListItemViewFactory;
import app.model.IndexedTripleTextItem;
import app.model.Item2;
import app.model.SectionItem;
import app.model.SingleTextPairItem;
import app.model.TextPair;
import app.resources.StringIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Item adapter for the location details items.
 */
public final class DetailItemAdapter extends ArrayAdapter<Item2> {

    /** Inflater for inflating layout files. */
    public final LayoutInflater inflater;
    /**
     * Receives clicked items via DetailItemClickListener. The constructor does not set it, and
     * while it is null, row clicks do nothing.
     */
    public LocationDetailsActivity activity;

    /**
     * Creates a new item adapter for location detail items.
     * 
     * @param activity
     *            the activity.
     * @param values
     *            the items to be displayed.
     */
    public DetailItemAdapter(LocationDetailsActivity activity, ArrayList<Item2> values) {
        // Resource id 0 is passed because getView inflates its own layout for each kind of item
        // instead of using ArrayAdapter's default row.
        super(activity, 0, values);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // A new row is always inflated and the recycled rowView is ignored, since one list mixes
        // several layouts.
        View listItem = null;

        Item2 item = getItem(position);
        if (item != null) {
            // The cast below relies on isSection() being true only for SectionItem instances,
            // because there is no instanceof check here.
            if (item.isSection()) {
                listItem = this.inflater.inflate(StringIds.sectionListItem, parent, false);
                SectionItem sectionItem = (SectionItem) item;
                TextView sectionView = listItem.findViewById(ViewIds.sectionTitle);
                sectionView.setText(sectionItem.title);
                AccessibilityHelper.setLabelDescription(sectionView);
            } else if (item instanceof IndexedTripleTextItem) {
                listItem = ListItemViewFactory.createBalanceView(getContext(), parent, (IndexedTripleTextItem) item);
            } else if (item instanceof SingleTextPairItem) {
                listItem = this.inflater.inflate(StringIds.textPairListItem, parent, false);
                TextPair pair = (TextPair) item;
                TextView textView = listItem.findViewById(ViewIds.itemLabel);
                textView.setText(pair.first.getText());
                textView.setSingleLine(false);
                textView = listItem.findViewById(ViewIds.itemValue);
                textView.setText(pair.second.getText());
            } else if (item instanceof TextPair) {
                listItem = this.inflater.inflate(StringIds.textPairListItem, parent, false);
                TextPair pair = (TextPair) item;
                // The label stays on one line unless its text already holds a newline. For
                // example, "Hours" is single-line, while "Mon-Fri\nSat" wraps.
                boolean singleLine = !pair.first.getText().contains("\n");
                TextView textView = listItem.findViewById(ViewIds.itemLabel);
                textView.setText(pair.first.getText());
                textView.setSingleLine(singleLine);
                textView = listItem.findViewById(ViewIds.itemValue);
                textView.setText(pair.second.getText());
            }
        }

        // A null item, or an item of no handled kind, yields an empty View with no click listener.
        if (listItem == null) {
            return new View(getContext());
        } else {
            listItem.setFocusable(true);
            listItem.setClickable(true);
            // Each row gets its own listener bound to this item, so a click reports exactly that
            // item.
            listItem.setOnClickListener(new DetailItemClickListener(this, item));
        }

        return listItem;
    }
}
