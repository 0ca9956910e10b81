/*
 * Feature list entry that also carries a Counter fixed at construction; the feature data itself is
 * handled by the FeatureListItem parent.
 */
package app.model;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.navigation.main_menu.model.Counter;

import app.feature.list.FeatureListItem;

/**
 * Counted list item for feature items
 *
 */
public final class CountedFeatureItem extends FeatureListItem {

    public final Counter counter;

    public CountedFeatureItem(final FeatureInfo featureInfo, final Counter counter) {
        super(featureInfo);
        this.counter = counter;
    }
}
