/*
 * Hosts a screen inside a collapsing app bar. Subclasses name their content, sub header, header
 * and footer layouts through setLayoutResources, and initViews inflates them into fixed frames and
 * then wires up the toolbar, the progress overlay and the app bar offset listener. initViews does
 * nothing while the content id is 0. onFlowStarted runs it later, once a content id is set and the
 * views do not exist yet. The view fields stay null until then: the scroll-flag, expand and
 * collapse methods check for null and can be called earlier, but the other methods cannot.
 */
package app.ui.host;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.FeatureScreen;
import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.prefs.AppPrefs;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.views.buttons.BottomActionsView;
import com.albedor.android.mbanking.base.views.progress.ProgressWithMessageView;

import org.apache.commons.lang3.StringUtils;

import app.common2.AlertDialogs;

public abstract class CollapsingToolbarActivity extends FeatureScreen {
    /**
     * Overlay that showProgress shows and hideProgress hides; both need initViews to have run.
     */
    public View progressView;
    public ProgressWithMessageView progressMessageView;
    public FrameLayout headerContainer;
    public FrameLayout contentContainer;
    public FrameLayout bottomContainer;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public TextView titleView;
    /**
     * Ids stored by setLayoutResources. A content id of 0 defers initViews, and the content id
     * decides whether the header title and secondary title methods do anything.
     */
    public int contentLayoutRes;
    public int headerLayoutRes;
    public int footerLayoutRes;
    public int subHeaderLayoutRes;

    /**
     * With the default false, isDisplayHomeAsUp returns true, so the up arrow shows unless a
     * subclass overrides this.
     */
    @Override
    public boolean isNavigateUpDisabled() {
        return false;
    }

    @Override
    public boolean isDisplayHomeAsUp() {
        return !isNavigateUpDisabled();
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.activityCollapsingToolbar;
    }

    @Override
    public int getThemeResource() {
        return StyleIds.appTheme;
    }

    /**
     * @return the home indicator a screen picks for itself, 0 for the default one
     */
    public int getThemeResId() {
        return 0;
    }

    /**
     * @return the home indicator set when the views are set up, 0 to leave it to the screen
     */
    public int getHomeIndicatorRes() {
        return 0;
    }

    /**
     * @return false for a screen whose toolbar does not collapse on scrolling
     */
    public boolean isCollapsible() {
        return true;
    }

    /**
     * Back goes through onBackNavigation, so a screen can act on being left that way.
     */
    @Override
    public void onBackPressed() {
        onBackNavigation();
    }

    /**
     * The default leaves the screen the normal way; an override can act first and call super to
     * still go back.
     */
    public void onBackNavigation() {
        super.onBackPressed();
    }

    /**
     * @return the icon of the screen's tab in the app's navigation, 0 for none
     */
    public int getHomeTabId() {
        return 0;
    }

    /**
     * @return false for a screen that public (logged-out) users may see too
     */
    public boolean requiresLogin() {
        return true;
    }

    /**
     * Snapshots are allowed only for screens that need no login.
     */
    @Override
    public boolean isSnapshotAllowed() {
        return !requiresLogin();
    }

    /**
     * Leaves a screen that needs a session when there is none: opens the login and closes.
     */
    public void redirectToLogin() {
        BaseApplication.getInstance().createAccountService().openStartScreen(this, Feature.login.featureName);
        finish();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Runs on every resume, so flags cleared by removeScrollFlags or hideCollapsingToolbar
        // come back when the screen is shown again.
        if (isCollapsible()) {
            enableScrollFlags();
        }
        String defaultFeature = BaseApplication.getInstance().getFirstFeature();
        getFeatureName();

        // The blank check skips the hand-off when no first feature is configured. Only the first
        // feature's screen, with an unprocessed document flagged in the prefs, opens the payments
        // feature.
        if (StringUtils.isNotBlank(defaultFeature) && getFeatureName().equals(defaultFeature) && AppPrefs.hasUnprocessedDocument()) {
            BaseApplication.getInstance().createAccountService().openFeatureByName(this, Feature.payments.name());
        }
    }

    /**
     * Kept separate so a subclass can change how its content is inflated; this default attaches
     * the layout straight to the given frame.
     */
    public void inflateLayout(int layoutId, FrameLayout layout, boolean attachToRoot) {
        getLayoutInflater().inflate(layoutId, layout, attachToRoot);
    }

    /**
     * Parameter order is content, sub header, header, footer. Zero means there is no header or no
     * sub header.
     */
    public void setLayoutResources(int contentId, int subHeaderId, int headerId, int footerId) {
        // Only stores the ids and inflates nothing, so this has to be called before initViews or
        // before onFlowStarted for the layouts to appear.
        this.headerLayoutRes = headerId;
        this.contentLayoutRes = contentId;
        this.footerLayoutRes = footerId;
        this.subHeaderLayoutRes = subHeaderId;
    }

    @Override
    public void initViews() {
        // A screen that names its layouts only when its flow starts is set up then (onFlowStarted).
        if (contentLayoutRes == 0) {
            return;
        }
        // super runs only past the early return, so the base setup is deferred together with the
        // layouts.
        super.initViews();

        FrameLayout headerView = findViewById(ViewIds.headerFrame);
        FrameLayout subHeaderLayout = findViewById(ViewIds.subHeaderFrame);
        contentContainer = findViewById(ViewIds.contentFrame);
        FrameLayout footerContainer = findViewById(ViewIds.footerFrame);
        BottomActionsView actionsView = findViewById(ViewIds.bottomActions);

        // The preference switches the bottom action buttons to all caps.
        if (PreferenceAccessor.getPreferenceBoolean("useAllCapsButtons")) {
            actionsView.applyAllCaps();
        }

        bottomContainer = findViewById(ViewIds.bottomContainer);

        // Header and sub header exclude each other. A nonzero header wins, and the sub header is
        // used only when the header is 0. For example, header 0 with a sub header id shows only
        // the sub header frame.
        if (headerLayoutRes != 0) {
            headerView.setVisibility(View.VISIBLE);
            getLayoutInflater().inflate(headerLayoutRes, headerView, true);
        } else if (subHeaderLayoutRes != 0) {
            subHeaderLayout.setVisibility(View.VISIBLE);
            getLayoutInflater().inflate(subHeaderLayoutRes, subHeaderLayout, true);
        }
        // The content is the screen's own (data-bound) layout, so it goes through inflateLayout.
        inflateLayout(contentLayoutRes, contentContainer, true);
        // Unlike the header, the footer has no zero check, so a screen must supply a real footer
        // layout id.
        getLayoutInflater().inflate(footerLayoutRes, footerContainer, true);

        progressView = findViewById(ViewIds.progressOverlay);
        progressMessageView = findViewById(ViewIds.progressWithMessage);

        headerContainer = findViewById(ViewIds.collapsingHeader);

        collapsingToolbar = findViewById(ViewIds.collapsingToolbar);
        appBarLayout = findViewById(ViewIds.appBar);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        titleView = findViewById(ViewIds.toolbarTitle);

        // The toolbar must become the action bar before setHomeIndicator, which works through
        // getSupportActionBar.
        setSupportActionBar(toolbar);
        if (getHomeIndicatorRes() != 0) {
            setHomeIndicator(getHomeIndicatorRes());
        }
        // Starts expanded; the listener added next fades the title and the header as the bar
        // moves.
        expandAppBar();
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    @Override
    public void onFlowStarted() {
        // contentContainer is null only while initViews has not got past its early return, so this
        // runs the setup once. A content id that is still 0 keeps it deferred.
        if (contentContainer == null && contentLayoutRes != 0) {
            initViews();
        }
        super.onFlowStarted();
    }

    // Fades the toolbar title in and the header out while the app bar collapses
    public final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Example with a scroll range of 200: offset -60 gives 0.3, so the title alpha is 0.3 and
        // the header alpha is 1 - 0.6 = 0.4. Offset -40 gives 0.2, which is below 0.25 and becomes
        // 0, so the title is hidden and the header is opaque. From offset -100 on, the header
        // alpha is clamped to 0.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float alphaRange = Math.abs(i) / (float) totalScrollRange;
        if (alphaRange < .25f) {
            alphaRange = 0;
        }

        float invertedRange = 1 - 2 * alphaRange;
        if (invertedRange < 0) {
            invertedRange = 0;
        }

        titleView.setAlpha(alphaRange);
        headerContainer.setAlpha(invertedRange);
    }

    public void setHeaderTitleRes(int id) {
        setHeaderTitle(getResources().getString(id));
    }

    /**
     * id is a string resource shown as the progress message.
     */
    public void showProgress(int id) {
        progressView.setVisibility(View.VISIBLE);
        progressMessageView.setProgressMessage(id);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Flags of 0 pin the collapsing toolbar so it no longer scrolls with the content; before
     * initViews the call does nothing.
     */
    public void removeScrollFlags() {
        if (collapsingToolbar != null) {
            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            toolbarLayoutParams.setScrollFlags(0); //remove all scroll flags
            collapsingToolbar.setLayoutParams(toolbarLayoutParams);
        }
    }

    public void enableScrollFlags() {
        if (collapsingToolbar != null) {
            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            // The bar scrolls away only down to its collapsed height, comes back collapsed first,
            // and snaps to fully expanded or collapsed when the user lets go.
            toolbarLayoutParams.setScrollFlags(    // Enable scroll flags
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |  // scroll the entire thing
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            collapsingToolbar.setLayoutParams(toolbarLayoutParams);
        }
    }

    public void setHeaderTitle(String headerTitle) {
        // Acts only for the two header content layouts, whose views include the title container;
        // with any other content the call is ignored. The local headerContainer hides the field of
        // the same name.
        if (contentLayoutRes == LayoutIds.contentWithHeader || contentLayoutRes == LayoutIds.contentWithHeaderWide) {
            View topView = findViewById(ViewIds.headerTitleContainer);
            TextView headerContainer = findViewById(ViewIds.headerTitle);
            TextView subtitleView = findViewById(ViewIds.headerSubtitle);
            topView.setVisibility(View.VISIBLE);
            headerContainer.setText(headerTitle);
            // The same app config flag sets all caps on both the title and the subtitle.
            boolean allCapsHeader = BaseApplication.getInstance().getConfig().getBoolean("useAllCapsHeaderSubtitle");
            headerContainer.setAllCaps(allCapsHeader);
            subtitleView.setAllCaps(allCapsHeader);
        }
    }

    public void setHeaderTitleAndSubtitle(String headerTitle, String subTitle, int colorRes) {
        if (contentLayoutRes == LayoutIds.contentWithHeader || contentLayoutRes == LayoutIds.contentWithHeaderWide) {
            View topView = findViewById(ViewIds.headerTitleContainer);
            TextView headerContainer = findViewById(ViewIds.headerTitle);
            TextView subtitleView = findViewById(ViewIds.headerSubtitle);
            topView.setVisibility(View.VISIBLE);
            headerContainer.setText(headerTitle);
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(View.VISIBLE);
            // colorRes must be a color resource id; it is resolved here through getResources.
            subtitleView.setTextColor(getResources().getColor(colorRes));
            boolean allCapsHeader = BaseApplication.getInstance().getConfig().getBoolean("useAllCapsHeaderSubtitle");

            headerContainer.setAllCaps(allCapsHeader);
            subtitleView.setAllCaps(allCapsHeader);
        }
    }

    public void setSecondaryTitle(String secondaryTitle) {
        // Three content layouts carry a secondary title view, which is looked up inside the
        // content frame only.
        if (contentLayoutRes != LayoutIds.contentWithHeader
                && contentLayoutRes != LayoutIds.contentWithHeaderWide && contentLayoutRes != LayoutIds.contentWithSecondaryTitle) {
            return;
        }
        TextView tv = contentContainer.findViewById(ViewIds.secondaryTitle);
        tv.setAllCaps(AlertDialogs.useAllCapsHeadersExpanded());
        tv.setText(secondaryTitle);
    }

    public void setHomeIndicator(int resId) {
        // An id of 0 falls back to the default home indicator.
        if (resId == 0) {
            resId = DrawableIds.defaultHomeIndicator;
        }
        // With no support action bar yet, the null pointer is caught and the indicator is simply
        // not set.
        try {
            getSupportActionBar().setHomeAsUpIndicator(resId);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Sets the custom title view that fades in as the bar collapses, not the action bar title; the
     * collapsed-header setting decides its caps.
     */
    public void setTitle(String title) {
        titleView.setAllCaps(AlertDialogs.useAllCapsHeadersCollapsed());
        titleView.setText(title);
    }

    /**
     * The text accessibility services read for the toolbar.
     */
    public void setContentDescriptionToolbar(String description) {
        findViewById(ViewIds.toolbar).setContentDescription(description);
    }

    public void expandAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * Clears the flags and collapses the bar before hiding it. showCollapsingToolbar restores the
     * flags but does not expand the bar again.
     */
    public void hideCollapsingToolbar() {
        removeScrollFlags();
        collapseAppBar();
        if (collapsingToolbar != null) {
            collapsingToolbar.setVisibility(View.GONE);
        }
    }

    public void showCollapsingToolbar() {
        enableScrollFlags();
        if (collapsingToolbar != null) {
            collapsingToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs bottomContainer, which initViews sets.
     */
    public void setBottomVisible(boolean visible) {
        bottomContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void collapseAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    public void hideSubtitle() {
        findViewById(ViewIds.headerSubtitle).setVisibility(View.GONE);
    }

    /**
     * A zero id or a layout without the icon view leaves the icon unchanged. A null listener keeps
     * any listener set before.
     */
    public void setNavigationIcon(int imageResourceId, View.OnClickListener clickListener) {
        ImageView icon = findViewById(ViewIds.toolbarIcon);
        if (imageResourceId != 0 && icon != null) {
            try {
                icon.setImageDrawable(getResources().getDrawable(imageResourceId));
                if (clickListener != null) {
                    icon.setOnClickListener(clickListener);
                }
            } catch (NullPointerException e) {
            }
        }
    }
}
