/*
 * Robolectric tests of the pending payments list, the sign-later screen and payment approval, each
 * starting from the demo login. Screens are reached either through the payments overview rows
 * (overviewRow and openRow) or through assets, an account's bookings and its future bookings
 * header (pendingPaymentsOfAccount). openInWizard opens a row in the payment wizard, and page
 * reads the list of the pager tab that is showing. Some tests change session permissions before a
 * tap, or call PendingPaymentsCallback directly with a failure or a parsed empty answer, to reach
 * states the demo does not show on its own.
 */
package com.albedor.android.mbanking.feature.payments.pending.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;
import com.albedor.android.mbanking.feature.payments.model.PaymentsResponse;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.payments.visieren.view.VisaPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.simpleframework.xml.core.Persister;

import app.common.SessionDataAccessor;
import app.resources.ViewIds;
import payments.pending.listeners.PendingPaymentsCallback;
import host.Phone;

/**
 * Pending, sign-later and visa payments, from the start in demo mode.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PendingPaymentsTest {

    /**
     * One Phone per test, since JUnit creates a new instance per test method. Every helper taps
     * and settles through it.
     */
    private final Phone phone = new Phone();

    /** Logs into the demo and opens payments from the menu. */
    private Activity openPayments() {
        Activity overview = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        assertTrue(String.valueOf(overview), overview instanceof PaymentsOverviewActivity);
        return overview;
    }

    /** The overview's row with the given title, scrolled into view. */
    private View overviewRow(Activity overview, String title) {
        // The ListView only builds rows near its selection, so each index is selected and laid out
        // in turn. i minus getFirstVisiblePosition turns the adapter index into an index among the
        // built child views, and a null child means that row is not built yet.
        ListView rows = overview.findViewById(ViewIds.featureList);
        for (int i = 0; i < rows.getCount(); i++) {
            rows.setSelection(i);
            phone.settle();
            View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
            if (row != null && UserSteps.showsText(row, title)) {
                return row;
            }
        }
        // Reached when no index produced a row showing the title, so a missing row fails with its
        // name in the message.
        throw new AssertionError("the overview shows no " + title);
    }

    /** Taps the overview's row with the given title. */
    private Activity openRow(Activity overview, String title) {
        UserSteps.tapRow(overviewRow(overview, title));
        return phone.settle(Duration.ofSeconds(5));
    }

    /**
     * Convenience overload that logs in and opens the overview first, for tests that need nothing
     * else from it.
     */
    private Activity openRow(String title) {
        return openRow(openPayments(), title);
    }

    /** Opens an account of the assets overview, its future bookings and their pending payments link. */
    private Activity pendingPaymentsOfAccount(int accountRow) {
        // The cast holds only if the demo login lands on the assets screen; accountRow is a
        // zero-based position in its account list.
        AssetsActivity assets = (AssetsActivity) UserSteps.demoLogin(phone);
        UserSteps.tapItem(phone, assets.recyclerView, accountRow);
        AccountBookingsActivity account = (AccountBookingsActivity) phone.settle(Duration.ofSeconds(3));
        // Tab 2, the third tab, holds the future bookings; its list header is what leads on to the
        // pending payments screen.
        UserSteps.tap(account.tabLayout.getTabAt(2).view);
        phone.settle();
        UserSteps.tap(account.pagerAdapter.futureBookingsFragment.listHeader);
        Activity pending = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(pending), pending instanceof ManagePendingPaymentsActivity);
        return pending;
    }

    /** Taps a list row and returns the wizard it opens. */
    private PaymentWizardActivity openInWizard(RecyclerView list, int position) {
        UserSteps.tapItem(phone, list, position);
        Activity wizard = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(wizard), wizard instanceof PaymentWizardActivity);
        return (PaymentWizardActivity) wizard;
    }

    /** The list of a tab's page, once the pager shows that page. */
    private static RecyclerView page(ViewPager pager, int tab, Fragment fragment) {
        // The pager must already show the expected tab. The fragment's root view is then cast to a
        // RecyclerView, so a fragment with another root type fails here.
        assertEquals(tab, pager.getCurrentItem());
        return (RecyclerView) fragment.getView();
    }

    private static String notification(Activity screen, int notificationView) {
        // Looks up the notification container by the given id, then the message text inside it, so
        // screens that use different container ids share one helper.
        return UserSteps.text(screen.findViewById(notificationView).findViewById(ViewIds.notificationMessage));
    }

    /** The pending payments by date with their total; one opens in the wizard and is deleted there. */
    @Test
    public void pendingPaymentsShowWithTheirTotalAndOneIsDeleted() {
        ManagePendingPaymentsActivity pending = (ManagePendingPaymentsActivity) openRow("Pending payments");
        // The header subtitle holds the total of the listed payments; a hidden progress view shows
        // that loading has finished before the rows are checked.
        assertEquals("CHF 1'133.80", UserSteps.text(pending.findViewById(app.R.id.headerSubtitle)));
        assertFalse(pending.findViewById(app.R.id.smb_card_progress_view).isShown());
        for (String payment : new String[]{"Elektrizitätswerk Muster AG", "Sparkonto (Sparen)", "Maria Schmidt", "EUR 320.00", "Peter Beispiel"}) {
            assertTrue(payment, UserSteps.showsText(pending.paymentsList, payment));
        }
        // Position 1 is the second entry of the list's adapter, which opens as a domestic payment
        // with its stored amount and date filled in.
        PaymentWizardActivity wizard = openInWizard(pending.paymentsList, 1);
        assertEquals("Domestic payment", UserSteps.text(wizard.findViewById(ViewIds.toolbarTitle)));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Elektrizitätswerk Muster AG"));
        assertEquals("245.80", UserSteps.text(wizard.amountView.amountField));
        assertEquals("18.12.2026", UserSteps.text(wizard.binding.paymentExecutionDate.dateText));

        // For a pending payment the bottom button starts the cancellation; the positive answer
        // confirms it, and the list activity must then be the same instance that opened the
        // wizard.
        UserSteps.tap(wizard.bottomActions.bottomButton);
        phone.settle();
        assertEquals("Do you want to cancel this payment?", UserSteps.dialogMessage());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(String.valueOf(phone.settle()), phone.current() == pending);
        assertEquals("The payment has been cancelled.", notification(pending, app.R.id.notification_page_view));
    }

    /** A pending payment changed in the wizard is sent again; its answer shows on the list. */
    @Test
    public void aPendingPaymentIsModified() {
        ManagePendingPaymentsActivity pending = (ManagePendingPaymentsActivity) openRow("Pending payments");
        PaymentWizardActivity wizard = openInWizard(pending.paymentsList, 1);
        // Zero again shows the zeroAmountError message and disables confirm; typing "260"
        // afterwards enables it and shows "CHF 260.00".
        UserSteps.type(wizard.amountView.amountField, "0");
        assertEquals(wizard.getString(app.resources.StringIds.zeroAmountError),
                UserSteps.text(wizard.amountNotification.findViewById(ViewIds.notificationMessage)));
        assertFalse(wizard.bottomActions.getTwoTextsButton().isEnabled());
        UserSteps.type(wizard.amountView.amountField, "260");
        assertEquals("CHF 260.00", UserSteps.text(wizard.bottomActions.getTwoTextsButton().rightText));
        UserSteps.tap(wizard.bottomActions.getTwoTextsButton());
        phone.settle(Duration.ofSeconds(5));
        assertEquals("The domestic payment has been recorded.", UserSteps.dialogMessage().trim());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle(Duration.ofSeconds(5));
        // The second dialog is confirmed without checking its text; only the notification on the
        // list is checked.
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(String.valueOf(phone.settle()), phone.current() == pending);
        assertEquals("The domestic payment has been recorded.", notification(pending, app.R.id.notification_page_view));
    }

    /** From an account's future bookings only the payments debited to that account show, without a total. */
    @Test
    public void anAccountsPendingPaymentsAreFilteredByTheAccount() {
        // Opened from the third account of the assets list, the list holds only that account's
        // pending payments, and the total header is hidden.
        ManagePendingPaymentsActivity pending = (ManagePendingPaymentsActivity) pendingPaymentsOfAccount(2);
        assertTrue(UserSteps.showsText(pending.paymentsList, "Elektrizitätswerk Muster AG"));
        assertTrue(UserSteps.showsText(pending.paymentsList, "Sparkonto (Sparen)"));
        assertFalse(UserSteps.showsText(pending.paymentsList, "Maria Schmidt"));
        assertFalse(UserSteps.showsText(pending.paymentsList, "Peter Beispiel"));
        assertFalse(pending.findViewById(app.R.id.headerSubtitle).isShown());
        assertEquals("Privat (Privatkonto)",
                UserSteps.text(openInWizard(pending.paymentsList, 1).binding.accountFrom.findViewById(app.R.id.payment_wizard_account_text)));
    }

    /** An account without pending payments: the list's empty state. */
    @Test
    public void anAccountWithoutPendingPaymentsShowsTheEmptyState() {
        // The fourth account of the assets list has no pending payments, so the list shows its
        // empty-state title and text.
        ManagePendingPaymentsActivity pending = (ManagePendingPaymentsActivity) pendingPaymentsOfAccount(3);
        assertTrue(UserSteps.showsText(pending.paymentsList, "No payments"));
        assertTrue(UserSteps.showsText(pending.paymentsList, "There are no payments to show."));
    }

    /** A pulled refresh whose request fails stops its spinner; an answer without an order list shows the empty state. */
    @Test
    public void aFailedRefreshStopsAndAnAnswerWithoutOrdersShowsTheEmptyState() throws Exception {
        ManagePendingPaymentsActivity pending = (ManagePendingPaymentsActivity) openRow("Pending payments");
        // The spinner is switched on by hand first, so that the assertion below proves the error
        // handler turned it off.
        pending.refreshLayout.setRefreshing(true);
        // The activity is passed as both constructor arguments; onError gets an IOException and a
        // null second argument.
        new PendingPaymentsCallback(pending, pending).onError(new IOException("offline"), null);
        phone.settle();
        assertFalse(pending.refreshLayout.isRefreshing());

        // Simple XML's Persister reads the bare root element into a PaymentsResponse without an
        // order list. onSuccess must then show the empty state and remove the rows shown before.
        new PendingPaymentsCallback(pending, pending).onSuccess(new Persister().read(PaymentsResponse.class, "<getPaymentsResponse/>"));
        phone.settle();
        assertTrue(UserSteps.showsText(pending.paymentsList, "No payments"));
        assertFalse(UserSteps.showsText(pending.paymentsList, "Maria Schmidt"));
    }

    /** Sign later: payments and standing orders in two tabs; a standing order opens read-only. */
    @Test
    public void signLaterOrdersShowInTwoTabsAndOpenReadOnly() {
        SignLaterPaymentsActivity signLater = (SignLaterPaymentsActivity) openRow("Sign later");
        // Tab labels live in custom tab views, so the text is read from the label view inside tab
        // 0.
        assertEquals("Payments", UserSteps.text(signLater.tabLayout.getTabAt(0).getCustomView().findViewById(app.R.id.payments_tab_label)));
        assertTrue(UserSteps.showsText(page(signLater.viewPager, 0, signLater.pagerAdapter.visaFragment), "Elektrizitätswerk Muster AG"));
        // While the payments tab has orders, its empty-state hint must not show.
        assertFalse(UserSteps.showsText(signLater, "Orders saved to sign later wait here for your signature."));

        UserSteps.tap(signLater.tabLayout.getTabAt(1).view);
        phone.settle();
        RecyclerView standingOrders = page(signLater.viewPager, 1, signLater.pagerAdapter.standingOrdersFragment);
        assertTrue(UserSteps.showsText(standingOrders, "Versicherung Muster AG"));
        // The fourth standing order opens read-only: the amount field is disabled and the standing
        // order view shows its frequency.
        PaymentWizardActivity wizard = openInWizard(standingOrders, 3);
        assertEquals("312.40", UserSteps.text(wizard.amountView.amountField));
        assertFalse(wizard.amountView.amountField.isEnabled());
        assertTrue(UserSteps.showsText(wizard.binding.standingOrderView, "Vierteljährlich"));
    }

    /** Approving a payment: it is submitted, its answer shows and the badge counter goes down. */
    @Test
    public void aPaymentIsApprovedAndTheCounterGoesDown() {
        Activity overview = openPayments();
        // The row's subtitle holds the number of payments waiting for approval; it must drop from
        // "2" to "1" after one approval.
        assertEquals("2", UserSteps.text(overviewRow(overview, "Approve payments").findViewById(ViewIds.itemSubtitle)));
        VisaPaymentsActivity visa = (VisaPaymentsActivity) openRow(overview, "Approve payments");
        // paymentsCallback is cast to Fragment so that page can read its root list.
        RecyclerView payments = page(visa.viewPager, 0, (Fragment) visa.pagerAdapter.paymentsCallback);
        assertTrue(UserSteps.showsText(payments, "Garage Muster GmbH"));
        assertTrue(UserSteps.showsText(payments, "EUR 650.00"));
        assertTrue(UserSteps.showsText(visa.tabLayout, "Standing orders"));
        PaymentWizardActivity wizard = openInWizard(payments, 0);
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Garage Muster GmbH"));
        // Confirming here approves the payment, with no dialog in between: settling returns
        // straight to the approval screen with its notification.
        UserSteps.tap(wizard.bottomActions.getTwoTextsButton());
        assertTrue(String.valueOf(phone.settle()), phone.current() == visa);
        assertEquals("The order has been approved.", notification(visa, ViewIds.resourcel6));

        // Going back must return to the same overview instance, whose counter has to refresh
        // without reopening payments.
        assertTrue(String.valueOf(phone.back()), phone.settle() == overview);
        assertEquals("1", UserSteps.text(overviewRow(overview, "Approve payments").findViewById(ViewIds.itemSubtitle)));
    }

    /** A payment whose debit account may not be approved shows the code's dialog instead of the wizard. */
    @Test
    public void approvalNeedsTheDebitAccountsVisum() {
        VisaPaymentsActivity visa = (VisaPaymentsActivity) openRow("Approve payments");
        // Only the permissions of account 100000004 are changed. For the dialog to appear, that
        // account must be the debit account of the first payment row.
        SessionDataAccessor.getPermissionsResponse().getAccountPermissionsForAccountId("100000004").setAllowedPaymentVisum(false);
        UserSteps.tapItem(phone, page(visa.viewPager, 0, (Fragment) visa.pagerAdapter.paymentsCallback), 0);
        assertTrue(String.valueOf(phone.settle()), phone.current() == visa);
        // The tap leaves the approval screen in front and shows the resourceB2 message instead of
        // opening the wizard.
        assertEquals(visa.getString(app.resources.StringIds2.resourceB2), UserSteps.dialogMessage());
    }
}
