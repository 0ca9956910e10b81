/*
 * Shows the onboarding tutorial pages that are newer than the version last recorded, then hands
 * over to login. setupContent reads TutorialConfig and keeps the pages whose feature flag is
 * enabled and whose version is newer than the stored shw_ttrl_vrsn value. It feeds those pages to
 * the pager and the dot indicator. finishTutorial stores the highest page version and starts
 * login; it is reached from the dismiss button, the pager's callback, a back press or an empty
 * page list.
 */
package com.albedor.android.mbanking.feature.tutorial;

import app.tutorial.TutorialPagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BaseApplication;
import app.base.ConfigFlags;
import app.resources.AnimIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.tutorial.model.TutorialModel;
import com.albedor.android.mbanking.feature.tutorial.utils.ResType;
import com.albedor.android.mbanking.feature.tutorial.view.IndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.tutorial3.TutorialPageListener;
import com.typesafe.config.Config;
import app.tutorial2.TutorialConfig;
import app.common.VersionUtils;
import app.common.ViewAnimations;

public class TutorialActivity extends BaseActivity {
    public IndicatorView indicatorView;
    public TextView dismissButton;
    public TutorialPagerAdapter pagerAdapter;
    public TutorialConfig tutorialData;
    public int currentPage = 0;

    /** Stores the newest configured tutorial version and leaves the tutorial. */
    public final void finishTutorial() {
        TutorialConfig data = this.tutorialData;
        ArrayList pages = data.tutorialPages;
        // This is the starting value for the search: a page replaces it only when isNewerVersion
        // reports its version newer than the best so far, so with pages 1.2.0 and 2.0.0 the result
        // is 2.0.0.
        String newestVersion = "1.0.0";
        if (pages != null && !pages.isEmpty()) {
            for (Config page : (ArrayList<Config>) pages) {
                String version = page.getString("version");
                if (VersionUtils.isNewerVersion(version, newestVersion)) {
                    newestVersion = version;
                }
            }
        }
        // setupContent reads this key to decide which pages to show.
        data.preferences.putString("shw_ttrl_vrsn", newestVersion);
        BaseApplication.getInstance().getLoginStarter().startLogin(this);
        // 0 means no enter animation, and the exit uses the tutorial animation.
        overridePendingTransition(0, AnimIds.tutorial_exit);
        // Removes the tutorial after login has been started.
        finish();
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        // Reloaded on each setup, so finishTutorial uses the config read here.
        this.tutorialData = TutorialConfig.create();
        ViewPager pager = findViewById(ViewIds.tutorial_pager);
        this.indicatorView = findViewById(ViewIds.tutorial_indicator);
        ImageView imageView = findViewById(ViewIds.tutorial_image);
        (dismissButton = findViewById(ViewIds.tutorial_dismiss)).setOnClickListener(view -> finishTutorial());
        TutorialConfig data = this.tutorialData;
        ArrayList pages = data.tutorialPages;
        List<TutorialModel> models;
        if (pages != null && !pages.isEmpty()) {
            ArrayList<TutorialModel> shownModels = new ArrayList<>();
            models = shownModels;
            // Resolved once by name and shared by every page model.
            int backgroundId = getResources().getIdentifier(data.backgroundName, ResType.drawable.name(), getPackageName());
            for (Config page : data.tutorialPages) {
                if (ConfigFlags.getConfigFlag(page.getString("feature"), "enabled")) {
                    String version = page.getString("version");
                    // Null before any tutorial has been finished, in which case every enabled page
                    // is shown.
                    String shownVersion = data.preferences.getString("shw_ttrl_vrsn", null);
                    // only pages newer than the last shown tutorial version
                    if (shownVersion == null || VersionUtils.isNewerVersion(version, shownVersion)) {
                        boolean allCapsTitles = data.settings.getBoolean("useAllCapsTitles");
                        int imageId = getResources().getIdentifier(page.getString("image"), ResType.drawable.name(), getPackageName());
                        int titleId = getResources().getIdentifier(page.getString("title"), ResType.string.name(), getPackageName());
                        // getString throws Resources.NotFoundException when the title name
                        // resolves to 0.
                        String title = getResources().getString(titleId);
                        int descriptionId = getResources().getIdentifier(page.getString("description"), ResType.string.name(), getPackageName());
                        String description = getResources().getString(descriptionId);
                        shownModels.add(new TutorialModel(backgroundId, imageId, title, allCapsTitles, description, "ttrl_ctn_dsmss"));
                    }
                }
            }
        } else {
            models = Collections.emptyList();
        }
        // Setup continues after this call, so the pager still gets an empty adapter while the
        // activity finishes.
        if (models.isEmpty()) {
            finishTutorial();
        }
        if (models.size() == 1) {
            // One page needs no dots, so the indicator fades out over 200 ms and the dismiss
            // button is shown at once.
            ViewAnimations.fadeOut(this.indicatorView, 200L);
            dismissButton.setVisibility(View.VISIBLE);
        }
        // The pager's page callback also ends the tutorial.
        pager.setAdapter(pagerAdapter = new TutorialPagerAdapter(this, imageView, page -> finishTutorial(), models));
        pager.addOnPageChangeListener(new TutorialPageListener(this));
        IndicatorView indicator = this.indicatorView;
        // The count must be set before the dots are built.
        int count = indicator.dotCount = models.size();
        indicator.buildDots(indicator.dots, count, indicator.activeIndex);
    }

    @Override
    public final void onBackPressed() {
        // Back skips the rest of the tutorial and records it as seen.
        finishTutorial();
    }

    @Override
    public final void applyStatusBarColor() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorIds.tutorial_status_bar));
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.tutorial;
    }

    @Override
    public final int getMenuId() {
        return 0;
    }
}
