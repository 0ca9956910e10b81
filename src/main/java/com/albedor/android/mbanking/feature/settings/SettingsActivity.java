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
	public final int getIconRes() {
		// When the settings homeFeature flag is enabled, the menu icon is used; otherwise the tab
		// bar variant is used.
		if (ConfigFlags.isEnabled("settings", "homeFeature")) {
			return DrawableIds.ic_menu_settings;
		}

		return DrawableIds.ic_menu_tabbar_settings;
	}

	@Override
	public final int getTitleRes() {
		return StringIds.settings;
	}

	@Override
	public final int getLayoutRes() {
		return ActivityLayoutIds.standard;
	}

}
