package com.albedor.android.mbanking.feature.payments.standing_orders.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.base.picker_view.lib.WheelView;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioActivity;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrdersResponse;
import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderSuspendView;
import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderView;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.payments3.StandingOrdersLoadCallback;
import app.resources.ViewIds;
import host.Phone;

/**
 * Standing orders from the start in demo mode: the overview, a new one through the payment wizard,
 * and editing, suspending and deleting one of the overview.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StandingOrdersTest {

    private final Phone phone = new Phone();

    /** Logs into the demo and opens the payments feature. */
    private Activity openPayments() {
        Activity payments = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        assertTrue(String.valueOf(payments), payments instanceof PaymentsOverviewActivity);
        return payments;
    }

    /** The payments overview's Standing orders row: the standing orders show. */
    private StandingOrdersOverviewActivity openStandingOrders() {
        ListView rows = openPayments().findViewById(ViewIds.featureList);
        UserSteps.tapRow(UserSteps.childShowing(rows, "Standing orders"));
        Activity overview = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(overview), overview instanceof StandingOrdersOverviewActivity);
        return (StandingOrdersOverviewActivity) overview;
    }

    /** Taps the standing order of the overview that shows {@code name}: the wizard shows it. */
    private PaymentWizardActivity openStandingOrder(String name) {
        RecyclerView list = openStandingOrders().findViewById(ViewIds.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            phone.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (UserSteps.showsText(row, name)) {
                UserSteps.tap(row);
                Activity wizard = phone.settle(Duration.ofSeconds(5));
                assertTrue(String.valueOf(wizard), wizard instanceof PaymentWizardActivity);
                return (PaymentWizardActivity) wizard;
            }
        }
        throw new AssertionError("no standing order " + name);
    }

    /** A new domestic payment to the first recipient of the list, its standing order switched on. */
    private PaymentWizardActivity newStandingOrder() {
        RecyclerView widgets = openPayments().findViewById(app.R.id.pymnt_widget_recycler_view);
        UserSteps.tap(UserSteps.childShowing(widgets, "Payment"));
        Activity recipients = phone.settle(Duration.ofSeconds(5));
        UserSteps.tapItem(phone, recipients.findViewById(ViewIds.recipient_list), 0);
        Activity form = phone.settle(Duration.ofSeconds(5));
        UserSteps.tap(((PaymentSysaLioActivity) form).binding.submitButton);
        PaymentWizardActivity wizard = (PaymentWizardActivity) phone.settle(Duration.ofSeconds(5));
        assertFalse(wizard.binding.standingOrderView.startDateView.isShown());
        UserSteps.tap(wizard.binding.standingOrderSwitch.standingOrderSwitch);
        phone.settle();
        return wizard;
    }

    /** Turns the shown wheel to {@code index} and taps its select button. */
    private void pickWheel(Activity screen, int index) {
        phone.settle();
        WheelView wheel = screen.findViewById(ViewIds.firstWheel);
        assertTrue(wheel.isShown());
        wheel.setCurrentItem(index);
        UserSteps.tap(screen.findViewById(ViewIds.selectButton));
        phone.settle();
    }

    /** Taps a date row and picks the date in its date picker. */
    private void pickDate(View row, int year, int month, int day) {
        UserSteps.tap(row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.getDatePicker().updateDate(year, month - 1, day);
        UserSteps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        phone.settle();
    }

    /** Confirms the wizard: the check answer, then the stored answer; the screen it returns to. */
    private Activity confirm(PaymentWizardActivity wizard, String answer) {
        UserSteps.tap(wizard.bottomActions.getTwoTextsButton());
        phone.settle(Duration.ofSeconds(5));
        assertEquals(answer, UserSteps.dialogMessage().trim());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle(Duration.ofSeconds(5));
        assertEquals(answer, UserSteps.dialogMessage().trim());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        return phone.settle(Duration.ofSeconds(5));
    }

    private static String shownMessage(Activity screen) {
        return UserSteps.text(screen.findViewById(ViewIds.notificationMessage));
    }

    /**
     * A day's section title as the list words it on the day the test runs: today, yesterday, or
     * the weekday and date, with the year only when it is not this year.
     */
    private static String dayTitle(String isoDay) {
        LocalDate day = LocalDate.parse(isoDay);
        LocalDate today = LocalDate.now();
        if (day.equals(today)) {
            return "Today";
        }
        if (day.equals(today.minusDays(1))) {
            return "Yesterday";
        }
        String pattern = day.getYear() == today.getYear() ? "EEEE, MMMM d" : "EEEE, MMMM d, yyyy";
        return day.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    /** The overview lists the standing orders by next execution with recipient and amount. */
    @Test
    public void overviewListsTheStandingOrders() throws Exception {
        StandingOrdersOverviewActivity overview = openStandingOrders();
        RecyclerView list = overview.findViewById(ViewIds.recycler_view);
        String[][] rows = {{dayTitle("2026-12-18"), "Sparkonto", "200.00"},
                {dayTitle("2026-12-31"), "Versicherung Muster AG", "312.40"},
                {dayTitle("2027-01-01"), "Hausverwaltung Muster AG", "1'850.00"},
                {dayTitle("2027-06-15"), "Ferienhaus Bodensee GmbH", "EUR 900.00"}};
        assertEquals(8, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            list.scrollToPosition(2 * i + 1);
            phone.settle();
            assertEquals(rows[i][0], UserSteps.text(list.findViewHolderForAdapterPosition(2 * i).itemView.findViewById(ViewIds.sectionTitle)));
            View row = list.findViewHolderForAdapterPosition(2 * i + 1).itemView;
            assertEquals(rows[i][1], UserSteps.text(row.findViewById(ViewIds.topLeftText)));
            assertEquals(rows[i][2], UserSteps.text(row.findViewById(ViewIds.topRightText)));
        }

        // an IPI standing order without an amount of its own shows its payment's amount
        new StandingOrdersLoadCallback(overview, overview).onSuccess(new Persister().read(StandingOrdersResponse.class,
                "<getStandingOrdersResponse><state>OK</state><standingOrders><standingOrderWithPayment>"
                + "<standingOrder orderId=\"700000005\" status=\"Active\" beneficiary=\"Hotel Alpina GmbH, Bludenz\" nextExecutionDate=\"2027-01-12+0100\"/>"
                + "<paymentOrder orderId=\"300000215\" paymentId=\"400000215\"><ipiPayment debitAccountId=\"100000003\" paymentKind=\"IPI\" charges=\"1\">"
                + "<amount amount=\"410.00\" currency=\"EUR\"/><executionDate><executionDate>2027-01-12+0100</executionDate></executionDate>"
                + "<beneficiaryAccount ibanValue=\"AT611904300234573201\"/></ipiPayment></paymentOrder>"
                + "</standingOrderWithPayment></standingOrders></getStandingOrdersResponse>"));
        phone.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hotel Alpina GmbH", UserSteps.text(row.findViewById(ViewIds.topLeftText)));
        assertEquals("EUR 410.00", UserSteps.text(row.findViewById(ViewIds.topRightText)));
    }

    /**
     * A new standing order: the switch fills the form from the payment, another periodicity,
     * execute-on day and ending are picked, and the domestic standing order answer shows.
     */
    @Test
    public void newStandingOrderIsSent() {
        PaymentWizardActivity wizard = newStandingOrder();
        StandingOrderView form = wizard.binding.standingOrderView;
        assertEquals("17.12.2026", UserSteps.text(form.startDateView.dateText));
        assertEquals("Monatlich", UserSteps.text(form.periodicityView.valueView));
        assertEquals("17", UserSteps.text(form.executeOnView.valueView));
        assertEquals("No end date", UserSteps.text(form.endingTypeView.valueView));
        assertEquals("Ausführung am vorhergehenden Bankwerktag", UserSteps.text(form.nonWorkingDaysView.valueView));

        UserSteps.tap(form.periodicityView.container);
        pickWheel(wizard, 4);
        assertEquals("Vierteljährlich", UserSteps.text(form.periodicityView.valueView));
        UserSteps.tap(form.executeOnView.container);
        pickWheel(wizard, 30);
        assertEquals("Last day of the month", UserSteps.text(form.executeOnView.valueView));
        UserSteps.tap(form.endingTypeView.container);
        pickWheel(wizard, 2);
        assertEquals("Number of executions", UserSteps.text(form.endingTypeView.valueView));
        UserSteps.type(form.numberOfExecutionsView.numberField, "8");
        UserSteps.tap(form.nonWorkingDaysView.container);
        pickWheel(wizard, 1);
        assertEquals("Ausführung am nachfolgenden Bankwerktag", UserSteps.text(form.nonWorkingDaysView.valueView));

        UserSteps.type(wizard.amountView.amountField, "95");
        Activity payments = confirm(wizard, "The domestic standing order has been recorded.");
        assertTrue(String.valueOf(payments), payments instanceof PaymentsOverviewActivity);
        assertEquals("The domestic standing order has been recorded.", shownMessage(payments));
    }

    /** Editing one: its data shows, a changed amount is sent as an edit, the overview shows the answer. */
    @Test
    public void standingOrderIsEdited() {
        PaymentWizardActivity wizard = openStandingOrder("Sparkonto");
        StandingOrderView form = wizard.binding.standingOrderView;
        assertTrue(wizard.binding.standingOrderSwitch.standingOrderSwitch.isChecked());
        assertEquals("18.12.2026", UserSteps.text(form.startDateView.dateText));
        assertEquals("Wöchentlich", UserSteps.text(form.periodicityView.valueView));
        assertEquals("Friday", UserSteps.text(form.executeOnView.valueView));
        assertEquals("Number of executions", UserSteps.text(form.endingTypeView.valueView));
        assertEquals("52", UserSteps.text(form.numberOfExecutionsView.numberField));
        assertEquals("200.00", UserSteps.text(wizard.amountView.amountField));

        UserSteps.type(wizard.amountView.amountField, "250");
        Activity overview = confirm(wizard, "The account transfer standing order has been changed.");
        assertTrue(String.valueOf(overview), overview instanceof StandingOrdersOverviewActivity);
        assertEquals("The account transfer standing order has been changed.", shownMessage(overview));
    }

    /** Suspending one: the switch shows the suspension from the next execution, sent as an edit. */
    @Test
    public void standingOrderIsSuspended() {
        PaymentWizardActivity wizard = openStandingOrder("Hausverwaltung");
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Hausverwaltung Muster AG"));
        StandingOrderSuspendView suspend = wizard.binding.standingOrderView.suspendView;
        assertFalse(suspend.switchView.isSwitchChecked());
        assertFalse(suspend.startDateView.isShown());
        UserSteps.tap(suspend.switchView.standingOrderSwitch);
        phone.settle();
        assertEquals("01.01.2027", UserSteps.text(suspend.startDateView.dateText));
        assertEquals("No end date", UserSteps.text(suspend.endingTypeView.valueView));
        assertFalse(suspend.untilView.isShown());
        UserSteps.tap(suspend.endingTypeView.container);
        pickWheel(wizard, 1);
        pickDate(suspend.untilView.container, 2027, 3, 31);
        assertEquals("31.03.2027", UserSteps.text(suspend.untilView.dateText));

        Activity overview = confirm(wizard, "The domestic standing order has been changed.");
        assertTrue(String.valueOf(overview), overview instanceof StandingOrdersOverviewActivity);
        assertEquals("The domestic standing order has been changed.", shownMessage(overview));
    }

    /** Deleting one: asked, then the cancel request's answer shows on the overview. */
    @Test
    public void standingOrderIsDeleted() {
        PaymentWizardActivity wizard = openStandingOrder("Versicherung");
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Versicherung Muster AG"));
        TextView delete = wizard.bottomActions.bottomButton;
        assertEquals("Cancel payment", UserSteps.text(delete));
        UserSteps.tap(delete);
        assertEquals("Do you want to cancel this payment?", UserSteps.dialogMessage());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // the answer shows for a few seconds
        Activity overview = phone.settle();
        assertTrue(String.valueOf(overview), overview instanceof StandingOrdersOverviewActivity);
        assertEquals("The standing order has been deleted.", shownMessage(overview));
    }

    /**
     * Periodicity rules: a weekly order executes on a weekday, a monthly kind on the start date's
     * day (the 31st as the month's last day), a daily one offers no execute-on choice.
     */
    @Test
    public void executeOnFollowsThePeriodicity() {
        PaymentWizardActivity wizard = newStandingOrder();
        StandingOrderView form = wizard.binding.standingOrderView;
        UserSteps.tap(form.periodicityView.container);
        pickWheel(wizard, 1);
        assertEquals("Wöchentlich", UserSteps.text(form.periodicityView.valueView));
        assertEquals("Monday", UserSteps.text(form.executeOnView.valueView));
        UserSteps.tap(form.executeOnView.container);
        pickWheel(wizard, 3);
        assertEquals("Thursday", UserSteps.text(form.executeOnView.valueView));

        UserSteps.tap(form.periodicityView.container);
        pickWheel(wizard, 0);
        assertEquals("17", UserSteps.text(form.executeOnView.valueView));
        pickDate(form.startDateView.container, 2027, 1, 31);
        assertEquals("Last day of the month", UserSteps.text(form.executeOnView.valueView));

        UserSteps.tap(form.periodicityView.container);
        pickWheel(wizard, 7);
        assertEquals("Täglich", UserSteps.text(form.periodicityView.valueView));
        assertFalse(form.executeOnView.valueView.isShown());
        assertTrue(wizard.bottomActions.getTwoTextsButton().isShown());
    }

    /**
     * Date rules: the last execution moves up to a later first one, no past start date can be
     * picked, and a suspension that began in the past shows the code's message.
     */
    @Test
    public void invalidDatesAreCorrected() {
        PaymentWizardActivity wizard = openStandingOrder("Ferienhaus");
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Ferienhaus Bodensee GmbH"));
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(new Date());
        StandingOrderSuspendView suspend = wizard.binding.standingOrderView.suspendView;
        assertTrue(suspend.switchView.isSwitchChecked());
        assertEquals("01.12.2026", UserSteps.text(suspend.startDateView.dateText));
        assertEquals("31.03.2027", UserSteps.text(suspend.untilView.dateText));
        assertEquals("The start date must not be before " + today + ".",
                UserSteps.text(suspend.startDateView.notificationView.findViewById(ViewIds.notificationMessage)));

        StandingOrderView form = wizard.binding.standingOrderView;
        UserSteps.tap(form.endingTypeView.container);
        pickWheel(wizard, 1);
        pickDate(form.untilView.container, 2027, 12, 31);
        assertEquals("31.12.2027", UserSteps.text(form.untilView.dateText));
        pickDate(form.startDateView.container, 2028, 2, 15);
        assertEquals("15.02.2028", UserSteps.text(form.startDateView.dateText));
        assertEquals("15.02.2028", UserSteps.text(form.untilView.dateText));

        // the pickers offer no earlier day: the start from today, the end from the start
        assertEquals(today, pickerMinimum(form.startDateView.container));
        assertEquals("15.02.2028", pickerMinimum(form.untilView.container));
    }

    /** Taps a date row: the first day its date picker offers; the picker is closed again. */
    private String pickerMinimum(View row) {
        UserSteps.tap(row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        String minimum = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(new Date(picker.getDatePicker().getMinDate()));
        UserSteps.tap(picker.getButton(DialogInterface.BUTTON_NEGATIVE));
        phone.settle();
        return minimum;
    }
}
