/*
 * A feature-list screen that hands the base list activity its feature name, layout id and title
 * id. In initViews it gets a features configuration from the application and passes that
 * configuration's applications sub-features to the list controller as its sections.
 */
package com.albedor.android.mbanking.feature.applications.controller;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.feature.model.FeaturesConfiguration;

import base.BaseApplication;
import app.resources.ActivityLayoutIds;
import app.resources.StringIds;

import featurelist.FeatureListActivity;

public class ApplicationsOverviewActivity extends FeatureListActivity {

	@Override
	public final String getFeatureName() {
		return Feature.applications.name();
	}

	@Override
	public final int getLayoutResId() {
		return StringIds.activity_applications_overview;
	}

	@Override
	public final int getTitleResId() {
		return ActivityLayoutIds.applications_overview;
	}

	@Override
	public final void initViews() {
		FeaturesConfiguration featuresConfiguration = BaseApplication.getInstance().createFeatures();
		getListController().setSections(featuresConfiguration.getApplicationsSubFeatures());
	}
}
