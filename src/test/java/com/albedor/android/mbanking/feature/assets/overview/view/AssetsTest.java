/*
 * Robolectric tests of the demo's assets overview and account bookings screens. They cover notices
 * and opening and closing a category, pull-to-refresh, an account's details with past and future
 * bookings, paging through the load-more footer, sharing the IBAN, booking details and an empty
 * bookings answer. openFirstAccount logs in and opens the first account. tapRow, rowShows,
 * selectTab, loadMore and loadMoreShows pair each tap or scroll with phone.settle, so the
 * RecyclerView has bound a row before it is read. Row indexes and counts follow the demo's data,
 * so a change in that data moves them.
 */
package com.albedor.android.mbanking.feature.assets.overview.view;

import static com.albedor.android.mbanking.UserSteps.demoLogin;
import static com.albedor.android.mbanking.UserSteps.pullDown;
import static com.albedor.android.mbanking.UserSteps.showsText;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapItem;
import static com.albedor.android.mbanking.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.feature.assets.bookings.transaction_details.view.AccountBookingTransactionDetailsActivity;
import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;
import com.albedor.android.mbanking.feature.assets.depots.view.AccountDepotsActivity;
import com.albedor.android.mbanking.feature.assets.model.AccountBookingsResponse;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.simpleframework.xml.core.Persister;

import app.base.BaseApplication;
import app.resources.ViewIds;
import bookings.AccountBookingsCallback;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AssetsTest {

    /**
     * A new instance per test method gives each test its own Phone and demo session.
     */
    private final Phone phone = new Phone();

    /** Overview rows of the demo: the first portfolio is open with its first category. */
    private static final int FIRST_ACCOUNT_ROW = 2;
    /**
     * The securities category's row while it is closed; opening it inserts its depots right after
     * it.
     */
    private static final int SECURITIES_CATEGORY_ROW = 5;

    private AccountBookingsActivity openFirstAccount() {
        AssetsActivity assets = (AssetsActivity) demoLogin(phone);
        tapItem(phone, assets.recyclerView, FIRST_ACCOUNT_ROW);
        // Three simulated seconds let the account's bookings load and the new activity come to the
        // front.
        Activity screen = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(screen), screen instanceof AccountBookingsActivity);
        return (AccountBookingsActivity) screen;
    }

    /** Taps a row of a list and lets the list settle. */
    private void tapRow(RecyclerView list, int position) {
        tapItem(phone, list, position);
        phone.settle();
    }

    /** Scrolls a list to a row and tells whether the row shows the text. */
    private boolean rowShows(RecyclerView list, int position, String text) {
        list.scrollToPosition(position);
        phone.settle();
        return showsText(list.findViewHolderForAdapterPosition(position).itemView, text);
    }

    private void selectTab(AccountBookingsActivity screen, int tab) {
        tap(screen.tabLayout.getTabAt(tab).view);
        phone.settle();
        // The pager's current item confirms the tab tap switched the page, not just the tab's
        // highlight.
        assertEquals(tab, screen.viewPager.getCurrentItem());
    }

    /** Taps the "load more" button at the end of a bookings list. */
    private void loadMore(RecyclerView list) {
        // The load-more button sits in the second-to-last row, so with 8 rows it is row 6; the row
        // is scrolled into view to get its view holder.
        int footer = list.getAdapter().getItemCount() - 2;
        list.scrollToPosition(footer);
        phone.settle();
        tap(list.findViewHolderForAdapterPosition(footer).itemView.findViewById(ViewIds.actionButton));
        phone.settle(Duration.ofSeconds(3));
    }

    /**
     * Uses the same footer index as loadMore; the button is no longer shown once the last entry
     * has been loaded.
     */
    private boolean loadMoreShows(RecyclerView list) {
        int footer = list.getAdapter().getItemCount() - 2;
        list.scrollToPosition(footer);
        phone.settle();
        return list.findViewHolderForAdapterPosition(footer).itemView.findViewById(ViewIds.actionButton).isShown();
    }

    @Test
    public void theOverviewShowsTheNoticeAndOpensAndClosesACategory() {
        AssetsActivity assets = (AssetsActivity) demoLogin(phone);
        // The mocks hold two notices for the app; closing one marks it read and shows the other.
        TextView notice = assets.notificationView.findViewById(ViewIds.notificationMessage);
        String first = text(notice);
        // Either notice may come first, so both texts are accepted.
        assertTrue(first, first.contains("Payments entered after 4 pm") || first.contains("Some payments may be delayed"));
        tap(assets.notificationView.findViewById(ViewIds.notificationIcon));
        phone.settle();
        String second = text(notice);
        // The second text must differ from the first, which proves closing the first notice moved
        // on to the other one.
        assertTrue(second, !second.equals(first)
            && (second.contains("Payments entered after 4 pm") || second.contains("Some payments may be delayed")));
        tap(assets.notificationView.findViewById(ViewIds.notificationIcon));
        phone.settle();
        // With both notices closed, nothing is left to show and the notice area disappears.
        assertFalse(assets.notificationView.isShown());

        // The closed securities category is followed by the total; opened, by its two depots.
        int rows = assets.adapter.getItemCount();
        tapRow(assets.recyclerView, SECURITIES_CATEGORY_ROW);
        // Opening the category adds exactly its two depots: with rows = 10 the count becomes 12.
        assertEquals(rows + 2, assets.adapter.getItemCount());
        // Row 5 + 2 = 7 is the category's second depot while it is open.
        assertTrue(rowShows(assets.recyclerView, SECURITIES_CATEGORY_ROW + 2, "Wertschriftendepot EUR"));
        tapRow(assets.recyclerView, SECURITIES_CATEGORY_ROW);
        assertEquals(rows, assets.adapter.getItemCount());
        // Once closed, row 7 holds something else again and the count is back to rows.
        assertFalse(rowShows(assets.recyclerView, SECURITIES_CATEGORY_ROW + 2, "Wertschriftendepot EUR"));

        tapRow(assets.recyclerView, SECURITIES_CATEGORY_ROW);
        // Reopened, row 6 is the first depot, and tapping it opens the depot screen.
        tapItem(phone, assets.recyclerView, SECURITIES_CATEGORY_ROW + 1);
        Activity depot = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(depot), depot instanceof AccountDepotsActivity);
    }

    @Test
    public void pullingTheOverviewDownLoadsItAgain() {
        AssetsActivity assets = (AssetsActivity) demoLogin(phone);
        // The current overview answer is kept so the reload can be shown to replace the object,
        // not just repaint the list.
        OverviewResponse before = BaseApplication.getInstance().getLoginManager().getSessionData().getOverviewResponse();
        // The user closes the first portfolio; the reloaded overview shows it open again.
        tapRow(assets.recyclerView, 0);
        // Closing the first portfolio hides its account row.
        assertFalse(showsText(assets, "Privatkonto (Privat)"));

        pullDown(assets.swipeRefresh);
        phone.settle(Duration.ofSeconds(3));

        // assertNotSame compares identities, so the session must now hold a newly loaded answer.
        assertNotSame(before, BaseApplication.getInstance().getLoginManager().getSessionData().getOverviewResponse());
        assertTrue(showsText(assets, "Privatkonto (Privat)"));
        // The refresh spinner must have stopped once the reload finished.
        assertFalse(assets.swipeRefresh.isRefreshing());
    }

    @Test
    public void anAccountShowsItsDetailsPastAndFutureBookings() {
        AccountBookingsActivity screen = openFirstAccount();
        assertEquals("Privatkonto (Privat)", text(screen.titleView));
        // The details tab's fifth item shows the account's IBAN as its description.
        assertEquals("CH44 0838 7000 1234 5678 1",
            ((SingleLineItem) screen.findViewById(ViewIds.fifthAssetItem)).getDescription());

        selectTab(screen, 1);
        View past = screen.pagerAdapter.pastBookingsFragment.getView();
        assertTrue(showsText(past, "Salary May"));
        assertTrue(showsText(past, "- 84.60"));

        selectTab(screen, 2);
        View future = screen.pagerAdapter.futureBookingsFragment.getView();
        assertTrue(showsText(future, "Standing order rent July"));
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLastEntry() {
        AccountBookingsActivity screen = openFirstAccount();
        selectTab(screen, 1);
        RecyclerView past = screen.pagerAdapter.pastBookingsFragment.recyclerView;
        // Page one holds entries 1 to 6 of 10, so more can be loaded.
        assertTrue(loadMoreShows(past));
        loadMore(past);
        // Worked count: page one's 6 entries + the next page's 4 = 10, all held in
        // screen.bookings.
        assertEquals(10, screen.bookings.size());
        // The item count minus 3 is the row just above the footer, where the last loaded booking
        // appears.
        past.scrollToPosition(past.getAdapter().getItemCount() - 3);
        phone.settle();
        assertTrue(showsText(past, "Cash withdrawal"));
        // With entry 10 of 10 loaded, the footer no longer offers more.
        assertFalse(loadMoreShows(past));
        // Back at its top and pulled down, the list starts again from the first page.
        past.scrollToPosition(0);
        phone.settle();
        pullDown(screen.pagerAdapter.pastBookingsFragment.swipeRefresh);
        phone.settle(Duration.ofSeconds(3));
        // The refresh drops the appended page and keeps only page one's 6 entries.
        assertEquals(6, screen.bookings.size());
        assertTrue(loadMoreShows(past));

        selectTab(screen, 2);
        RecyclerView future = screen.pagerAdapter.futureBookingsFragment.recyclerView;
        assertTrue(loadMoreShows(future));
        loadMore(future);
        // One load more brings the future bookings to 5, after which no more are offered.
        assertEquals(5, screen.futureBookings.size());
        assertFalse(loadMoreShows(future));
    }

    @Test
    public void theDetailsTabSharesTheIban() {
        AccountBookingsActivity screen = openFirstAccount();
        tap(screen.findViewById(ViewIds.assetsButton));
        phone.settle();
        // phone.outsideIntents records the intents that leave the app; the last one must be the
        // share chooser.
        Intent chooser = phone.outsideIntents.get(phone.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT, and its text is the
        // IBAN.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("CH44 0838 7000 1234 5678 1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPastBookingOpensItsDetailsWithTheWagePayments() {
        AccountBookingsActivity screen = openFirstAccount();
        selectTab(screen, 1);
        // Row 1 of the past list is the "Salary May" booking checked on the details screen.
        tapItem(phone, screen.pagerAdapter.pastBookingsFragment.recyclerView, 1);
        Activity details = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(details), details instanceof AccountBookingTransactionDetailsActivity);
        assertEquals("Salary May", text(details.findViewById(ViewIds.booking_description)));
        assertEquals("Credit", text(details.findViewById(ViewIds.booking_type_header)));
        assertTrue(showsText(details, "28.05.2024"));
        assertTrue(showsText(details, "6'250.00"));
        assertTrue(showsText(details, "Muster AG pension fund"));
        assertTrue(showsText(details, "Expense allowance"));
    }

    @Test
    public void anAnswerWithoutBookingsShowsTheNoDataView() throws Exception {
        AccountBookingsActivity screen = openFirstAccount();
        selectTab(screen, 1);
        // Simple XML's Persister parses a hand-written answer with zero entries, so no server call
        // is involved.
        AccountBookingsResponse none = new Persister().read(AccountBookingsResponse.class,
            "<getAccountBookingsResponse><accountBookings lastEntry=\"0\" totalEntries=\"0\"/></getAccountBookingsResponse>");
        // A refresh empties the list before it asks again; this account's answer holds no booking.
        screen.bookings.clear();
        // Calling onSuccess directly hands the empty answer to the screen as if it had just
        // arrived.
        new AccountBookingsCallback(screen, screen, null).onSuccess(none);
        phone.settle();
        View past = screen.pagerAdapter.pastBookingsFragment.getView();
        assertFalse(showsText(past, "Salary May"));
        // The screen's own no-entries text must appear in place of the old bookings.
        assertTrue(showsText(past, screen.getString(app.resources.StringIds.noEntriesText)));
    }
}
