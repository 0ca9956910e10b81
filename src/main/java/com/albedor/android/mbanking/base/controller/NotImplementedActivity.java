/*
 * Placeholder screen on BaseActivity. It uses the standard layout and the notImplemented title
 * string, shows no home icon (resource id 0) and no up navigation, and reports the application's
 * first feature as its feature key.
 */
package com.albedor.android.mbanking.base.controller;

import base.BaseApplication;
import app.base.BaseActivity;
import app.resources.ActivityLayoutIds;
import app.resources.StringIds;

public class NotImplementedActivity extends BaseActivity {
    @Override
    public final String getFeatureKey() {
        return BaseApplication.getInstance().getFirstFeature();
    }

    @Override
    public final int getHomeIconResource() {
        return 0;
    }

    @Override
    public final boolean isDisplayHomeAsUp() {
        return false;
    }

    @Override
    public final int getTitleResId() {
        return StringIds.notImplemented;
    }

    @Override
    public final int getLayoutResId() {
        return ActivityLayoutIds.standard;
    }
}
