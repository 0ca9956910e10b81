package feature.overview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import app.feature.list.FeatureListItem;
import app.model.CountedFeatureItem;
import app.model.SectionItem;
import app.resources.ViewIds;
import resources.LayoutIds;

/**
 * Shows the rows of a feature list: section headers, and features with their title and, for
 * counted features, the badge number when it is above 0. Section headers cannot be clicked.
 */
public final class FeatureOverviewAdapter extends ArrayAdapter<Object> {

    public FeatureOverviewAdapter(Activity activity, List rows) {
        super(activity, 0, rows);
    }

    @Override
    public boolean isEnabled(int position) {
        return !(getItem(position) instanceof SectionItem);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Object row = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (row instanceof SectionItem) {
            View view = inflater.inflate(app.resources.LayoutIds.listSectionHeader, parent, false);
            ((TextView) view.findViewById(ViewIds.section_title)).setText(((SectionItem) row).title);
            return view;
        }
        FeatureListItem item = (FeatureListItem) row;
        View view = inflater.inflate(LayoutIds.featureListItem, parent, false);
        // The configured title names a string resource, as in the welcome list and the menu.
        int titleId = getContext().getResources().getIdentifier(item.getTitle(), "string", getContext().getPackageName());
        ((TextView) view.findViewById(ViewIds.itemTitle)).setText(titleId != 0 ? getContext().getString(titleId) : item.getTitle());
        TextView badge = view.findViewById(ViewIds.itemSubtitle);
        int count = 0;
        if (item instanceof CountedFeatureItem && ((CountedFeatureItem) item).counter != null) {
            count = ((CountedFeatureItem) item).counter.calculateBadgeNumber();
        }
        if (badge != null) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
