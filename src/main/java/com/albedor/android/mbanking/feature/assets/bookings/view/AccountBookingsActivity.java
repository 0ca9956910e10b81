/*
 * Shows one account in three tabs (account details, past bookings, future bookings) that a view
 * pager switches between. After initViews sets up the tabs and pager, it posts reloadData on the
 * main looper with a 300 ms delay, and reloadData requests the first page of both booking lists.
 * Each list has its own offset, count, list, hasMore and pending fields. refreshListViews copies
 * both lists into the pager adapter and its fragments only when both pending flags are true, which
 * keeps the two tabs updating together. The account from the extras is needed before initViews
 * runs.
 */
package com.albedor.android.mbanking.feature.assets.bookings.view;

import app.common.CardConfig;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import base.BaseApplication;
import app.base.PreferenceAccessor;
import app.base.SessionAccessor;
import app.errors.ErrorHandler;
import app.list.AssetsPagerAdapter;
import app.bookings.BookingsFragment;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import bookings.AccountBookingsCallback;
import bookings.BookingsActivityHolder;
import bookings.BookingsLoadRequest;
import bookings.BookingsTabListener;
import bookings.FutureBookingsCallback;

import concurrency.futures.CallbackDispatcher;

import listfragments.PagedListFragment;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.base.exception_handling.model.MBankingException;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.assets.model.Account;
import com.albedor.android.mbanking.feature.assets.model.AccountBookingsResponse;
import com.albedor.android.mbanking.feature.assets.model.FutureAccountBookingsResponse;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsModel;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountBookingsActivity extends CollapsingToolbarActivity {

    /**
     * From the "selected_account" extra. initViews, the load methods and refreshListViews call
     * methods on it without a null check.
     */
    public Account account;

    public ViewPager viewPager;

    public TabLayout tabLayout;

    public PermissionAndDefaultResponse permissions;

    public AssetsPagerAdapter pagerAdapter;

    public AuthenticatedController privateServices;

    /**
     * Request page number is this offset plus one. It is reset to 0 on a refresh or on any
     * non-append load.
     */
    public int bookingsOffset = 0;

    public int bookingsCount = 0;

    /**
     * Created on the first load and cleared only on a refresh, so a plain reload keeps its
     * entries.
     */
    public ArrayList bookings;

    public int bookingsPage;

    /**
     * Set false when a request cannot be sent, and passed to the past-bookings fragment as its
     * more-to-load flag.
     */
    public boolean bookingsHasMore = true;

    /**
     * refreshListViews acts only when this flag and futurePending are both true. reloadData sets
     * it true when past bookings are not part of the load, and the failure paths of loadBookings
     * also set it true.
     */
    public boolean bookingsPending = false;

    /**
     * The fields from here down mirror the past-bookings fields above, for the future-bookings
     * list and loadFutureBookings.
     */
    public int futureOffset = 0;

    public int futureCount = 0;

    public ArrayList futureBookings;

    public int futurePage;

    public boolean futureHasMore = true;

    public boolean futurePending = false;

    @Override
    public final String getFeatureName() {
        return Feature.assets.name();
    }

    @Override
    public final boolean isDisplayHomeAsUp() {
        return true;
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);

        BaseBundle extras = this.getIntent().getExtras();

        if (extras != null) {
            account = (Account) extras.get("selected_account");
            AccessibilityText balanceDate = (AccessibilityText) extras.get("balance_date");
        }
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.ic_home_indicator;
    }

    @Override
    public final void initViews() {
        setLayoutResources(StringIds.activity_account_bookings, 0, StringIds.header_account_bookings, StringIds.collapsing_toolbar);

        super.initViews();
        setHomeIndicator(DrawableIds.ic_home_indicator);
        setViewVisibility(true, ViewIds.loading_view);
        BaseApplication application = BaseApplication.getInstance();
        Session session = application.getLoginManager().getSessionData();
        // No session or no permissions response leaves permissions null, and the user is logged
        // out instead of seeing the screen.
        if (session != null) {
            permissions = session.getPermissionsAndDefaultsResponse();
        }

        if (permissions == null) {
            application.getLoginManager().logout(this);
        } else {
            // The same preference applies to all three tab titles.
            boolean useAllCapsTabNames = PreferenceAccessor.getPreferenceBoolean("useAllCapsTabs");
            tabLayout = this.findViewById(ViewIds.tab_layout);
            // Tabs are added in the order account details, past bookings, future bookings. The
            // adapter receives the resulting tab count of 3.
            TabLayout.Tab assetDetailsTab = tabLayout.newTab().setCustomView(StringIds.booking_tab);
            TextView assetDetailsTabName = assetDetailsTab.getCustomView().findViewById(ViewIds.tab_title);
            assetDetailsTabName.setText(getString(StringIds2.tab_account_details));
            assetDetailsTabName.setAllCaps(useAllCapsTabNames);
            tabLayout.addTab(assetDetailsTab);
            TabLayout.Tab pastAssetsTab = tabLayout.newTab().setCustomView(StringIds.booking_tab);
            TextView pastAssetsTabName = pastAssetsTab.getCustomView().findViewById(ViewIds.tab_title);
            pastAssetsTabName.setText(getString(StringIds2.tab_past_bookings));
            pastAssetsTabName.setAllCaps(useAllCapsTabNames);
            tabLayout.addTab(pastAssetsTab);
            TabLayout.Tab futureAssetsTab = tabLayout.newTab().setCustomView(StringIds.booking_tab);
            TextView futureAssetsTabName = futureAssetsTab.getCustomView().findViewById(ViewIds.tab_title);
            futureAssetsTabName.setText(getString(StringIds2.tab_future_bookings));
            futureAssetsTabName.setAllCaps(useAllCapsTabNames);
            tabLayout.addTab(futureAssetsTab);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager = this.findViewById(ViewIds.view_pager);
            // With three pages, a limit of 3 keeps every page alive whichever one is selected.
            viewPager.setOffscreenPageLimit(3);
            pagerAdapter = new AssetsPagerAdapter(this.getSupportFragmentManager(), tabLayout.getTabCount(), new BookingsActivityHolder(this), this, account.getBalance().getCurrency());
            viewPager.setAdapter(pagerAdapter);
            // Page swipes move the tab indicator. Tab selections are handled by
            // BookingsTabListener.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new BookingsTabListener(this));
            setViewVisibility(false, ViewIds.loading_view);
            AssetsModel model = new AssetsModel(account);
            Session currentSession = SessionAccessor.getSession();
            String title = null;
            // Uses the model's asset title when the current session has permissions, and otherwise
            // the raw account type.
            if (currentSession != null && currentSession.getPermissionsAndDefaultsResponse() != null) {
                title = model.getAssetTitle(currentSession.getPermissionsAndDefaultsResponse()).getText();
            } else {
                title = account.getType();
            }
            this.setTitle(title);
            this.setSecondaryTitle(title);
            // The balance is shown in the header only when this config flag is on.
            if (application.getConfig().getBoolean("assets.showTotalAmountAccountDetails")) {
                this.setHeaderTitle(account.getBalance().getFormattedAmountAndCurrency(application.getCurrencyCode(), CardConfig.isCurrencyPostfixShown()));
            }
            // Shown again right after being hidden. It stays visible until refreshListViews hides
            // it through one of the list fragments' activity.
            setViewVisibility(true, ViewIds.loading_view);
            // the first load of both booking lists is delayed
            this.runOnUiThread(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Both lists, no refresh and no append, so both offsets reset to 0 and page 1 of
                // each list is requested.
                reloadData(true, true, false, false);
            }, 300));
        }
    }

    /**
     * Marks the lists that are not part of this load as done, prepares the lists that are, and
     * starts the requests. For example, reloadData(false, true, true, false) sets bookingsPending
     * true and futurePending false, clears futureBookings and requests future page 1. When both
     * lists are requested, only loadBookings is called, with a BookingsLoadRequest holding this
     * activity and the refresh and append flags. loadFutureBookings is not called directly in that
     * case.
     */
    public final void reloadData(boolean loadBookings, boolean loadFuture, boolean refresh, boolean append) {
        bookingsPending = !loadBookings;
        futurePending = !loadFuture;
        if (loadBookings) {
            // A non-refresh reload keeps the existing entries, and an append adds to them.
            if (bookings == null) {
                bookings = new ArrayList<>();
            } else if (refresh) {
                bookings.clear();
            }
        }
        if (loadFuture) {
            if (futureBookings == null) {
                futureBookings = new ArrayList<>();
            } else if (refresh) {
                futureBookings.clear();
            }
        }
        if (loadBookings && loadFuture) {
            loadBookings(refresh, append, new BookingsLoadRequest(this, refresh, append));
        } else if (loadBookings) {
            loadBookings(refresh, append, null);
        } else if (loadFuture) {
            loadFutureBookings(refresh, append);
        }
    }

    public final void loadBookings(boolean refresh, boolean append, BookingsLoadRequest request) {
        // Only refresh=false with append=true keeps the offset. Offset 0 gives page 1; a kept
        // offset of 2 would give page 3.
        if (refresh || !append) {
            bookingsOffset = 0;
            bookingsCount = 0;
        }
        bookingsPage = bookingsOffset + 1;
        // Read again on every call.
        privateServices = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        if (privateServices == null) {
            // On failure hasMore becomes false and pending becomes true, so refreshListViews can
            // still run once the future list is done.
            ErrorHandler.handleMBankingException(new MBankingException("privateServices is null, but it should not be", this));
            bookingsHasMore = false;
            bookingsPending = true;
            return;
        }
        String accountId = account.getAccountId();
        int page = bookingsPage;
        // The keys "accountId" and "entryNumber" fill the template placeholders. The page number
        // is sent as a string.
        HashMap map = new HashMap<>();
        map.put("accountId", new MustacheReplacementStringValue(accountId));
        map.put("entryNumber", new MustacheReplacementStringValue(String.valueOf(page)));
        CallbackDispatcher accountBookings = privateServices.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getAccountBookingsUrl(),
                "get_account_bookings_request.mustache", map, privateServices.httpClient, this, AccountBookingsResponse.class);
        if (accountBookings == null) {
            ErrorHandler.handleMBankingException(new MBankingException("accountBookings is null, but it should not be", this));
            bookingsHasMore = false;
            bookingsPending = true;
            return;
        }
        // request is null unless reloadData asked for both lists.
        accountBookings.completeOrAttach(new AccountBookingsCallback(this, this, request));
    }

    public final void loadFutureBookings(boolean refresh, boolean append) {
        if (refresh || !append) {
            futureOffset = 0;
            futureCount = 0;
        }
        // Same offset rule as loadBookings: offset 0 gives page 1.
        futurePage = futureOffset + 1;
        privateServices = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        if (privateServices == null) {
            ErrorHandler.handleMBankingException(new MBankingException("privateServices is null, but it should not be", this));
            futureHasMore = false;
            // Marks the future list as done so refreshListViews is not blocked.
            futurePending = true;
            return;
        }
        String accountId = account.getAccountId();
        int page = futurePage;
        HashMap map = new HashMap<>();
        map.put("accountId", new MustacheReplacementStringValue(accountId));
        map.put("entryNumber", new MustacheReplacementStringValue(String.valueOf(page)));
        CallbackDispatcher futureAccountBookings = privateServices.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getFutureAccountBookingsUrl(),
                "get_future_account_bookings_request.mustache", map, privateServices.httpClient, this, FutureAccountBookingsResponse.class);
        if (futureAccountBookings == null) {
            ErrorHandler.handleMBankingException(new MBankingException("accountBookings is null, but it should not be", this));
            futureHasMore = false;
            futurePending = true;
            return;
        }
        // Unlike loadBookings, this callback receives no load request.
        futureAccountBookings.completeOrAttach(new FutureBookingsCallback(this, this));
    }

    /**
     * Does nothing until both pending flags are true. It then copies the past and future lists
     * into the pager adapter and into each list fragment that exists, rebuilds the fragments'
     * display items, and keeps each list's scroll position. A null list leaves the existing copies
     * as they are, but the fragment adapter is still refreshed with its current items and hasMore
     * flag.
     */
    public final void refreshListViews() {
        if (bookingsPending && futurePending) {
            AssetsPagerAdapter adapter = this.pagerAdapter;
            ArrayList pastBookings = this.bookings;
            boolean hasMoreBookings = this.bookingsHasMore;
            ArrayList futureBookings = this.futureBookings;
            boolean hasMoreFutureBookings = this.futureHasMore;
            String currency = this.account.getBalance().getCurrency();

            // The adapter's lists are refilled in place, not replaced by a reference to this
            // activity's lists.
            if (pastBookings != null) {
                if (adapter.pastBookings == null) {
                    adapter.pastBookings = new ArrayList<>();
                } else {
                    adapter.pastBookings.clear();
                }
                adapter.pastBookings.addAll(pastBookings);
            }
            // The fragment is null when the pager has not created it, and then only the adapter's
            // copy is updated.
            PagedListFragment fragment = adapter.pastBookingsFragment;
            if (fragment != null) {
                if (pastBookings != null) {
                    if (fragment.items == null) {
                        fragment.items = new ArrayList<>();
                    } else {
                        fragment.items.clear();
                    }
                    fragment.items.addAll(pastBookings);
                    if (fragment.list == null) {
                        fragment.list = new ArrayList<>();
                    } else {
                        fragment.list.clear();
                    }
                    // Past items are mapped with true as the flag and future items with false,
                    // together with the account's currency.
                    fragment.list.addAll(fragment.pager.mapBookings(fragment.items, true, currency));
                }
                fragment.searchQuery = currency;
                fragment.hasMore = hasMoreBookings;
                fragment.adapter.setItems(fragment.list, hasMoreBookings, currency, true);

                // keep the scroll position while the list content is replaced
                int index = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // Offset of the first visible row below the list's top padding. For example, a
                // child top of 40 with padding 16 gives 24, and an empty list gives 0.
                View v = fragment.recyclerView.getChildAt(0);
                int top = (v == null) ? 0 : (v.getTop() - fragment.recyclerView.getPaddingTop());

                ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, top);
                // Stops the swipe-to-refresh spinner and, while the fragment is attached, hides
                // the activity's loading view.
                fragment.swipeRefresh.setRefreshing(false);
                if (fragment.getActivity() != null) {
                    ((AccountBookingsActivity) fragment.getActivity()).setViewVisibility(false, ViewIds.loading_view);
                }
            }

            if (futureBookings != null) {
                if (adapter.futureBookings == null) {
                    adapter.futureBookings = new ArrayList<>();
                } else {
                    adapter.futureBookings.clear();
                }
                adapter.futureBookings.addAll(futureBookings);
            }
            BookingsFragment bookingsFragment = adapter.futureBookingsFragment;
            if (bookingsFragment != null) {
                if (futureBookings != null) {
                    if (bookingsFragment.bookings == null) {
                        bookingsFragment.bookings = new ArrayList<>();
                    } else {
                        bookingsFragment.bookings.clear();
                    }
                    bookingsFragment.bookings.addAll(futureBookings);
                    if (bookingsFragment.listItems == null) {
                        bookingsFragment.listItems = new ArrayList<>();
                    } else {
                        bookingsFragment.listItems.clear();
                    }
                    bookingsFragment.listItems.addAll(bookingsFragment.itemFactory.mapBookings(bookingsFragment.bookings, false, currency));
                    // The header is hidden when there are no future bookings. Nothing here shows
                    // it again when later loads bring entries.
                    if (futureBookings.isEmpty()) {
                        bookingsFragment.listHeader.setVisibility(View.GONE);
                    }
                }
                bookingsFragment.currency = currency;
                bookingsFragment.hasMore = hasMoreFutureBookings;
                bookingsFragment.listAdapter.setItems(bookingsFragment.listItems, hasMoreFutureBookings, currency, true);

                // Same scroll-position handling as the past list above.
                int index = ((LinearLayoutManager) bookingsFragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                View v = bookingsFragment.recyclerView.getChildAt(0);
                int top = (v == null) ? 0 : (v.getTop() - bookingsFragment.recyclerView.getPaddingTop());

                ((LinearLayoutManager) bookingsFragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, top);
                // Stops the spinner on the future list and hides the loading view when the
                // fragment is attached.
                bookingsFragment.swipeLayout.setRefreshing(false);
                if (bookingsFragment.getActivity() != null) {
                    ((AccountBookingsActivity) bookingsFragment.getActivity()).setViewVisibility(false, ViewIds.loading_view);
                }
            }
        }
    }
}
