/*
 * Settings screen activity that gives the base activity its feature key, title, layout and menu
 * icon.
 */
package com.albedor.android.mbanking.feature.settings;

import app.base.BaseActivity;
import app.base.ConfigFlags;

import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class SettingsActivity extends BaseActivity {
	@Override
	public final String getFeatureKey() {
		return "settings";
	}

	@Override
	public final int getHomeIconResource() {
		// The settings homeFeature flag picks the menu icon; when the flag is off, the tab bar
		// icon is used.
		if (ConfigFlags.getConfigFlag("settings", "homeFeature")) {
			return DrawableIds.ic_menu_settings;
		}

		return DrawableIds.ic_menu_tabbar_settings;
	}

	@Override
	public final int getTitleResId() {
		return StringIds.settings;
	}

	@Override
	public final int getLayoutResId() {
		return ActivityLayoutIds.settings;
	}

}
