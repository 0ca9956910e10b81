package com.albedor.android.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.base.FeatureScreen;
import app.resources.ViewIds;
import host.Phone;

/**
 * The steps a user takes from the app's start, shared by the tests. A user acts only on what
 * shows: taps and typing go to shown views, and texts are read from shown views.
 */
public final class UserSteps {

    private UserSteps() {
    }

    /** Taps a view that shows and can be tapped. */
    public static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is disabled", view.isEnabled());
        view.performClick();
    }

    /** Taps into a field that shows: it takes the focus, as under a finger. */
    public static void tapInto(View field) {
        assertTrue(field + " is not shown", field.isShown());
        assertTrue(field + " is disabled", field.isEnabled());
        field.requestFocus();
    }

    /** Taps the shown child of {@code group} that shows {@code text}. */
    public static void tapChildShowing(ViewGroup group, String text) {
        tap(childShowing(group, text));
    }

    /** Types into a field that shows. */
    public static void type(TextView field, String text) {
        assertTrue(field + " is not shown", field.isShown());
        assertTrue(field + " is disabled", field.isEnabled());
        field.setText(text);
    }

    /** Taps a text field that shows, which takes the focus, and types into it. */
    public static void typeIn(TextView field, String text) {
        assertTrue(field + " is not shown", field.isShown());
        assertTrue(field + " takes no focus", field.requestFocus());
        field.setText(text);
    }

    /** Presses the keyboard's Done key in a field that shows. */
    public static void pressDone(TextView field) {
        assertTrue(field + " is not shown", field.isShown());
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }

    /** Presses the keyboard's action key (search, done) while typing into a field that shows. */
    public static void pressKeyboardAction(TextView field) {
        assertTrue(field + " is not shown", field.isShown());
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /** The text of a view that shows. */
    public static String text(TextView view) {
        assertTrue(view + " is not shown", view.isShown());
        return view.getText().toString();
    }

    /** Whether a shown text view under {@code view} holds {@code text}. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /** Scrolls a list to an item and taps it. */
    public static void tapItem(Phone phone, RecyclerView list, int position) {
        list.scrollToPosition(position);
        phone.settle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Pulls a shown view down with a finger and lets go (pull to refresh). */
    public static void pullDown(View view) {
        assertTrue(view + " is not shown", view.isShown());
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 0, 0));
        for (int y = 40; y <= 600; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 640, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /** Scrolls a list view to an item and taps it. */
    public static void tapListItem(Phone phone, ListView list, int position) {
        list.setSelection(position);
        phone.settle();
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(item + " is not shown", item != null && item.isShown());
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /** Scrolls a shown list view through its rows (footers too) to the first that shows {@code text}; null if none. */
    public static View listRow(Phone phone, ListView list, String text) {
        assertTrue(list + " is not shown", list.isShown());
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            phone.settle();
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (row != null && showsText(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** Opens the fly-in menu with the home button and taps its row with the given title. */
    public static Activity openFromMenu(Phone phone, Activity screen, String title) {
        tapHome(screen);
        phone.settle();
        View row = listRow(phone, ((FeatureScreen) screen).flyInMenu.listView, title);
        assertTrue("the menu shows no " + title, row != null);
        tapRow(row);
        return phone.settle();
    }

    /** Taps the toolbar's home button. */
    public static void tapHome(Activity activity) {
        Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no home button shows");
    }

    /** The shown text view under {@code root} whose text is {@code text}, null if none shows. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the open fly-in menu that shows {@code title}. */
    public static View menuRow(FeatureScreen screen, String title) {
        return childShowing(screen.flyInMenu.findViewById(ViewIds.menu_list), title);
    }

    /** The shown child of {@code list} (a list's row, a recycler's item) that shows {@code text}. */
    public static View childShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no shown item shows " + text);
    }

    /** Taps a shown row of a list view (its item click). */
    public static void tapRow(View row) {
        assertTrue(row + " is not shown", row.isShown());
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps the shown row of a list (such as the fly-in menu's) that shows this text. */
    public static void tapRow(ListView list, String text) {
        tapRow(childShowing(list, text));
    }

    /** Taps a shown spinner and, in the list it opens (a dialog or a drop-down), the entry that shows {@code text}. */
    public static void pick(Phone phone, android.widget.Spinner spinner, String text) {
        tap(spinner);
        phone.settle();
        Object popup = ReflectionHelpers.getField(spinner, "mPopup");
        ListView entries = popup instanceof ListPopupWindow ? ((ListPopupWindow) popup).getListView()
                : ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View entry = listRow(phone, entries, text);
        assertTrue("the spinner offers no " + text, entry != null);
        tapRow(entry);
        phone.settle();
    }

    /** Taps a button of the dialog showing. */
    public static void tapDialogButton(int button) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** The text of this button of the dialog showing. */
    public static String dialogButton(int button) {
        return text(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** Sends the wizard's payment; its answer, confirmed twice, shows on the payments overview. */
    public static void sendPaymentAndExpect(Phone phone, PaymentWizardActivity wizard, String message) {
        tap(wizard.bottomActions.getTwoTextsButton());
        phone.settle(Duration.ofSeconds(5));
        assertEquals(message, dialogMessage().trim());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle(Duration.ofSeconds(5));
        assertEquals(message, dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity overview = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(overview), overview instanceof PaymentsOverviewActivity);
        assertEquals(message, text(overview.findViewById(ViewIds.notificationMessage)));
    }

    /** The message of the dialog showing. */
    public static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no dialog shows", dialog != null && dialog.isShowing());
        return text(dialog.findViewById(android.R.id.message));
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** First start: accepts the terms of use and reaches the welcome screen. */
    public static ActivationWelcomeActivity acceptTerms(Phone phone) {
        TermsOfUseActivity terms = (TermsOfUseActivity) phone.start(launcherIntent());
        tap(terms.bottomActions.rightButton);
        Activity welcome = phone.settle();
        assertTrue(String.valueOf(welcome), welcome instanceof ActivationWelcomeActivity);
        return (ActivationWelcomeActivity) welcome;
    }

    /** The welcome screen's first start-button tap only asks for the phone state, which the user allows. */
    public static ActivationWelcomeActivity welcomeWithPhoneStateAllowed(Phone phone) {
        ActivationWelcomeActivity welcome = acceptTerms(phone);
        tap(welcome.getStartActivation());
        phone.settle();
        return welcome;
    }

    /** The next start-button tap on a first start offers the demo mode; the user answers with the given button. */
    public static Activity answerDemoPopup(Phone phone, ActivationWelcomeActivity welcome, int button) {
        tap(welcome.getStartActivation());
        phone.settle();
        tapDialogButton(button);
        return phone.settle(Duration.ofSeconds(5));
    }

    /** Declines the demo mode and opens the login screen. */
    public static LoginActivity loginScreen(Phone phone) {
        ActivationWelcomeActivity welcome = welcomeWithPhoneStateAllowed(phone);
        answerDemoPopup(phone, welcome, DialogInterface.BUTTON_NEGATIVE);
        tap(welcome.getStartActivation());
        Activity login = phone.settle();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    /** Types the credentials into the login form and taps its log-in button. */
    public static Activity logIn(Phone phone, LoginActivity login, String contract, String password) {
        type(login.usernameField, contract);
        type(login.passwordField, password);
        tap(login.loginButton);
        return phone.settle(Duration.ofSeconds(5));
    }

    /** Swipes the tutorial to its last page and taps its dismiss button. */
    public static Activity dismissTutorial(Phone phone, Activity tutorial) {
        ViewPager pager = tutorial.findViewById(ViewIds.tutorial_pager);
        assertTrue(pager.isShown());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        phone.settle();
        tap(tutorial.findViewById(ViewIds.tutorial_dismiss));
        return phone.settle(Duration.ofSeconds(5));
    }

    /** Another app shares a document into the app (after its first start): the screen that shows. */
    public static Activity share(Phone phone, String type, byte[] content) {
        acceptTerms(phone);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.net.Uri document = android.net.Uri.parse("content://documents/shared/1");
        org.robolectric.Shadows.shadowOf(app.getContentResolver()).registerInputStream(document, new java.io.ByteArrayInputStream(content));
        Intent share = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, document)
                .setPackage(app.getPackageName());
        share.setComponent(app.getPackageManager().resolveActivity(share, 0).activityInfo.getComponentName());
        return phone.start(share);
    }

    /** Logs into the demo from the start and dismisses the tutorial: the first feature shows. */
    public static Activity demoLogin(Phone phone) {
        return dismissTutorial(phone, logIn(phone, loginScreen(phone), "12345", "12345"));
    }

    /**
     * Logs into the demo, chooses the environment at {@code position} in the fly-in menu's
     * environment switch and confirms: the app restarts with it (and registers for push). Logs in
     * again and returns the first feature.
     */
    public static FeatureScreen demoLoginInEnvironment(Phone phone, int position) {
        ListView environments = openFromMenu(phone, demoLogin(phone),
                RuntimeEnvironment.getApplication().getString(app.resources.StringIds2.environment_switch_title)).findViewById(ViewIds.list);
        tapListItem(phone, environments, position);
        ListView calls = phone.settle().findViewById(ViewIds.list);
        calls.setSelection(calls.getCount() - 1);
        phone.settle();
        tap(phone.current().findViewById(ViewIds.button));
        phone.settle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        tap(((ActivationWelcomeActivity) phone.settle(Duration.ofSeconds(5))).getStartActivation());
        return (FeatureScreen) logIn(phone, (LoginActivity) phone.settle(), "12345", "12345");
    }
}
