/*
 * Shows one depot taken from the intent extras, with a stock tab and a cash tab in a pager and a
 * header with title, amount and performance. initViews logs out when the session has no
 * permissions response. Otherwise it builds both tabs, a pager adapter given the depot's currency,
 * and a two-way link between tabs and pager. It then sets the title from the assets model, or from
 * the depot description, and shows the formatted amount and performance in the header.
 */
package com.albedor.android.mbanking.feature.assets.depots.view;

import app.common.CardConfig;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsModel;

import app.assets.format.StockFormatter;
import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.base.SessionAccessor;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.TextIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import depots.DepotPagerAdapter;
import ui.ActivityHolder;
import ui.TabPagerListener;

public class AccountDepotsActivity extends CollapsingToolbarActivity {

    public Depot depot;
    public TabLayout tabLayout;

    @Override
    public final String getFeatureName() {
        return Feature.assets.name();
    }

    @Override
    public final void initViews() {
        setLayoutResources(LayoutIds.activity_account_depots, 0, LayoutIds.header_layout, LayoutIds.toolbar_layout);
        super.initViews();
        setHomeIndicator(DrawableIds.ic_back_arrow);
        setViewVisibility(true, ViewIds.progress_view);
        if (BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse() == null) {
            BaseApplication.getInstance().getLoginManager().logout(this);
            return;
        }
        // One stored preference decides the caps style of both tab titles.
        boolean allCaps = PreferenceAccessor.getPreferenceBoolean("useAllCapsTabs");
        tabLayout = findViewById(ViewIds.tab_layout);
        TabLayout.Tab tabStock = tabLayout.newTab().setCustomView(LayoutIds.tab_item);
        TextView stockView = tabStock.getCustomView().findViewById(ViewIds.tab_title);
        stockView.setText(getString(TextIds.tab_stock));
        stockView.setAllCaps(allCaps);
        tabLayout.addTab(tabStock);
        TabLayout.Tab tabCash = tabLayout.newTab().setCustomView(LayoutIds.tab_item);
        TextView cashView = tabCash.getCustomView().findViewById(ViewIds.tab_title);
        cashView.setText(getString(TextIds.tab_cash));
        cashView.setAllCaps(allCaps);
        tabLayout.addTab(tabCash);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(ViewIds.view_pager);
        // Avoid reloading data when switching the tabs.
        viewPager.setOffscreenPageLimit(2);

        // Receives a tab count of 2, since exactly the stock and cash tabs were added above, plus
        // the depot's currency.
        DepotPagerAdapter viewPagerAdapter = new DepotPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), this, new ActivityHolder(this), depot.getDepotCurrency());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabPagerListener(viewPager));
        setViewVisibility(false, ViewIds.progress_view);

        AssetsModel assetsModel = new AssetsModel(depot);
        Session sessionData = SessionAccessor.getSession();
        // The assets model title is used only when the session and its permissions response exist;
        // otherwise the depot's own description is shown.
        String depotTitle = sessionData != null && sessionData.getPermissionsAndDefaultsResponse() != null
                ? assetsModel.getAssetTitle(sessionData.getPermissionsAndDefaultsResponse()).getText()
                : depot.getDescription();

        String languageCode = BaseApplication.getInstance().getLanguageCode();
        boolean currencyPostfixShown = CardConfig.isCurrencyPostfixShown();
        String formattedPerformance = "";
        // Empty when there is no depot or no amount; otherwise formatted for the app's language
        // code, with the currency postfix if the card config shows it.
        String formattedAmount = depot == null || depot.getAmount() == null ? ""
                : depot.getAmount().getFormattedAmountAndCurrency(languageCode, currencyPostfixShown);
        // The percentage is wrapped in parentheses; with no performance the string stays empty.
        if (depot != null && depot.getPerformance() != null) {
            formattedPerformance = "(" + StockFormatter.formatPercentage(depot.getPerformance()) + ")";
        }
        // Picks between the negative and positive performance colors from the formatted text,
        // which may be empty.
        int colorPerformance = StockFormatter.chooseByNegativeSign(formattedPerformance,
                ColorRes.performance_negative, ColorRes.performance_positive);

        this.setTitle(depotTitle);
        setSecondaryTitle(depotTitle);
        // The amount becomes the header title and the performance its subtitle, drawn in the
        // chosen color.
        setHeaderTitleAndSubtitle(formattedAmount, formattedPerformance, colorPerformance);
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.ic_back_arrow;
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Cast from a plain extra, and null when the key is absent; initViews reads this
            // depot.
            depot = (Depot) extras.get("selected_depot");
            AccessibilityText balanceDate = (AccessibilityText) extras.get("balance_date");
        }
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }
}
