/*
 * Lists the change sub-features as sections of an overview list. initViews builds a fresh features
 * configuration from the application and passes the change subset, created for this activity, to
 * the list controller. The screen uses an empty menu.
 */
package com.albedor.android.mbanking.bcge.feature.change;

import com.bcge.android.mbanking.R;
import com.albedor.android.mbanking.bcge.base.feature.model.BcgeFeature;
import com.albedor.android.mbanking.bcge.base.feature.model.FeaturesConfiguration;

import base.BaseApplication;
import featurelist.FeatureListActivity;

/**
 * Overview activity for all functionality about changes
 */
public class ChangeOverviewActivity extends FeatureListActivity
    {
    @Override
    public int getMenuId()
	{
	return R.menu.empty_menu;
	}

    @Override
    public String getFeatureKey()
	{
	return BcgeFeature.change.name();
	}

    @Override
    public int getLayoutResId()
	{
	return R.layout.feature_overview;
	}

    @Override
    public void initViews()
	{
	final FeaturesConfiguration config = BaseApplication.getInstance().createFeatures();
	getListController().setSections(config.getChangeSubFeatures(this));
	}
    }
