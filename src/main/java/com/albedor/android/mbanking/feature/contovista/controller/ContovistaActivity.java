/*
 * Hosts three web pages, timeline, spendings and budgets, as tabs in a pager whose swiping is
 * turned off. Each page URL is built from a config block, which is replaced by a demo block for
 * demo users when one is configured. On every screen resume each tab compares its stored cookie
 * with the cookie manager's current cookie for its URL, and then either tells the loaded page to
 * reactivate or reloads it. Scroll flags are removed while the screen is resumed and restored when
 * the flow resumes.
 */
package com.albedor.android.mbanking.feature.contovista.controller;

import android.content.res.Resources;
import android.webkit.CookieManager;

import base.BaseApplication;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.ServiceControllers;

import com.typesafe.config.Config;

import contovista.ContovistaTabFactory;
import contovista.ContovistaWebTab;

import app.ui.host.CollapsingToolbarActivity;

import java.util.ArrayList;

import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.tabs.TabContent;
import app.tabs.TabStrip;

public class ContovistaActivity extends CollapsingToolbarActivity {

    public NonSwippableViewPager viewPager;
    public ArrayList<TabContent> tabs;

    public ContovistaWebTab timelinePage;
    public ContovistaWebTab spendingsPage;
    public ContovistaWebTab budgetsPage;


    @Override
    public final void initViews() {
        setLayoutResources(LayoutIds.contovista_layout, 0, LayoutIds.notification_layout, LayoutIds.notification_page);
        super.initViews();

        viewPager = findViewById(ViewIds.pager);
        findViewById(ViewIds.tabs);
        // With three pages, a limit of 2 keeps every tab alive, so switching tabs does not reload
        // their web views.
        viewPager.setOffscreenPageLimit(2);


        // getLayoutId here returns a drawable id chosen by the contovista homeFeature flag, not a
        // layout.
        setHomeIndicator(getLayoutId());

        final Resources resources = getResources();
        setSecondaryTitle(resources.getString(StringIds.bot_button4_text));

        Config config = BaseApplication.getInstance().getAppConfig().getConfig("contovista");
        // The demo block replaces the whole contovista config only when both conditions hold, so
        // URLs and apiVersion then both come from contovista.demo.
        if(BaseApplication.getInstance().getLoginManager().isDemoUser() && BaseApplication.getInstance().getAppConfig().hasPath("contovista.demo")) {
            config = BaseApplication.getInstance().getAppConfig().getConfig("contovista.demo");
        }

        String timelineTitle = getString(StringIds.contovista_timeline);
        String timelineUrl = buildUrl(config, "timeline");

        timelinePage = new ContovistaWebTab(this, timelineTitle, timelineUrl);

        String spendingsTitle = getString(StringIds.contovista_spendings);
        String spendingsUrl = buildUrl(config, "spendings");

        spendingsPage = new ContovistaWebTab(this, spendingsTitle, spendingsUrl);

        String budgetsTitle = getString(StringIds.contovista_budgets);
        String budgetsUrl = buildUrl(config, "budgets");

        budgetsPage = new ContovistaWebTab(this, budgetsTitle, budgetsUrl);

        // The list is created once and the three pages are appended in this order, which sets the
        // tab order.
        if (tabs == null) {
            tabs = new ArrayList<>();
        }

        tabs.add(timelinePage);
        tabs.add(spendingsPage);
        tabs.add(budgetsPage);

        new TabStrip(this, viewPager, new ContovistaTabFactory(), tabs);
    }

    /**
     * Builds "<value at path>?appVersion=<services
     * version>&apiVersion=<apiVersion>&lang=<language>"; apiVersion is read as a double, so a
     * configured 2 is written as "2.0".
     */
    public static String buildUrl(Config config, String path) {
        return config.getString(path)
                + "?appVersion=" + ServiceControllers.getServicesVersion()
                + "&apiVersion=" + config.getDouble("apiVersion")
                + "&lang=" + BaseApplication.getInstance().getLocale().getLanguage();
    }

    @Override
    public final int getLayoutId() {
        if (BaseApplication.getInstance().getAppConfig().getConfig(Feature.contovista.name()).getBoolean("homeFeature")) {
            return DrawableIds.nb_home;
        } else {
            return DrawableIds.mobile;
        }
    }

    @Override
    public final String getFeatureName() {
        return Feature.contovista.name();
    }

    @Override
    public final boolean isDisplayHomeAsUp() {
        return false;
    }

    @Override
    public final void onScreenResume() {
        super.onScreenResume();

        // Every entry in tabs is cast to ContovistaWebTab, so the list must hold only those pages.
        for (TabContent page : tabs) {
            ContovistaWebTab tab = ((ContovistaWebTab) page);
            String contovistaGwtClientCookie = CookieManager.getInstance().getCookie(tab.url);

            // On the first resume the stored cookie is seeded with the current one, so a tab with
            // a cookie just reactivates instead of reloading.
            if (tab.cookie == null) {
                tab.cookie = contovistaGwtClientCookie;
            }

            // an unchanged cookie only reactivates the page, otherwise it is reloaded
            if (contovistaGwtClientCookie != null && contovistaGwtClientCookie.equals(tab.cookie)) {
                tab.webView.loadUrl("javascript:activate()");
            } else {
                // Reached when the cookie is missing or differs from the stored one; for example a
                // tab that stored "a" and now sees "b" reloads its URL.
                tab.webView.loadUrl(tab.url);
            }

            // Stored after the check so that the next resume compares against this one.
            tab.cookie = contovistaGwtClientCookie;
        }

        removeScrollFlags();
    }

    @Override
    public final void onFlowResumed() {
        super.onFlowResumed();

        enableScrollFlags();
    }
}
