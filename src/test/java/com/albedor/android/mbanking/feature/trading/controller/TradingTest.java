/*
 * Walks the trading features of the demo from end to end on a simulated phone: the trading
 * overview, the security search, a security's details with its document and its data-provider
 * page, the buy and sell wizards, and cancelling an active order. Every path starts with a fresh
 * demo login. The helpers chain: search opens the overview's search row and submits a term, the
 * details helper opens the first result, and tapDetailsFooter scrolls the details list to an
 * action and taps it. The wizard helpers enterQuantity, enterOrder, checkOrder and acceptOrder
 * must run in page order, because each one taps forward from the page the previous one left.
 */
package com.albedor.android.mbanking.feature.trading.controller;

import static com.albedor.android.mbanking.UserSteps.dialogButton;
import static com.albedor.android.mbanking.UserSteps.demoLogin;
import static com.albedor.android.mbanking.UserSteps.openFromMenu;
import static com.albedor.android.mbanking.UserSteps.pressKeyboardAction;
import static com.albedor.android.mbanking.UserSteps.shownText;
import static com.albedor.android.mbanking.UserSteps.showsText;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapDialogButton;
import static com.albedor.android.mbanking.UserSteps.tapItem;
import static com.albedor.android.mbanking.UserSteps.tapListItem;
import static com.albedor.android.mbanking.UserSteps.tapRow;
import static com.albedor.android.mbanking.UserSteps.text;
import static com.albedor.android.mbanking.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.albedor.android.mbanking.base.controller.PdfViewerShareActivity;
import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrderDetailsActivity;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrdersActivity;
import com.albedor.android.mbanking.feature.trading.security.buy.controller.SecurityBuyWizard;
import com.albedor.android.mbanking.feature.trading.security.controller.SecurityDetailsWebViewActivity;
import com.albedor.android.mbanking.feature.trading.security.search.controller.LordeRelDetailsActivity;
import com.albedor.android.mbanking.feature.trading.security.search.controller.SearchAndBuyActivity;
import com.albedor.android.mbanking.feature.trading.security.sell.controller.SecuritySellWizard;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.resources.ViewIds;
import app.trading.buy2.AbstractBuyStockActivity;
import host.Phone;

/**
 * Trading from the start in demo mode: the overview, the security search and details, the buy and
 * sell wizards, the active orders.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TradingTest {

    /**
     * One simulated phone per test instance, and JUnit 4 makes a new instance for each test.
     */
    private final Phone phone = new Phone();

    /** Logs into the demo and opens the trading overview from the fly-in menu. */
    private TradingOverviewActivity openTrading() {
        // The demo login ends on a screen with the fly-in menu, and its Trading entry opens the
        // overview.
        Activity overview = openFromMenu(phone, demoLogin(phone), "Trading");
        assertTrue(String.valueOf(overview), overview instanceof TradingOverviewActivity);
        return (TradingOverviewActivity) overview;
    }

    /** Taps the shown row of a list that shows the text. */
    private Activity tapRowShowing(ListView list, String text) {
        // Only rows the ListView has laid out are its children, so a row off screen is not found
        // here; use listShows first where the row may be scrolled away.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                tapRow(list.getChildAt(i));
                // Three seconds of simulated time let the tapped row open its next screen, which
                // is returned.
                return phone.settle(Duration.ofSeconds(3));
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls through a list until a row shows the text; false if none does. */
    private boolean listShows(ListView list, String text) {
        // Selects positions from 0 upward and idles the main looper after each selection, so that
        // the list lays out the rows around it before the whole list view is searched for the
        // text.
        int position = 0;
        while (true) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            if (showsText(list, text)) {
                return true;
            }
            // getCount() - 1 is the last adapter position, so once it is visible no further
            // scrolling can reveal more; an empty list has last visible position -1, equal to
            // getCount() - 1, so it returns false after one pass.
            if (list.getLastVisiblePosition() >= list.getCount() - 1) {
                return false;
            }
            // Jumping to the last visible position reveals new rows on each pass, and the +1 keeps
            // the loop moving when only one row fits; for example, at position 0 with rows 0 to 4
            // visible, the next pass selects 4.
            position = Math.max(position + 1, list.getLastVisiblePosition());
        }
    }

    /** The message of the dialog showing. */
    private static boolean dialogShows(String text) {
        // Reads the dialog ShadowDialog saw open last; the result is true only if that dialog is
        // still showing and its window shows the text, so no dialog, or a dismissed one, gives
        // false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), text);
    }

    /** The label of the showing dialog's button. */
    /** Searches for the term from the overview's search row. */
    private SearchAndBuyActivity search(String term) {
        // Each call logs into the demo again through openTrading before it opens the search row.
        Activity search = tapRowShowing(openTrading().findViewById(ViewIds.featureList), "Security search");
        assertTrue(String.valueOf(search), search instanceof SearchAndBuyActivity);
        assertTrue(showsText(search, "Security search"));
        EditText field = search.findViewById(ViewIds.search_input);
        type(field, term);
        // The keyboard's action key submits the typed term, as a user would do after typing.
        pressKeyboardAction(field);
        phone.settle(Duration.ofSeconds(3));
        return (SearchAndBuyActivity) search;
    }

    /** Searches "nes" and opens the first result, Nestle N. */
    private LordeRelDetailsActivity openNestleDetails() {
        // Position 0 of the results for this term is the share that the details and wizard tests
        // check.
        tapListItem(phone, search("nes").findViewById(ViewIds.search_results_list), 0);
        Activity details = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(details), details instanceof LordeRelDetailsActivity);
        return (LordeRelDetailsActivity) details;
    }

    /** Scrolls to a footer of the security details that shows the text and taps it. */
    private Activity tapDetailsFooter(LordeRelDetailsActivity details, String text) {
        // The footer actions sit below the details rows, so the list is scrolled until the text
        // shows before that text is looked up and tapped.
        assertTrue(listShows(details.detailsList, text));
        tap(shownText(details.detailsList, text));
        return phone.settle(Duration.ofSeconds(3));
    }

    /** The wizard's forward item in the toolbar. */
    private void next(Activity wizard) {
        // The toolbar's forward item checks the current page and moves on; a refused page stays
        // current and shows a dialog, as the quantity and limit tests assert.
        tap(wizard.findViewById(ViewIds.menuForward));
        phone.settle(Duration.ofSeconds(2));
    }

    /** Types the quantity on the first page of a wizard and goes on. */
    private void enterQuantity(AbstractBuyStockActivity wizard, String quantity) {
        // Only types the quantity; it is checked when next taps forward.
        type(wizard.quantityForm.amountField, quantity);
        next(wizard);
    }

    /** Quantity 10 at a limit of 96.00: the demo's check answers this order. */
    private void enterOrder(AbstractBuyStockActivity wizard) {
        // Taps forward from three pages: quantity, price with the limit 96.00, then expiry once
        // its preset date is asserted. 10 pieces at 96.00 give the 960.00 CHF that acceptOrder
        // expects in the summary. The sell wizard has no depot page, so these taps leave it on the
        // account page.
        enterQuantity(wizard, "10");
        type(wizard.priceForm.limitField, "96.00");
        next(wizard);
        assertEquals("28.06.2024", text(wizard.expiryForm.dateValue));
        next(wizard);
    }

    /** On the account page: the default debit account is chosen; the check's answer is confirmed. */
    private void checkOrder(AbstractBuyStockActivity wizard) {
        // Scrolling to the account lays out its rows; child 1 of those rows holds the default
        // account's radio button, which must already be selected.
        assertTrue(listShows(wizard.accountForm.listView, "1234.5678.01 (Privat)"));
        assertTrue(((RadioButton) wizard.accountForm.listView.getChildAt(1).findViewById(ViewIds.radioButton)).isChecked());
        next(wizard);
        // Going forward from the account page runs the order check, and its answer comes as a
        // dialog whose OK leads on to the summary.
        assertTrue(dialogShows("The order can be placed. Estimated fees: CHF 39.00."));
        assertEquals("OK", dialogButton(DialogInterface.BUTTON_POSITIVE));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
    }

    /** The summary shows the checked order; accepting asks for the warning first, then places it. */
    private void acceptOrder(AbstractBuyStockActivity wizard) {
        // Every value of the checked order must show in the summary, including 960.00 CHF, which
        // is the quantity 10 times the limit 96.00.
        ListView summary = wizard.summaryForm.listView;
        for (String shown : new String[] {"NESN (Nestle N)", "CH0038863350", "Pieces", "SIX Swiss Exchange",
            "960.00 CHF", "Limit", "96.00 CHF", "28.06.2024", "Wertschriftendepot", "Privatkonto", "Execution only"}) {
            assertTrue(shown, listShows(summary, shown));
        }
        assertTrue(listShows(summary, "Accept order"));
        // The first accept is held back by a dialog about the key information document, which is
        // acknowledged before the order can go on.
        tap(shownText(summary, "Accept order"));
        phone.settle();
        assertTrue(dialogShows("Please confirm that you have read the key information document."));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The warning switch is turned on before the second accept, which then places the order.
        tap(summary.findViewById(ViewIds.fidlegWarningSwitch));
        tap(shownText(summary, "Accept order"));
        phone.settle(Duration.ofSeconds(3));
        assertTrue(showsText(wizard, "Your order has been placed (order OG-7001)."));
        // The wizard ends on its order page, which shows the number of the placed order.
        assertTrue(wizard.isCurrentPage(wizard.orderHelper));
    }

    @Test
    public void theOverviewListsTheTradingFeatures() {
        // Section headers in capitals and their rows must all appear, each found by scrolling the
        // list.
        ListView rows = openTrading().findViewById(ViewIds.featureList);
        for (String shown : new String[] {"ORDERS", "Active orders", "SEARCH", "Security search", "MARKETS",
            "Market information", "Exchange rates"}) {
            assertTrue(shown, listShows(rows, shown));
        }
    }

    @Test
    public void marketInformationOpensInTheBrowserOnceConfirmed() {
        // This row opens no screen of the app itself; it first asks before handing over to another
        // app.
        tapRowShowing(openTrading().findViewById(ViewIds.featureList), "Market information");
        assertTrue(dialogShows("Market information opens in a separate app."));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        // The last intent that left the app is the one the confirmation sent: a VIEW intent for
        // the market information address.
        Intent browser = phone.outsideIntents.get(phone.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost/mbanking/marketInformationUrl", browser.getDataString());
    }

    @Test
    public void theSearchListsTheTradableSecurities() {
        ListView results = search("nes").findViewById(ViewIds.search_results_list);
        // getCount is the size of the adapter, not the number of laid-out rows, so it counts every
        // result the search kept.
        assertEquals(3, results.getCount());
        assertTrue(showsText(results.getChildAt(0), "Nestle N"));
        assertTrue(showsText(results.getChildAt(0), "NESN | CH0038863350"));
        assertTrue(showsText(results.getChildAt(1), "1.25% Nestle Holdings 2029"));
        assertTrue(showsText(results.getChildAt(2), "Nestle Swiss Equity Fund"));
        // the demo's fourth hit, an ADR, cannot be traded
        assertFalse(showsText(results, "Nestle ADR"));
    }

    @Test
    public void aSearchResultOpensItsOwnSecurity() {
        // Position 2 of the results for this term is the fund, and its details must show the fund
        // and not another match.
        tapListItem(phone, search("swiss").findViewById(ViewIds.search_results_list), 2);
        LordeRelDetailsActivity details = (LordeRelDetailsActivity) phone.settle(Duration.ofSeconds(3));
        assertTrue(listShows(details.detailsList, "Nestle Swiss Equity Fund"));
        assertTrue(listShows(details.detailsList, "NESEF"));
        assertFalse(listShows(details.detailsList, "Nestle ADR"));
    }

    @Test
    public void aSearchNeedsThreeCharacters() {
        // With two characters the search is refused by a dialog, and the result list stays empty.
        SearchAndBuyActivity search = search("ne");
        assertTrue(dialogShows("Please enter at least three characters."));
        assertEquals("OK", dialogButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, ((ListView) search.findViewById(ViewIds.search_results_list)).getCount());
    }

    @Test
    public void theDetailsShowTheSecurityAndItsKeyInformationDocument() {
        LordeRelDetailsActivity details = openNestleDetails();
        for (String shown : new String[] {"Nestle N", "NESN", "CH0038863350", "3886335", "Share",
            "Price as of 28.05.2024", "96.50 CHF"}) {
            assertTrue(shown, listShows(details.detailsList, shown));
        }
        // The document opens in the app's PDF viewer, whose pagesView holds one child for each
        // rendered page.
        Activity viewer = tapDetailsFooter(details, "Key information document");
        assertTrue(String.valueOf(viewer), viewer instanceof PdfViewerShareActivity);
        assertTrue(showsText(viewer, "Key information document"));
        // the document's one page
        assertEquals(1, ((PdfViewerShareActivity) viewer).pagesView.getChildCount());
        assertTrue(((PdfViewerShareActivity) viewer).pagesView.getChildAt(0).isShown());
    }

    @Test
    public void theDataProviderLinkOpensTheSecuritysWebPage() {
        Activity web = tapDetailsFooter(openNestleDetails(), "Data provided by the stock exchange");
        assertTrue(String.valueOf(web), web instanceof SecurityDetailsWebViewActivity);
        WebView page = web.findViewById(ViewIds.web_view);
        assertTrue(page.isShown());
        // The web view's last loaded address must be the data provider's page for this security,
        // built with its ISIN.
        assertEquals("https://quotes.example.com/securities/CH0038863350", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void buyingASecurity() {
        // Buying starts from the details footer, and the first page shows the security, the
        // exchange and the current rate.
        Activity screen = tapDetailsFooter(openNestleDetails(), "Buy");
        assertTrue(String.valueOf(screen), screen instanceof SecurityBuyWizard);
        SecurityBuyWizard wizard = (SecurityBuyWizard) screen;
        assertEquals("NESN (Nestle N)", text(wizard.quantityForm.symbolText));
        assertEquals("QUANTITY (PIECES)", text(wizard.quantityForm.headerText));
        // A Spinner shows its choice through its selected view, a TextView here.
        assertEquals("SIX Swiss Exchange", ((TextView) wizard.quantityForm.exchangeSpinner.getSelectedView()).getText().toString());
        assertEquals("96.50 CHF", text(wizard.quantityForm.rateText));
        assertEquals("Rates of 28.05.2024", text(wizard.quantityForm.rateDateText));

        enterQuantity(wizard, "10");
        Spinner limits = wizard.priceForm.limitSpinner;
        assertEquals("Limit", ((TextView) limits.getSelectedView()).getText().toString());
        type(wizard.priceForm.limitField, "96.00");
        // Forward twice: from the price page, then from the expiry page without checking it, which
        // reaches the depot choice.
        next(wizard);
        next(wizard);
        // the depot choice: the demo's default depot for stock orders
        ListView depots = wizard.stockOrderStep.listView;
        assertTrue(showsText(depots, "SELECT PORTFOLIO"));
        assertTrue(showsText(depots.getChildAt(1), "1234.5678.50 (Anlegen)"));
        assertTrue(((RadioButton) depots.getChildAt(1).findViewById(ViewIds.radioButton)).isChecked());
        next(wizard);
        // The account page's header names the side of the order, which is SELL in the sell test.
        assertTrue(showsText(wizard.accountForm.listView, "BUY"));
        checkOrder(wizard);
        acceptOrder(wizard);
        assertTrue(showsText(wizard, "BUY SECURITIES"));
    }

    @Test
    public void aQuantityMustBeAMultipleOfTheTradingUnit() {
        SecurityBuyWizard wizard = (SecurityBuyWizard) tapDetailsFooter(openNestleDetails(), "Buy");
        // A quantity of zero is refused as no quantity at all; the dialog is dismissed and the
        // wizard stays on the quantity page.
        enterQuantity(wizard, "0");
        assertTrue(dialogShows("Please enter a quantity."));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(wizard.isCurrentPage(wizard.quantityForm));

        // Nestle N trades in units of 1
        enterQuantity(wizard, "10.5");
        assertTrue(dialogShows("The quantity does not match the trading unit."));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(wizard.isCurrentPage(wizard.quantityForm));
    }

    @Test
    public void aLimitOutsideTheExchangesRangeIsWarnedAbout() {
        SecurityBuyWizard wizard = (SecurityBuyWizard) tapDetailsFooter(openNestleDetails(), "Buy");
        enterQuantity(wizard, "10");
        View forward = wizard.findViewById(ViewIds.menuForward);
        // A limit of 0 disables the forward item itself, so no dialog appears.
        type(wizard.priceForm.limitField, "0");
        assertFalse(forward.isEnabled());

        type(wizard.priceForm.limitField, "200");
        next(wizard);
        // A limit of 200 is out of range; the range shown here equals half to one and a half times
        // the 96.50 rate, 48.25 to 144.75.
        assertTrue(dialogShows("The limit must be between 48.25 and 144.75."));
        assertTrue(wizard.isCurrentPage(wizard.priceForm));
        // only a warning: confirmed, the order goes on
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        assertTrue(wizard.isCurrentPage(wizard.expiryForm));
    }

    @Test
    public void buyingWithoutADepotForStockOrdersIsRefused() {
        LordeRelDetailsActivity details = openNestleDetails();
        // Emptying the session's depot permissions after the details have opened leaves no depot
        // for stock orders, so Buy shows a refusal and the details stay current.
        BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse()
            .setDepotPermissions(new ArrayList<>());
        tapDetailsFooter(details, "Buy");
        assertTrue(dialogShows("There is no portfolio for stock orders."));
        assertEquals(details, phone.current());
    }

    @Test
    public void sellingADepotPosition() {
        AssetsActivity assets = (AssetsActivity) demoLogin(phone);
        // the securities category, then its first depot and its first position, Nestle N
        tapItem(phone, assets.recyclerView, 5);
        phone.settle();
        tapItem(phone, assets.recyclerView, 6);
        // Adapter position 1 holds the first position, the one with 150 pieces;
        // findViewHolderForAdapterPosition finds it only while it is laid out.
        RecyclerView positions = phone.settle(Duration.ofSeconds(3)).findViewById(ViewIds.positionsList);
        assertTrue(showsText(positions.findViewHolderForAdapterPosition(1).itemView, "150 Pieces"));
        tapItem(phone, positions, 1);
        AccountDepotPositionTransactionDetailsActivity position =
            (AccountDepotPositionTransactionDetailsActivity) phone.settle(Duration.ofSeconds(3));
        assertTrue(showsText(position, "Quantity"));
        assertTrue(showsText(position, "150 Pieces"));
        // The left action button of the position's details starts the sell wizard for this
        // position.
        tap(position.actionsLayout.leftButton);
        Activity screen = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(screen), screen instanceof SecuritySellWizard);
        SecuritySellWizard wizard = (SecuritySellWizard) screen;
        // The wizard is tied to the sold position by its id.
        assertEquals("P-3001", wizard.depotPositionId);
        assertTrue(showsText(wizard, "Sell"));
        assertEquals("NESN (Nestle N)", text(wizard.quantityForm.symbolText));

        // The same order and checks as in the buy test, but reached without a depot page.
        enterOrder(wizard);
        // no depot to choose: the position's
        assertTrue(showsText(wizard.accountForm.listView, "SELL"));
        checkOrder(wizard);
        acceptOrder(wizard);
        assertTrue(showsText(wizard, "SELL SECURITIES"));
        // The end page names the sell side and not the buy side.
        assertFalse(showsText(wizard, "BUY SECURITIES"));
    }

    @Test
    public void cancellingAnActiveOrder() {
        // The overview's Active orders row opens the list of active orders.
        Activity screen = tapRowShowing(openTrading().findViewById(ViewIds.featureList), "Active orders");
        assertTrue(String.valueOf(screen), screen instanceof ActiveOrdersActivity);
        ListView orders = screen.findViewById(ViewIds.list);
        // the header and the three active orders, newest first; the executed order is left out
        assertEquals(4, orders.getCount());
        assertTrue(showsText(orders.getChildAt(1), "ROG (Roche GS)"));
        assertTrue(showsText(orders.getChildAt(1), "Partially executed"));
        assertTrue(showsText(orders.getChildAt(1), "10'080.00 CHF"));
        assertTrue(showsText(orders.getChildAt(2), "NOVN (Novartis N)"));
        assertTrue(showsText(orders.getChildAt(3), "CONF32 (0.5% Swiss Confederation 2032)"));
        assertFalse(showsText(orders, "iShares SMI ETF"));

        // Child 1 is the first order below the header, the partially executed one.
        tapListItem(phone, orders, 1);
        Activity details = phone.settle(Duration.ofSeconds(3));
        assertTrue(String.valueOf(details), details instanceof ActiveOrderDetailsActivity);
        ListView rows = details.findViewById(ViewIds.list);
        // Each detail of the order is found by scrolling the details list.
        for (String shown : new String[] {"Buy", "Roche GS", "CH0012032048", "Partially executed", "25.0", "15.0",
            "Stop limit", "252.00 CHF", "248.00 CHF", "14.06.2024", "Wertschriftendepot", "Privatkonto"}) {
            assertTrue(shown, listShows(rows, shown));
        }
        assertTrue(listShows(rows, "Cancel order"));
        // Cancelling asks first and then reports the result in a second dialog; that dialog's OK
        // must return to the same active orders screen instance.
        tap(shownText(rows, "Cancel order"));
        phone.settle();
        assertTrue(dialogShows("Do you want to cancel this order?"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle(Duration.ofSeconds(3));
        assertTrue(dialogShows("The order has been cancelled."));
        assertEquals("OK", dialogButton(DialogInterface.BUTTON_POSITIVE));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(screen, phone.settle(Duration.ofSeconds(3)));
    }
}
