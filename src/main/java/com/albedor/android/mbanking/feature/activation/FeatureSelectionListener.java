/*
 * Callback handed to each welcome-list row, receiving a feature name.
 */
package com.albedor.android.mbanking.feature.activation;

public interface FeatureSelectionListener {

	void onFeatureSelected(String featureName);

}
