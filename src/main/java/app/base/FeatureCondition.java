package app.base;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;

/**
 * FeatureFlowActivity treats a condition as satisfied when this returns true for the current
 * FeatureInfo.
 */
public interface FeatureCondition {

    /**
     * @return true if the requirements to show the represented feature are met
     */
    boolean matches(FeatureInfo featureInfo);
}
