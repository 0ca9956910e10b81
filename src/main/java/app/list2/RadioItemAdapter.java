/*
 * Array adapter for the radio list that builds each row through ListItemViews.inflateRow, passing
 * the position for radio clicks. convertView is ignored, so every getView call inflates a new row,
 * and layout id 0 is not used by getView.
 */
package app.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.model.Item2;

/**
 * This class represents the adapter of the radio item.
 */
public final class RadioItemAdapter extends ArrayAdapter<Item2> {
    public RadioItemAdapter(Context context, ArrayList<Item2> items) {
        super(context, 0, items);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Item2 item = getItem(position);
        return ListItemViews.inflateRow(parent, item, position);
    }
}
