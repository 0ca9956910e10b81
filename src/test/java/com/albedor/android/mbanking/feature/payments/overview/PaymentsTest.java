/*
 * Robolectric tests that drive the payments overview and the payment wizard through the screens,
 * starting from the demo login. Each test gets a fresh Phone, because JUnit builds a new instance
 * per test method. The helpers stack up: openPayments logs in and opens the overview, tapWidget
 * starts a sub-feature from a header widget, and accountTransferToSavings or paymentTo go on to
 * reach the wizard. Each step waits on phone.settle and asserts the class of the activity that
 * ends up in front. Tests that check opening preconditions change the session's permissions after
 * the overview is open and before tapping, so those checks must run when the widget is tapped.
 */
package com.albedor.android.mbanking.feature.payments.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.base.picker_view.lib.WheelView;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardDetailsActivity;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioActivity;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForAccountTransferActivity;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForPaymentActivity;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardDetailsView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.PaymentSysaLioBinding;
import app.common.SessionDataAccessor;
import app.resources.ViewIds;
import host.Phone;

/**
 * The payments overview and the payment wizard, from the start in demo mode.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PaymentsTest {

    /**
     * Shared by every helper in one test: taps, settling and back navigation all go through it,
     * and settle returns the activity that is in front afterwards.
     */
    private final Phone phone = new Phone();

    /** Logs into the demo and opens the payments feature. */
    private PaymentsOverviewActivity openPayments() {
        // The activity returned by the demo login is the starting point for the menu step; the
        // assertion message carries the activity's string form, so a failure names the screen that
        // showed instead.
        Activity overview = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        assertTrue(String.valueOf(overview), overview instanceof PaymentsOverviewActivity);
        return (PaymentsOverviewActivity) overview;
    }

    /** Taps the header widget with the given title. */
    private Activity tapWidget(Activity overview, String title) {
        // Only the children the RecyclerView has laid out are searched, because getChildCount
        // counts attached views rather than adapter items. A widget scrolled out of view is
        // therefore not found and ends in the AssertionError below.
        RecyclerView widgets = overview.findViewById(app.R.id.pymnt_widget_recycler_view);
        for (int i = 0; i < widgets.getChildCount(); i++) {
            if (UserSteps.showsText(widgets.getChildAt(i), title)) {
                UserSteps.tap(widgets.getChildAt(i));
                // Returns at the first child that shows the title, after the phone has settled for
                // up to five seconds, so a later widget with the same text is never tapped.
                return phone.settle(Duration.ofSeconds(5));
            }
        }
        throw new AssertionError("no widget " + title);
    }

    /** Starts an account transfer to the savings account: the wizard shows. */
    private PaymentWizardActivity accountTransferToSavings(Activity overview) {
        Activity accounts = tapWidget(overview, "Account transfer");
        assertTrue(String.valueOf(accounts), accounts instanceof PaymentSpecifyAccountForAccountTransferActivity);
        RecyclerView list = accounts.findViewById(ViewIds.recycler_view);
        // Anna Muster's two accounts, then Hans Muster's: his savings account is the sixth row
        UserSteps.tapItem(phone, list, 5);
        Activity wizard = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(wizard), wizard instanceof PaymentWizardActivity);
        return (PaymentWizardActivity) wizard;
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no dialog shows", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** The overview lists the payment sub-features and offers the header widgets. */
    @Test
    public void overviewShowsSubFeaturesAndWidgets() {
        PaymentsOverviewActivity overview = openPayments();
        // Each widget title is looked up in the whole widget strip rather than in a single child,
        // so the order of the widgets is not checked.
        for (String widget : new String[]{"Scan", "Payment", "Scanner plus", "Account transfer"}) {
            assertTrue(widget, UserSteps.showsText(overview.findViewById(app.R.id.pymnt_widget_recycler_view), widget));
        }
        ListView list = overview.findViewById(ViewIds.featureList);
        String[] rows = {"Pending payments", "eBill", "Manage eBill accounts", "Standing orders", "Approve payments", "Sign later"};
        for (String row : rows) {
            boolean shown = false;
            // A ListView only builds the rows near its selection. Each index is selected and laid
            // out in turn, and the search stops at the first index where the row's text appears,
            // so long lists are covered without scrolling by hand.
            for (int i = 0; i < list.getCount() && !shown; i++) {
                list.setSelection(i);
                phone.settle();
                shown = UserSteps.showsText(list, row);
            }
            assertTrue(row, shown);
        }
        // the eBill row carries the open and unread eBills of the counters
        list.setSelection(2);
        phone.settle();
        assertTrue(UserSteps.showsText(list, "4"));
    }

    /** An account transfer from the widget: credit account, amount, confirm; the answer shows on the overview. */
    @Test
    public void accountTransferIsSentAndItsMessageShows() {
        PaymentWizardActivity wizard = accountTransferToSavings(openPayments());
        assertEquals("Account transfer", UserSteps.text(wizard.findViewById(ViewIds.toolbarTitle)));
        assertTrue(UserSteps.showsText(wizard.binding.accountFrom, "Privatkonto"));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Sparkonto"));
        assertEquals("17.12.2026", UserSteps.text(wizard.binding.paymentExecutionDate.dateText));
        // another execution date from the date picker
        UserSteps.tap(wizard.binding.paymentExecutionDate.container);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // DatePicker counts months from zero, so month 11 here is the twelfth month, matching the
        // "12" in the expected text below.
        picker.getDatePicker().updateDate(2026, 11, 24);
        // The positive button applies the picked date; settling lets the dialog's callback write
        // the new date text into the wizard before it is read.
        UserSteps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        phone.settle();
        assertEquals("24.12.2026", UserSteps.text(wizard.binding.paymentExecutionDate.dateText));

        // Typing "250" makes the button's right text "CHF 250.00": the currency in front and two
        // decimals added.
        UserSteps.type(wizard.amountView.amountField, "250");
        assertEquals("CHF 250.00", UserSteps.text(wizard.bottomActions.getTwoTextsButton().rightText));
        UserSteps.tap(wizard.bottomActions.getTwoTextsButton());
        // Five seconds gives the check request time to answer before its dialog is read.
        phone.settle(Duration.ofSeconds(5));
        // the check answer is confirmed, then the stored transfer's answer closes the wizard
        assertEquals("The account transfer has been recorded.", UserSteps.dialogMessage().trim());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle(Duration.ofSeconds(5));
        // The first message is compared after trim, so surrounding whitespace is tolerated there;
        // this second one must match exactly.
        assertEquals("The account transfer has been recorded.", UserSteps.dialogMessage());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the last dialog ends the wizard, and settling returns the activity that shows
        // next, which must be the overview carrying the answer in its notification.
        Activity overview = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(overview), overview instanceof PaymentsOverviewActivity);
        assertEquals("The account transfer has been recorded.",
                UserSteps.text(overview.findViewById(ViewIds.notificationMessage)));
    }

    /**
     * A new payment from the widget: a recipient from the list, the recipient form filled by the
     * address lookup of the IBAN, then amount, the beneficiary check and the domestic answer.
     */
    @Test
    public void domesticPaymentIsSentToARecipientFromTheList() {
        // The Payment widget opens the recipient list; row 0 is the first recipient, and tapping
        // it leads to the recipient form.
        Activity recipients = tapWidget(openPayments(), "Payment");
        assertTrue(String.valueOf(recipients), recipients instanceof PaymentSpecifyAccountForPaymentActivity);
        RecyclerView list = recipients.findViewById(ViewIds.recipient_list);
        assertTrue(UserSteps.showsText(list, "Peter Beispiel"));
        UserSteps.tapItem(phone, list, 0);
        Activity form = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(form), form instanceof PaymentSysaLioActivity);
        PaymentSysaLioBinding formViews = ((PaymentSysaLioActivity) form).binding;
        // The form's account section shows the recipient's IBAN in its input, grouped in blocks of
        // four, and the recipient section must already hold the looked-up street before the form
        // is submitted.
        assertEquals("CH93 0076 2011 6238 5295 7", UserSteps.text(formViews.accountSection.binding.passwordInput));
        assertTrue(UserSteps.showsText(formViews.recipientSection, "Werkstrasse"));
        UserSteps.tap(formViews.submitButton);

        Activity wizard = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(wizard), wizard instanceof PaymentWizardActivity);
        PaymentWizardActivity payment = (PaymentWizardActivity) wizard;
        assertEquals("Domestic payment", UserSteps.text(wizard.findViewById(ViewIds.toolbarTitle)));
        assertTrue(UserSteps.showsText(payment.binding.accountTo, "Elektrizitätswerk Muster AG"));
        assertEquals("17.12.2026", UserSteps.text(payment.binding.paymentExecutionDate.dateText));
        // another debit account: the list of accounts allowed to pay
        assertTrue(UserSteps.showsText(payment.binding.accountFrom, "Privatkonto"));
        // Tapping the debit account opens the same account-picker activity the transfer uses, here
        // titled for choosing a debit account.
        UserSteps.tap(payment.binding.accountFrom);
        Activity debit = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(debit), debit instanceof PaymentSpecifyAccountForAccountTransferActivity);
        assertEquals("Select debit account", UserSteps.text(debit.findViewById(ViewIds.toolbarTitle)));
        UserSteps.tapItem(phone, debit.findViewById(ViewIds.recycler_view), 5);
        // Identity with the earlier wizard instance proves that the choice returns to the existing
        // wizard instead of starting a new one, so the amount and recipient already set are kept.
        assertTrue(String.valueOf(phone.settle(Duration.ofSeconds(5))), phone.current() == payment);
        assertTrue(UserSteps.showsText(payment.binding.accountFrom, "Sparkonto"));
        UserSteps.type(payment.amountView.amountField, "120.50");
        UserSteps.tap(payment.bottomActions.getTwoTextsButton());
        phone.settle(Duration.ofSeconds(5));
        assertEquals("The domestic payment has been recorded.", UserSteps.dialogMessage().trim());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle(Duration.ofSeconds(5));
        assertEquals("The domestic payment has been recorded.", UserSteps.dialogMessage());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity overview = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(overview), overview instanceof PaymentsOverviewActivity);
        assertEquals("The domestic payment has been recorded.",
                UserSteps.text(overview.findViewById(ViewIds.notificationMessage)));
    }

    /** Leaving the credit account choice closes the wizard: the overview shows again. */
    @Test
    public void leavingTheFirstChoiceClosesTheWizard() {
        PaymentsOverviewActivity overview = openPayments();
        Activity accounts = tapWidget(overview, "Account transfer");
        assertTrue(String.valueOf(accounts), accounts instanceof PaymentSpecifyAccountForAccountTransferActivity);
        // phone.back() appears only in the failure message; the check is that the overview is in
        // front again after leaving the account picker.
        assertTrue(String.valueOf(phone.back()), phone.current() instanceof PaymentsOverviewActivity);
    }

    /** Amount rules: zero shows the code's message, zero and empty block sending, typing stops at the limit. */
    @Test
    public void badAmountsBlockSending() {
        PaymentWizardActivity wizard = accountTransferToSavings(openPayments());
        View confirm = wizard.bottomActions.getTwoTextsButton();
        // With no amount typed yet, the confirm button starts disabled.
        assertFalse(confirm.isEnabled());

        // A zero amount shows the notification with the zeroAmountError string and keeps confirm
        // disabled.
        UserSteps.type(wizard.amountView.amountField, "0");
        assertEquals(wizard.getString(app.resources.StringIds.zeroAmountError),
                UserSteps.text(wizard.amountNotification.findViewById(ViewIds.notificationMessage)));
        assertFalse(confirm.isEnabled());

        // Clearing the field hides the zero-amount notification, but an empty amount still keeps
        // confirm disabled.
        UserSteps.type(wizard.amountView.amountField, "");
        assertFalse(wizard.amountNotification.isShown());
        assertFalse(confirm.isEnabled());

        // keys typed one at a time: the integer part stops at nine digits
        TextView field = wizard.amountView.amountField;
        // append is called once per key so that the field's input handling runs for each
        // keystroke. Of the twelve digits only the first nine stay, giving "123456789"; the last
        // three keys are dropped.
        for (char key : "123456789012".toCharArray()) {
            // The field is checked before each key, so the test fails at the exact key where the
            // amount field stops showing.
            assertTrue(field.isShown());
            field.append(String.valueOf(key));
        }
        assertEquals("123456789", UserSteps.text(field));
        assertTrue(confirm.isEnabled());
        // The nine-digit amount is shown grouped with apostrophes by thousands and given two
        // decimals: "CHF 123'456'789.00".
        assertEquals("CHF 123'456'789.00", UserSteps.text(wizard.bottomActions.getTwoTextsButton().rightText));
    }

    /** Picks a recipient of the list and confirms the recipient form: the wizard shows. */
    private PaymentWizardActivity paymentTo(int recipient) {
        // The recipient argument is a zero-based row of the recipient list; the form is submitted
        // unchanged, so the type of the payment comes from the recipient alone.
        Activity recipients = tapWidget(openPayments(), "Payment");
        RecyclerView list = recipients.findViewById(ViewIds.recipient_list);
        UserSteps.tapItem(phone, list, recipient);
        Activity form = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(form), form instanceof PaymentSysaLioActivity);
        UserSteps.tap(((PaymentSysaLioActivity) form).binding.submitButton);
        Activity wizard = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(wizard), wizard instanceof PaymentWizardActivity);
        return (PaymentWizardActivity) wizard;
    }

    /**
     * Payment details of an international payment: a debit advice from the picker, the reference,
     * instructions to the bank and express go back to the wizard and show again.
     */
    @Test
    public void paymentDetailsKeepWhatWasChosen() {
        // The third recipient leads to an international payment, as the toolbar title asserts.
        PaymentWizardActivity wizard = paymentTo(2);
        assertEquals("International payment", UserSteps.text(wizard.findViewById(ViewIds.toolbarTitle)));
        UserSteps.tap(wizard.binding.drillDownItem);
        Activity details = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(details), details instanceof PaymentWizardDetailsActivity);
        PaymentWizardDetailsView view = details.findViewById(ViewIds.paymentWizardDetails);
        // Before any choice, the detail row shows the default debit advice text.
        assertEquals("Keine Avisierung", UserSteps.text(view.detailText));
        // a new international payment may be a wage payment, as an edited one may
        assertTrue(view.wagePaymentSwitch.isShown());

        UserSteps.tap(view.detailRow);
        phone.settle();
        WheelView wheel = details.findViewById(ViewIds.firstWheel);
        assertTrue(wheel.isShown());
        // Index 1 is the wheel's second entry; the select button applies it, and the detail text
        // then reads "Einzelavis".
        wheel.setCurrentItem(1);
        UserSteps.tap(details.findViewById(ViewIds.selectButton));
        phone.settle();
        assertEquals("Einzelavis", UserSteps.text(view.detailText));
        UserSteps.type(view.individualReferenceField.input, "Invoice 4711");
        assertEquals(details.getString(app.resources.StringIds.bank_instructions_header),
                UserSteps.text(view.bankInstructionsField.header));
        UserSteps.type(view.bankInstructionsField.input, "Urgent");
        assertEquals(details.getString(app.resources.StringIds.express_payment_label),
                UserSteps.text(view.expressPaymentSwitch.label));
        UserSteps.tap(view.expressPaymentSwitch.toggle);
        // Confirming the details returns to the wizard that opened them, so the same wizard can
        // open them again.
        UserSteps.tap(detailsConfirm(details));
        assertTrue(String.valueOf(phone.settle()), phone.current() instanceof PaymentWizardActivity);

        // A freshly opened details screen must show the advice, reference, instructions and
        // express choice made before, so the values have to survive closing the first details
        // screen.
        UserSteps.tap(wizard.binding.drillDownItem);
        details = phone.settle(Duration.ofSeconds(5));
        view = details.findViewById(ViewIds.paymentWizardDetails);
        assertEquals("Einzelavis", UserSteps.text(view.detailText));
        assertEquals("Invoice 4711", UserSteps.text(view.individualReferenceField.input));
        assertEquals("Urgent", UserSteps.text(view.bankInstructionsField.input));
        assertTrue(view.expressPaymentSwitch.toggle.isChecked());
    }

    /**
     * Casts the bottom actions view of the details screen to get its confirm button; a view of
     * another type under that id fails here with a ClassCastException.
     */
    private static View detailsConfirm(Activity details) {
        return ((com.albedor.android.mbanking.base.views.buttons.BottomActionsView)
                details.findViewById(ViewIds.bottomActions)).getTwoTextsButton();
    }

    /** Opening precondition: without the right to transact, the payment widget shows the code's message. */
    @Test
    public void paymentNeedsTheRightToTransact() {
        PaymentsOverviewActivity overview = openPayments();
        // The flag is cleared on the session after the overview was built, so the test requires
        // the widget to check the permission at tap time.
        SessionDataAccessor.getGeneralPermissions().setTransactionAllowed(false);
        Activity after = tapWidget(overview, "Payment");
        // When the check fails, no new screen opens: the overview stays in front and shows a
        // dialog instead.
        assertTrue(String.valueOf(after), after instanceof PaymentsOverviewActivity);
        assertEquals(overview.getString(app.resources.StringIds2.transactionsNotAllowedMessage), UserSteps.dialogMessage());
    }

    /** Opening precondition: a transfer needs two accounts, one to debit and one to credit. */
    @Test
    public void accountTransferNeedsTwoAccounts() {
        PaymentsOverviewActivity overview = openPayments();
        // Clearing the debit-transfer flag on every account leaves none to debit, so the
        // two-account precondition fails on the tap.
        for (com.albedor.android.mbanking.base.service.model.AccountPermissions account
                : SessionDataAccessor.getPermissionsResponse().getAccountPermissions()) {
            account.setAllowedDebitAccountTransfer(false);
        }
        Activity after = tapWidget(overview, "Account transfer");
        assertTrue(String.valueOf(after), after instanceof PaymentsOverviewActivity);
        assertEquals(overview.getString(app.resources.StringIds.accountTransferNotAllowed), UserSteps.dialogMessage());
    }
}
