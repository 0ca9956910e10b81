package app.util.sections;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;

import app.base.FeatureCondition;

/**
 * Implements FeatureCondition by matching the features that are enabled.
 */
public final class FeatureEnabledChecker implements FeatureCondition
{
  @Override
  public final boolean matches(FeatureInfo featureInfo)
  {
    // Matches exactly the enabled features. No other FeatureInfo property is consulted.
    return featureInfo.isEnabled();
  }
}
