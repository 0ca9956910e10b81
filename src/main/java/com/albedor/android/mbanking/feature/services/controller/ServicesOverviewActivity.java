/*
 * Lists the service sub features and handles clicks on two of them itself. A click on the location
 * entry first checks Google Play services. If they are unavailable, a confirm dialog offers an
 * intent for their Play Store page, and the click goes no further. A click on the website entry
 * always shows a confirm dialog carrying a view intent for the configured website URL. Every other
 * click, including a location click when Play services are available, goes to the base class
 * handling.
 */
package com.albedor.android.mbanking.feature.services.controller;

import android.content.Intent;
import android.net.Uri;

import app.base.BaseApplication;
import app.feature.list.FeatureListItem;
import resources.LayoutIds;
import app.resources.StringIds;
import resources.StyleIds;

import com.google.android.gms.common.GoogleApiAvailability;
import com.albedor.android.mbanking.base.feature.model.Feature;

import featurelist.FeatureListActivity;

/**
 * Default implementation of the {@link ServicesOverviewActivity} controller
 * listing the services sub features. The location entry asks to install Google
 * Play services when they are not available, the website entry asks before
 * opening the bank's website.
 */
@SuppressWarnings("WeakerAccess")
public class ServicesOverviewActivity extends FeatureListActivity {
    @Override
    public final String getFeatureKey() {
        return Feature.services.name();
    }

    @Override
    public final void initViews() {
        // The sections come from a feature set that the application creates and that is built with
        // this activity as the context.
        getListController().setSections(BaseApplication.getInstance().createFeatures().getServicesSubFeatures(this));
    }

    @Override
    public final void onFeatureClicked(FeatureListItem item) {
        // Keys are compared with the toString values of the enum constants, so the feature info
        // must use those exact strings for a match.
        String key = item.getFeatureInfo().getKey();
        if (key.equals(Feature.location.toString())) {
            int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            // Any result other than SUCCESS leads to the install prompt. That includes Play
            // services that are present but disabled or out of date.
            if (availability != com.google.android.gms.common.ConnectionResult.SUCCESS) {
                Uri googlePlayMarketUri = Uri.parse("market://details?id=com.google.android.gms");
                Intent googlePlayMarketIntent = new Intent(Intent.ACTION_VIEW, googlePlayMarketUri);
                // NEW_TASK starts the store view in a task of its own.
                googlePlayMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                showConfirmDialog(getString(StringIds.playServicesDialogTitle), getString(StringIds.playServicesDialogMessage),
                        getString(StringIds.playServicesDialogButton), googlePlayMarketIntent);
                // Returning here skips the base handling, so the location feature is not opened
                // without Play services.
                return;
            }
        }
        if (key.equals(Feature.ourWebsite.toString())) {
            final String websiteURL = BaseApplication.getInstance().getResourceProvider().getOurWebsiteUrl();
            Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteURL));
            showConfirmDialog(getString(StringIds.websiteDialogTitle), getString(StringIds.websiteDialogMessage),
                    getString(StringIds.websiteDialogButton), websiteIntent);
            // The website entry never reaches the base handler, so it is only opened through the
            // dialog's intent.
            return;
        }
        super.onFeatureClicked(item);
    }


    @Override
    public final int getThemeResource() {
        return StyleIds.appTheme;
    }


    @Override
    public final int getLayoutResId() {
        return LayoutIds.servicesOverviewActivity;
    }

}
