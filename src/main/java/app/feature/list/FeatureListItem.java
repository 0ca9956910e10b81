/*
 * Adapts a feature description into a list row that is never a section header, exposing its title
 * and a public flag.
 */
package app.feature.list;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;

import app.model.ListItem;

public class FeatureListItem implements ListItem {
    public FeatureInfo featureInfo;
    public boolean publicFeature;

    /**
     * featureInfo must not be null, because its public flag is read immediately.
     */
    public FeatureListItem(FeatureInfo featureInfo) {
        this.featureInfo = featureInfo;
        // The flag is copied once here, and isPublicFeature returns this copy rather than asking
        // the feature again.
        this.publicFeature = featureInfo.isPublicFeature();
    }

    public FeatureInfo getFeatureInfo() {
        return featureInfo;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    public String getTitle() {
        return featureInfo.getTitle();
    }

    public boolean isPublicFeature() {
        return publicFeature;
    }
}
