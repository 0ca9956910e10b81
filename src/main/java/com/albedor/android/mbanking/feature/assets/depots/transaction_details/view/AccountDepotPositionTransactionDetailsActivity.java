/*
 * Shows one position of a depot with its bookings. initViews logs out when the session has no
 * permissions response; otherwise it uses the position's valor name as both titles, shows the
 * progress view and posts the bookings request. updatePageInformations builds the page only once,
 * guarded by firstOnResumeTriggered. With bookings it shows a details tab and a bookings tab in a
 * pager; without them it hides the tabs and pager and adds a DepotDetailFragment directly. It
 * shows sell and buy buttons only when a trading feature is on and the depot permissions allow
 * stock orders. On every call it also pushes the current bookings into the positions page. depot
 * and depotPosition come from readIntentExtras and are read by both initViews and
 * getDepotPositions.
 */
package com.albedor.android.mbanking.feature.assets.depots.transaction_details.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.feature.model.FeaturesConfiguration;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.DepotPermissions;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.base.views.buttons.BottomActionsView;
import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.model.DepotPosition;
import com.albedor.android.mbanking.feature.assets.model.DepotPositionBookingsResponse;

import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.base.SessionAccessor;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.TextIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;
import app.view.DepotPositionCallback;

import depots.details.listeners.AccountDepotActivityRef;
import depots.details.listeners.ActivityHolder;
import depots.details.listeners.TransactionsListUpdater;
import depots.details.listeners.ExpandDepotDetailsCallback;
import depots.details.listeners.TabPageSyncListener;
import depot.positions.DepotDetailFragment;
import depot.positions.DepotPagerAdapter;
import depot.positions.DepotPositionBookingAdapter;
import depot.positions.DepotPositionsFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountDepotPositionTransactionDetailsActivity extends CollapsingToolbarActivity {
    public TabLayout tabLayout;
    public DepotPagerAdapter viewPagerAdapter;
    public BottomActionsView actionsLayout;
    /**
     * Raw list of bookings. readIntentExtras sets it to an empty list only when extras exist, so
     * it stays null otherwise; updatePageInformations treats null and empty alike as having no
     * bookings.
     */
    public ArrayList bookings;
    public Depot depot;
    public DepotPosition depotPosition;
    /* Whether the UI has already been set up. */
    public boolean firstOnResumeTriggered = false;

    /**
     * Wraps this activity. It is handed to the pager adapter on the tabbed path, and set as
     * detailListener of the directly added detail fragment on the other path.
     */
    public final AccountDepotActivityRef controller = new AccountDepotActivityRef(this);

    @Override
    public final String getFeatureName() {
        return Feature.assets.name();
    }

    @Override
    public final void initViews() {
        setLayoutResources(LayoutIds.activity_depot_position_transaction_details, 0, LayoutIds.header_layout,
                LayoutIds.toolbar_layout);
        super.initViews();
        actionsLayout = findViewById(ViewIds.bottom_actions);
        setHomeIndicator(DrawableIds.ic_back_arrow);
        setViewVisibility(true, ViewIds.progress_view);
        // Without a permissions-and-defaults response the user is logged out, and initialization
        // stops before any title is set or request is sent.
        if (BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse() == null) {
            BaseApplication.getInstance().getLoginManager().logout(this);
            return;
        }

        // Requires depotPosition from the intent extras; readIntentExtras sets it only when extras
        // are present.
        String valorName = depotPosition.getValorName();
        setTitle(valorName);
        setSecondaryTitle(valorName);

        // The progress view stays visible until updatePageInformations hides it at its end.
        setViewVisibility(true, ViewIds.progress_view);
        getDepotPositions();
    }

    public final void updatePageInformations() {
        if( ! firstOnResumeTriggered) {

            // For example, a null list or a list of size 0 gives false and selects the
            // single-details layout below; one or more bookings gives the two-tab layout.
            boolean isBookingExistant = bookings != null && bookings.size() > 0;

            // One stored preference decides the caps style of every tab title built here.
            boolean allCaps = PreferenceAccessor.getPreferenceBoolean("useAllCapsTabs");
            tabLayout = findViewById(ViewIds.tab_layout);

            // If only details are displayed, we need to hide the tabbed view and show only the details fragment.
            if (isBookingExistant) {
                TabLayout.Tab detailsTab = tabLayout.newTab().setCustomView(LayoutIds.tab_item);
                TextView detailsView = detailsTab.getCustomView().findViewById(ViewIds.tab_title);
                detailsView.setText(getString(TextIds.tab_details));
                detailsView.setAllCaps(allCaps);
                tabLayout.addTab(detailsTab);

                TabLayout.Tab bookingsTab = tabLayout.newTab().setCustomView(LayoutIds.tab_item);
                TextView bookingsView = bookingsTab.getCustomView().findViewById(ViewIds.tab_title);
                bookingsView.setText(getString(TextIds.tab_bookings));
                bookingsView.setAllCaps(allCaps);
                tabLayout.addTab(bookingsTab);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            } else {
                tabLayout.setVisibility(View.GONE);
            }

            if (isBookingExistant) {

                final ViewPager viewPager = findViewById(ViewIds.view_pager);
                // Avoid reloading data when switching the tabs.
                viewPager.setOffscreenPageLimit(2);

                // The tab count is 2 here, because exactly the details and bookings tabs were
                // added above on this path.
                viewPagerAdapter = new DepotPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),
                        depot, depotPosition, controller, new ActivityHolder(this));
                viewPager.setAdapter(viewPagerAdapter);
                // Keeps pager and tabs in step both ways: swiping the pager moves the selected
                // tab, and tab selections go to a TabPageSyncListener built on the pager.
                viewPager.addOnPageChangeListener(
                        new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.addOnTabSelectedListener(new TabPageSyncListener(viewPager));
            } else {
                ((ViewPager) findViewById(ViewIds.view_pager)).setVisibility(View.GONE);
                ((FrameLayout) findViewById(ViewIds.details_container)).setVisibility(View.VISIBLE);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                DepotDetailFragment fragment = new DepotDetailFragment();
                Bundle arguments = new Bundle();
                // Uses the same keys as the intent extras read in readIntentExtras.
                arguments.putSerializable("depot", depot);
                arguments.putSerializable("selected_position_booking", depotPosition);
                fragment.setArguments(arguments);
                fragment.detailListener = controller;
                fragmentTransaction.add(ViewIds.details_container, fragment);
                // commit schedules the transaction, so the fragment is attached later and not at
                // once.
                fragmentTransaction.commit();
            }

            FeaturesConfiguration features = BaseApplication.getInstance().createFeatures();
            boolean securitySellEnabled = features.getFeatureInfo(Feature.securitySell.name()).isEnabled();
            boolean securityBuyEnabled = features.getFeatureInfo(Feature.securityBuy.name()).isEnabled();
            Session session = SessionAccessor.getSession();
            boolean isAllowedStockOrder = false;
            // Stock orders default to not allowed. The lookup runs only when the session, its
            // response, the permission list and depot are all non-null.
            if (session != null && session.getPermissionsAndDefaultsResponse() != null
                    && session.getPermissionsAndDefaultsResponse().getDepotPermissions() != null
                    && depot != null) {

                // The first permission entry whose depot id equals this depot's id decides. Later
                // entries with the same id are ignored, and no match leaves the value false.
                for (DepotPermissions perm : session.getPermissionsAndDefaultsResponse().getDepotPermissions()) {
                    if (depot.getDepotId().equals(perm.getDepotId())) {
                        isAllowedStockOrder = perm.isAllowedDepotStockOrder();
                        break;
                    }
                }
            }
            // For example, with sell on, buy off and orders allowed, the bar shows with the
            // primary button enabled and the secondary disabled. If orders are not allowed, the
            // bar is hidden whatever the feature flags say.
            if ((securitySellEnabled || securityBuyEnabled) && isAllowedStockOrder) {
                actionsLayout.showLeftAndRightButtons(getString(TextIds.action_sell), getString(TextIds.action_buy),
                        new ExpandDepotDetailsCallback(this));
                // The left and top buttons get the left style and the right and bottom buttons the
                // right style; both text colors come from the same color resource.
                actionsLayout.leftButton.setBackgroundResource(DrawableIds.bg_button_left);
                actionsLayout.topButton.setBackgroundResource(DrawableIds.bg_button_left);
                int leftButtonsTextColor = ContextCompat.getColor(getApplicationContext(), ColorRes.button_text);
                actionsLayout.leftButton.setTextColor(leftButtonsTextColor);
                actionsLayout.topButton.setTextColor(leftButtonsTextColor);
                actionsLayout.rightButton.setBackgroundResource(DrawableIds.bg_button_right);
                actionsLayout.bottomButton.setBackgroundResource(DrawableIds.bg_button_right);
                int rightButtonsTextColor = ContextCompat.getColor(getApplicationContext(), ColorRes.button_text);
                actionsLayout.rightButton.setTextColor(rightButtonsTextColor);
                actionsLayout.bottomButton.setTextColor(rightButtonsTextColor);
                actionsLayout.setPrimaryButtonEnabled(securitySellEnabled);
                actionsLayout.setSecondaryButtonEnabled(securityBuyEnabled);
            } else {
                actionsLayout.setVisibility(View.GONE);
            }
            setViewVisibility(false, ViewIds.progress_view);
            // Set only after the whole build, so later calls skip straight to the bookings update.
            firstOnResumeTriggered = true;
        }

        // Hands the current bookings to the positions list and stops its refresh indicator.
        DepotPagerAdapter adapter = viewPagerAdapter;
        // The adapter stays null on the single-details path, so no bookings are pushed there.
        if (adapter != null) {
            ArrayList currentBookings = bookings;
            // If the pager has not yet created the positions page, one is created here and wired
            // to the adapter's positionsListener, so bookings can be stored before the page is
            // shown.
            if (adapter.pd_page == null) {
                DepotPositionsFragment newFragment = new DepotPositionsFragment();
                newFragment.setArguments(new Bundle());
                adapter.pd_page = newFragment;
                newFragment.controller = adapter.positionsListener;
            }
            DepotPositionsFragment positionsFragment = adapter.pd_page;
            (positionsFragment.positions = new ArrayList<>()).addAll(currentBookings);
            DepotPositionBookingAdapter bookingAdapter = positionsFragment.adapter;
            if (bookingAdapter != null) {
                // The adapter keeps its own list object when it has one; that list is cleared and
                // refilled in place, then notifyDataSetChanged redraws the rows.
                ArrayList items = bookingAdapter.bookings;
                if (items == null) {
                    bookingAdapter.bookings = new ArrayList<>();
                } else {
                    items.clear();
                }
                if (currentBookings != null) {
                    bookingAdapter.bookings.addAll(currentBookings);
                }
                bookingAdapter.notifyDataSetChanged();
            }
            // refreshLayout is null until the fragment has built its view, so the refresh
            // indicator is stopped only once it exists.
            SwipeRefreshLayout swipeRefreshLayout = positionsFragment.refreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Hidden on every call, not only on the first build.
        setViewVisibility(false, ViewIds.progress_view);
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
            // Both values are cast from plain extras, and absent keys leave them null. The cast
            // throws if an extra holds another type.
            depotPosition = (DepotPosition) extras.get("selected_position_booking");
            depot = (Depot) extras.get("depot");
            bookings = new ArrayList<>();
        }
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    /**
     * Fills the template placeholders depotId and depotPositionId from the current depot and
     * position, so both must be non-null. It then posts the request to the bookings URL, expecting
     * a DepotPositionBookingsResponse. The result goes to a DepotPositionCallback built with this
     * activity, a TransactionsListUpdater and a fresh empty list.
     */
    public final void getDepotPositions() {
        TransactionsListUpdater callback = new TransactionsListUpdater(this);
        Depot activeDepot = depot;
        DepotPosition activePosition = depotPosition;
        final ArrayList bookingCompList = new ArrayList<>();
        AuthenticatedController serviceController =
                BaseApplication.getInstance().getServiceConfig().authenticatedController;
        String depotId = activeDepot.getDepotId();
        String depotPositionId = activePosition.getDepotPositionId();
        HashMap map = new HashMap<>();
        map.put("depotId", new MustacheReplacementStringValue(depotId));
        map.put("depotPositionId", new MustacheReplacementStringValue(depotPositionId));

        serviceController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getDepotPositionBookingsUrl(),
                "get_depot_position_bookings_request.mustache", map, serviceController.httpClient, this,
                DepotPositionBookingsResponse.class).addCallback(new DepotPositionCallback(this, callback, bookingCompList));

    }


}
