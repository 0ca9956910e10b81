/*
 * Robolectric tests that drive the notification settings the way a user would. Each test logs into
 * the demo, reaches NotificationsActivity through the settings list, then taps, types and calls
 * phone.settle() before it asserts on what the screen shows. Views are found by their visible text
 * through shown, row and switchOf: these walk up from a label to its RecyclerView item and then
 * down to that item's switch or amount field. A change counts as saved when the screen shows its
 * confirmation text, and a refusal when the error text shows instead.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.ui.NotificationsTermsActivity;
import com.albedor.android.mbanking.feature.settings.SettingsActivity;
import com.bcge.android.mbanking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.FeatureScreen;
import app.resources.StringIds;
import app.resources.ViewIds;
import host.Phone;

/**
 * The notification settings (settings → Notifications, once push is registered for the chosen
 * environment): channels and devices, the notification terms, the topics and their accounts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NotificationSettingsTest {

    /**
     * JUnit 4 creates a new instance of the test class for each test method, so every test starts
     * with its own Phone.
     */
    private final Phone phone = new Phone();

    /** Logs into the demo in the production environment and opens settings → Notifications. */
    private NotificationsActivity openNotificationSettings() {
        FeatureScreen feature = UserSteps.demoLoginInEnvironment(phone, 1);
        Activity settings = UserSteps.openFromMenu(phone, feature, feature.getString(StringIds.settings));
        RecyclerView rows = settings.findViewById(androidx.preference.R.id.recycler_view);
        // getChildAt only sees the rows the RecyclerView has laid out, so this taps the last
        // laid-out preference row, which these tests expect to be Notifications.
        UserSteps.tap(rows.getChildAt(rows.getChildCount() - 1));
        // The cast throws ClassCastException if the tap led to any other screen, so a wrong path
        // fails the test at its first step.
        return (NotificationsActivity) phone.settle();
    }

    private static TextView shown(Activity screen, String text) {
        TextView view = UserSteps.shownText(screen.getWindow().getDecorView(), text);
        // Asserting here, with the text in the message, makes a missing label fail at once with
        // its wording instead of a NullPointerException at a later tap.
        assertTrue(text + " does not show", view != null);
        return view;
    }

    /** The row of a shown list that holds the shown text. */
    private static View row(Activity screen, String text) {
        View view = shown(screen, text);
        // The loop stops at the view whose direct parent is the RecyclerView, which is the list
        // item, so callers can search the whole row for its buttons and inputs. The text must sit
        // inside a RecyclerView, or the walk leaves the view hierarchy and fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void channelsAndOtherDevicesShowOneIsRemovedAndThisDeviceRegistersAfterTheTerms() {
        NotificationsActivity screen = openNotificationSettings();
        // The switch carries its own label, so the view found by that text can be cast to
        // CompoundButton and toggled directly.
        CompoundButton push = (CompoundButton) shown(screen, "Push notifications");
        // Push starts unchecked, so the tap further down switches it on and has to pass through
        // the terms.
        assertFalse(push.isChecked());
        shown(screen, "SMS");
        shown(screen, "E-mail");
        // the other devices of this app; this phone and the other app's device are not listed
        View pixel = row(screen, "Google Pixel 8");
        shown(screen, "Another device of the same model");
        shown(screen, "Samsung Galaxy S23");
        // These use shownText directly rather than shown, because shown would fail on text that is
        // meant to be absent.
        assertNull(UserSteps.shownText(screen.getWindow().getDecorView(), "Apple iPhone 15"));
        assertNull(UserSteps.shownText(screen.getWindow().getDecorView(), "Google Pixel 7"));

        // the confirmed device goes, the other ones stay
        UserSteps.tap(pixel.findViewById(ViewIds.actionButton));
        phone.settle();
        // The removal asks for confirmation first, and the dialog names the device of the tapped
        // row.
        assertEquals("Remove Google Pixel 8 from push notifications?", UserSteps.dialogMessage());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        shown(screen, "The device no longer receives push notifications.");
        shown(screen, "Samsung Galaxy S23");
        shown(screen, "Google Pixel 8");
        assertNull(UserSteps.shownText(screen.getWindow().getDecorView(), "Another device of the same model"));

        // Switching push on does not toggle it at once. The tap opens NotificationsTermsActivity,
        // and only accepting there checks the switch and saves.
        UserSteps.tap(push);
        Activity terms = phone.settle();
        assertTrue(String.valueOf(terms), terms instanceof NotificationsTermsActivity);
        UserSteps.tap(terms.findViewById(ViewIds.positive_button));
        phone.settle();
        shown(screen, "Your notification settings have been saved.");
        assertTrue(push.isChecked());
        // Java evaluates the message argument first, so a failure names the screen shown before
        // back() was pressed. Going back from the notifications must land on SettingsActivity.
        assertTrue(String.valueOf(phone.current()), phone.back() instanceof SettingsActivity);
    }

    @Test
    public void smsIsSwitchedOnOnlyOnceTheTermsAreAcceptedAndSavesAValidMobileNumber() {
        NotificationsActivity screen = openNotificationSettings();
        // SMS follows the same flow as push: the switch only stays on after the terms are
        // accepted.
        CompoundButton sms = (CompoundButton) shown(screen, "SMS");

        // declined with its button, or left with back: the switch goes off again
        UserSteps.tap(sms);
        NotificationsTermsActivity terms = (NotificationsTermsActivity) phone.settle();
        shown(terms, "Accept the terms");
        shown(terms, "Notification terms");
        // The terms are loaded into the WebView as data. The shadow's last loadDataWithBaseURL
        // call exposes that HTML, which must mention push notifications.
        assertTrue(shadowOf(terms.binding.webView).getLastLoadDataWithBaseURL().data.contains("Push notifications"));
        UserSteps.tap(terms.findViewById(R.id.negative_button));
        // assertSame proves that both ways out of the terms, the decline button and back, return
        // to the very same NotificationsActivity instance rather than a new one.
        assertSame(screen, phone.settle());
        assertFalse(sms.isChecked());
        UserSteps.tap(sms);
        phone.settle();
        assertSame(screen, phone.back());
        assertFalse(sms.isChecked());
        // While SMS is off, the mobile number field is not shown.
        assertFalse(screen.findViewById(R.id.notificationsPhoneInput).isShown());

        // accepted: the mobile number shows, and only a valid one is saved
        UserSteps.tap(sms);
        // The terms screen returned by settle is used straight away. Accepting it leaves SMS
        // checked and the number field available.
        UserSteps.tap(phone.settle().findViewById(ViewIds.positive_button));
        assertSame(screen, phone.settle());
        assertTrue(sms.isChecked());
        TextView number = screen.findViewById(R.id.notificationsPhoneInput);
        View save = screen.findViewById(R.id.notificationsPhoneSave);
        // Worked case: the five digits of 12345 are rejected with the validation message and no
        // save. The ten-digit, space-separated 079 123 45 67 then clears the message and saves.
        UserSteps.type(number, "12345");
        UserSteps.tap(save);
        phone.settle();
        shown(screen, "Please enter a valid mobile number.");
        UserSteps.type(number, "079 123 45 67");
        UserSteps.tap(save);
        phone.settle();
        assertNull(UserSteps.shownText(screen.getWindow().getDecorView(), "Please enter a valid mobile number."));
        shown(screen, "Your notification settings have been saved.");
    }

    /** Opens the topics tab and taps a topic. */
    private Activity openTopic(NotificationsActivity screen, String topic) {
        // The tap goes to the parent of the Topics label, the view that holds it. The topic itself
        // is then tapped on its label.
        UserSteps.tap((View) shown(screen, "Topics").getParent());
        phone.settle();
        UserSteps.tap(shown(screen, topic));
        // Returns the screen the topic opens: either a list of switches, or a further list of
        // accounts or depots.
        return phone.settle();
    }

    /** The switch in the row of the shown label. */
    private static CompoundButton switchOf(Activity screen, String label) {
        View row = row(screen, label);
        // A row carries either a topicSwitch or a topicAmountSwitch, and the first id is tried
        // first. If a row has neither, the result is null and the caller's isChecked or tap fails.
        View topic = row.findViewById(R.id.topicSwitch);
        return (CompoundButton) (topic != null ? topic : row.findViewById(R.id.topicAmountSwitch));
    }

    @Test
    public void paymentTopicsShowTheirSwitchesAndSaveAChange() {
        Activity topics = openTopic(openNotificationSettings(), "Payments");
        // In the demo data, Order cancelled starts on and Payment to approve starts off.
        assertTrue(switchOf(topics, "Order cancelled").isChecked());
        CompoundButton visa = switchOf(topics, "Payment to approve");
        assertFalse(visa.isChecked());
        UserSteps.tap(visa);
        phone.settle();
        // The switch is looked up again after settle, so the check reads the row as shown after
        // the save and not the earlier view reference.
        assertTrue(switchOf(topics, "Payment to approve").isChecked());
        shown(topics, "Your notification settings have been saved.");
    }

    /** Opens an account's topics: Topics tab, Assets, the account. */
    private Activity openAccountTopics(String account) {
        Activity accounts = openTopic(openNotificationSettings(), "Assets");
        // row() walks up to the account's list item, so the tap lands on the whole row.
        UserSteps.tap(row(accounts, account));
        return phone.settle();
    }

    @Test
    public void anAccountsTopicsShowItsAliasAndThresholdsAndSaveANewThreshold() {
        Activity topics = openAccountTopics("Savings (Savings account)");
        // The account screen opens with its alias in aliasInput, and each threshold row has its
        // own amount_input.
        assertEquals("Household", UserSteps.text(topics.findViewById(R.id.aliasInput)));
        assertTrue(switchOf(topics, "Balance below").isChecked());
        assertEquals("500", UserSteps.text(row(topics, "Balance below").findViewById(R.id.amount_input)));
        CompoundButton above = switchOf(topics, "Balance above");
        assertFalse(above.isChecked());
        UserSteps.tap(above);
        phone.settle();
        // The amount field is fetched only after the switch is on and the screen has settled. The
        // saved message is expected only after pressDone on that field.
        TextView amount = row(topics, "Balance above").findViewById(R.id.amount_input);
        UserSteps.type(amount, "250");
        UserSteps.pressDone(amount);
        phone.settle();
        shown(topics, "Your notification settings have been saved.");
        assertTrue(switchOf(topics, "Balance above").isChecked());
    }

    @Test
    public void anEmptyThresholdIsRefusedWithTheCodesMessage() {
        Activity topics = openAccountTopics("Savings (Savings account)");
        UserSteps.tap(switchOf(topics, "Balance above"));
        phone.settle();
        TextView amount = row(topics, "Balance above").findViewById(R.id.amount_input);
        // typeIn with an empty string leaves the field empty. Submitting it shows the error and no
        // saved message.
        UserSteps.typeIn(amount, "");
        UserSteps.pressDone(amount);
        phone.settle();
        shown(topics, "Please enter an amount greater than zero.");
        assertNull(UserSteps.shownText(topics.getWindow().getDecorView(), "Your notification settings have been saved."));
        // the alias, untouched, is not at fault; a valid amount then clears the message
        assertNull(UserSteps.shownText(topics.getWindow().getDecorView(), "This alias is already in use."));
        // A positive amount, 1500, is accepted: the saved message shows and the earlier error is
        // gone.
        UserSteps.typeIn(amount, "1500");
        UserSteps.pressDone(amount);
        phone.settle();
        shown(topics, "Your notification settings have been saved.");
        assertNull(UserSteps.shownText(topics.getWindow().getDecorView(), "Please enter an amount greater than zero."));
        // a zero with decimals is refused too
        UserSteps.typeIn(amount, "0.00");
        UserSteps.pressDone(amount);
        phone.settle();
        // 0.00, a lone decimal point and the empty field all end in the same error message.
        shown(topics, "Please enter an amount greater than zero.");
        // and so is a decimal point alone
        UserSteps.typeIn(amount, ".");
        UserSteps.pressDone(amount);
        phone.settle();
        shown(topics, "Please enter an amount greater than zero.");
    }

    @Test
    public void aThresholdIsTakenAfterATenCharacterAlias() {
        Activity topics = openAccountTopics("Savings (Savings account)");
        TextView alias = topics.findViewById(R.id.aliasInput);
        // Holidays26 is ten characters long. It is submitted first with pressDone, and only then
        // is the threshold switched on and set.
        UserSteps.type(alias, "Holidays26");
        UserSteps.pressDone(alias);
        phone.settle();
        UserSteps.tap(switchOf(topics, "Balance above"));
        phone.settle();
        TextView amount = row(topics, "Balance above").findViewById(R.id.amount_input);
        UserSteps.typeIn(amount, "250");
        UserSteps.pressDone(amount);
        phone.settle();
        // This test checks the threshold only by the absence of the error and by the switch
        // staying on, not by the saved message.
        assertNull(UserSteps.shownText(topics.getWindow().getDecorView(), "Please enter an amount greater than zero."));
        assertTrue(switchOf(topics, "Balance above").isChecked());
    }

    @Test
    public void theTradingTopicsListTheDepotsByOwnerAndOneIsPickedAndRenamed() {
        Activity depots = openTopic(openNotificationSettings(), "Trading");
        // The trading list holds the custody accounts; the savings account from the assets list
        // does not appear here.
        shown(depots, "Securities (Custody account)");
        assertNull(UserSteps.shownText(depots.getWindow().getDecorView(), "Savings (Savings account)"));
        // the owner's row folds its depots away and out again
        UserSteps.tap(row(depots, "Anna Muster"));
        phone.settle();
        assertNull(UserSteps.shownText(depots.getWindow().getDecorView(), "Securities (Custody account)"));
        // A second tap on the owner row unfolds the depots again, so that the Pillar 3a row can be
        // tapped.
        UserSteps.tap(row(depots, "Anna Muster"));
        phone.settle();
        UserSteps.tap(row(depots, "Pillar 3a (Retirement custody account)"));
        Activity topics = phone.settle();
        TextView alias = topics.findViewById(R.id.aliasInput);
        // The chosen depot opens with alias Shares, buy executions on and sell executions off.
        // Renaming it to Pension and pressing done saves the change.
        assertEquals("Shares", UserSteps.text(alias));
        assertTrue(switchOf(topics, "Buy order executed").isChecked());
        assertFalse(switchOf(topics, "Sell order executed").isChecked());
        UserSteps.type(alias, "Pension");
        UserSteps.pressDone(alias);
        phone.settle();
        shown(topics, "Your notification settings have been saved.");
    }
}
