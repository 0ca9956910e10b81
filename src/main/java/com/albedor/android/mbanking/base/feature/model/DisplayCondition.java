package com.albedor.android.mbanking.base.feature.model;

/**
 * Decides whether a feature is shown right now (see {@link FeatureInfo#getDisplayCondition()}).
 */
public interface DisplayCondition {

    boolean checkVisibility();
}
