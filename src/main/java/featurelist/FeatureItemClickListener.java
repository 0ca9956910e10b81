/*
 * Passes each tapped row's adapter item to the owning FeatureListActivity through
 * onFeatureClicked.
 */
package featurelist;

import android.view.View;
import android.widget.AdapterView;

import app.feature.list.FeatureListItem;

public final class FeatureItemClickListener implements AdapterView.OnItemClickListener {

    private final FeatureListActivity owner;

    public FeatureItemClickListener(FeatureListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long dispatchQueue) {
        // The item at the position must be a FeatureListItem, otherwise the cast throws
        // ClassCastException.
        FeatureListItem item = (FeatureListItem) parent.getItemAtPosition(position);
        owner.onFeatureClicked(item);
    }
}
