/*
 * Robolectric tests of the depot screens reached from the demo overview. They cover the positions
 * list with its switch for positions without stock, the depot details tab, a position's details
 * and bookings, and order buttons that depend on depot permissions. They also cover the valor
 * link's web page, which loads only https addresses. The helpers chain together: openFirstDepot
 * logs into the demo, opens the securities category and taps its first depot, and
 * openFirstPosition goes on from there to the first position row. Each tap is followed by
 * phone.settle, so queued UI work and simulated time run before the next view is looked up.
 */
package com.albedor.android.mbanking.feature.assets.depots.view;

import static com.albedor.android.mbanking.UserSteps.demoLogin;
import static com.albedor.android.mbanking.UserSteps.showsText;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapDialogButton;
import static com.albedor.android.mbanking.UserSteps.tapItem;
import static com.albedor.android.mbanking.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;
import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsWebViewActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.base.BaseApplication;
import app.resources.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DepotsTest {

    /**
     * JUnit creates a new test instance per method, so each test logs in on its own Phone.
     */
    private final Phone phone = new Phone();

    /** The demo's securities category in the overview, closed; its first depot follows it once opened. */
    private static final int SECURITIES_CATEGORY_ROW = 5;

    private AccountDepotsActivity openFirstDepot() {
        // demoLogin returns the screen in front after the demo login; the cast throws if that is
        // not the assets overview.
        AssetsActivity assets = (AssetsActivity) demoLogin(phone);
        tapItem(phone, assets.recyclerView, SECURITIES_CATEGORY_ROW);
        // Settling between the two taps lets the adapter insert the depot rows, so row 6 exists
        // when it is tapped.
        phone.settle();
        tapItem(phone, assets.recyclerView, SECURITIES_CATEGORY_ROW + 1);
        // Three simulated seconds let the depot data load and the new activity come to the front.
        Activity screen = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(screen), screen instanceof AccountDepotsActivity);
        return (AccountDepotsActivity) screen;
    }

    /** The first position row (after the zero-stock switch) opens the position's details. */
    private AccountDepotPositionTransactionDetailsActivity openFirstPosition() {
        tapItem(phone, openFirstDepot().findViewById(ViewIds.positionsList), 1);
        Activity screen = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(screen), screen instanceof AccountDepotPositionTransactionDetailsActivity);
        return (AccountDepotPositionTransactionDetailsActivity) screen;
    }

    /**
     * The ViewPager is looked up by id in the given screen, so one helper serves both the depot
     * screen and the position screen; the final check proves the tab tap really moved the page.
     */
    private void selectTab(Activity screen, TabLayout tabs, int tab) {
        tap(tabs.getTabAt(tab).view);
        phone.settle();
        assertEquals(tab, ((ViewPager) screen.findViewById(ViewIds.view_pager)).getCurrentItem());
    }

    /** Scrolls a list to a row and tells whether the row shows the text. */
    private boolean rowShows(RecyclerView list, int position, String text) {
        // A RecyclerView holds view holders only for rows it has laid out. Scrolling and then
        // settling binds the target row, so findViewHolderForAdapterPosition does not return null
        // for a row off screen.
        list.scrollToPosition(position);
        phone.settle();
        return showsText(list.findViewHolderForAdapterPosition(position).itemView, text);
    }

    @Test
    public void aDepotShowsItsPositionsAndItsDetails() {
        AccountDepotsActivity depot = openFirstDepot();
        assertEquals("Wertschriftendepot (Anlegen)", text(depot.titleView));
        RecyclerView positions = depot.findViewById(ViewIds.positionsList);
        // The switch, the five positions with stock and the footer.
        assertEquals(7, positions.getAdapter().getItemCount());
        // Row 1 is the first position, right after the switch at row 0.
        assertTrue(rowShows(positions, 1, "Nestle N"));
        assertTrue(rowShows(positions, 1, "14'475.00"));
        assertTrue(rowShows(positions, 1, "-3.20%"));
        // Row 5 is the last of the five positions with stock; the footer follows at row 6.
        assertTrue(rowShows(positions, 5, "0.5% Swiss Confederation 2032"));
        assertTrue(rowShows(positions, 5, "CHF 18'000.00"));

        // Tab 1 holds the depot's details, which are checked across the whole screen.
        selectTab(depot, depot.tabLayout, 1);
        assertTrue(showsText(depot, "1234.5678.50"));
        assertTrue(showsText(depot, "Anlegen"));
        assertTrue(showsText(depot, "+4.35%"));
    }

    @Test
    public void theSwitchAddsThePositionsWithoutStock() {
        AccountDepotsActivity depot = openFirstDepot();
        RecyclerView positions = depot.findViewById(ViewIds.positionsList);
        // The switch sits in row 0; turning it on adds the positions without stock.
        tap(positions.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.toggleSwitch));
        phone.settle(Duration.ofSeconds(3));
        // Worked count: 7 + 2 = 9, since the two positions without stock land at rows 6 and 7,
        // after the five at rows 1 to 5 and before the footer.
        assertEquals(9, positions.getAdapter().getItemCount());
        assertTrue(rowShows(positions, 6, "Zurich Insurance N"));
        assertTrue(rowShows(positions, 7, "ABB Ltd N"));

        // The list is scrolled back to the top so row 0 has a view holder again before the switch
        // is tapped a second time.
        positions.scrollToPosition(0);
        phone.settle();
        tap(positions.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.toggleSwitch));
        phone.settle(Duration.ofSeconds(3));
        // Switching off brings the count back to 7, and the check across the whole screen confirms
        // the removed rows are gone.
        assertEquals(7, positions.getAdapter().getItemCount());
        assertFalse(showsText(depot, "Zurich Insurance N"));
    }

    @Test
    public void aPositionShowsItsDetailsBookingsAndOrderButtons() {
        AccountDepotPositionTransactionDetailsActivity position = openFirstPosition();
        assertEquals("Nestle N", text(position.titleView));
        assertTrue(showsText(position, "CHF 14'475.00"));
        assertTrue(showsText(position, "Prices as of 28.05.2024"));
        assertTrue(showsText(position, "CH0038863350"));
        assertTrue(showsText(position, "Wertschriftendepot (Anlegen)"));

        selectTab(position, position.tabLayout, 1);
        // The bookings page is a fragment held by viewPagerAdapter; its view is read only after
        // the tab was selected and the pager settled.
        View bookings = position.viewPagerAdapter.pd_page.getView();
        assertTrue(showsText(bookings, "100 Price at 101.20 CHF"));
        assertTrue(showsText(bookings, "15.03.2021"));
        assertTrue(showsText(bookings, "30 Price at 108.90 CHF"));

        // The demo depot allows stock orders.
        assertEquals("Sell", text(position.actionsLayout.leftButton));
        assertEquals("Buy", text(position.actionsLayout.rightButton));
        // Enabled as well as labelled, so the buy order can actually be started.
        assertTrue(position.actionsLayout.rightButton.isEnabled());
    }

    @Test
    public void aDepotWithoutStockOrdersShowsNoOrderButtons() {
        AccountDepotsActivity depot = openFirstDepot();
        // The permissions are emptied after the depot opens but before the position is tapped, so
        // the position screen created next finds no depot permission.
        BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse()
            .setDepotPermissions(new ArrayList<>());
        tapItem(phone, depot.findViewById(ViewIds.positionsList), 1);
        AccountDepotPositionTransactionDetailsActivity position =
            (AccountDepotPositionTransactionDetailsActivity) phone.settle(Duration.ofSeconds(3));
        // Seeing the ISIN shows that the screen has loaded, so the hidden action bar below is not
        // just a screen still loading.
        assertTrue(showsText(position, "CH0038863350"));
        assertFalse(position.actionsLayout.isShown());
    }

    @Test
    public void theValorLinkOpensThePositionsWebPage() {
        AccountDepotPositionTransactionDetailsActivity position = openFirstPosition();
        tap(position.findViewById(ViewIds.valorLinkButton));
        Activity web = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(web), web instanceof AccountDepotPositionTransactionDetailsWebViewActivity);
        WebView page = web.findViewById(ViewIds.web_view);
        assertTrue(page.isShown());
        // Robolectric's WebView shadow records the last address given to loadUrl, so this checks
        // that the exact https page of the position's ISIN was requested.
        assertEquals("https://quotes.example.com/securities/CH0038863350", shadowOf(page).getLastLoadedUrl());
        // The page is loaded with JavaScript switched on in its WebView settings.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aLinkThatIsNotHttpsIsNotLoaded() {
        AccountDepotPositionTransactionDetailsActivity position = openFirstPosition();
        // the bank's answer names a plain http page for the position
        position.depotPosition.setValorDataProviderUrl("http://quotes.example.com/securities/CH0038863350");
        tap(position.findViewById(ViewIds.valorLinkButton));
        Activity web = phone.settle(Duration.ofSeconds(3));
        // A null last-loaded address means loadUrl was never called for the http address.
        assertNull(shadowOf((WebView) web.findViewById(ViewIds.web_view)).getLastLoadedUrl());
        // The error dialog's text is searched within its window's decor view, since the dialog is
        // not part of the activity's views.
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), web.getString(app.resources.TextIds.error_invalid_url)));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After the dialog is confirmed, the web screen closes and the same position activity
        // instance is in front again.
        assertEquals(position, phone.settle());
    }
}
