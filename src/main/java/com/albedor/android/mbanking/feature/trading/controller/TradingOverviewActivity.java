/*
 * Trading main menu: initViews fills the list with the trading sub-features the application
 * builds, and clicks go to the base list behaviour except for the market info entry.
 */
package com.albedor.android.mbanking.feature.trading.controller;

import android.content.Intent;
import android.net.Uri;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.base.BaseApplication;

import app.feature.list.FeatureListItem;

import app.resources.ActivityLayoutIds;
import app.resources.StringIds;
import app.resources.StringIds2;

import featurelist.FeatureListActivity;

/**
 * trading main menu
 */
public class TradingOverviewActivity extends FeatureListActivity {

	@Override
	public final void onFeatureClicked(FeatureListItem featureListItem) {
		// The key is matched against the enum constant's toString, so only the market info entry
		// is intercepted here.
		if (featureListItem.getFeatureInfo().getKey().equals(Feature.marketInfoApp.toString())) {
			// navigate to website
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BaseApplication.getInstance().getResourceProvider().getMarketInformationUrl()));
			// The view intent for the market information URL is not started here; it is passed to
			// the confirm dialog along with its title, message and button text.
			showConfirmDialog(getString(StringIds2.marketInfoTitle), getString(StringIds2.marketInfoMessage), getString(StringIds2.marketInfoConfirm), intent);
		} else {
			super.onFeatureClicked(featureListItem);
		}
	}

	@Override
	public final String getFeatureKey() {
		return Feature.trading.name();
	}

	@Override
	public final int getTitleRes() {
		return StringIds.trading;
	}

	@Override
	public final int getLayoutResId() {
		return ActivityLayoutIds.standard;
	}

	@Override
	public final void initViews() {
		getListController().setSections(BaseApplication.getInstance().createFeatures().getTradingSubFeatures(this));
	}
}
