/*
 * Base activity that fixes a creation order for subclasses and guards their hooks. onCreate styles
 * the window, applies the saved locale, pads the content view by the system bar insets, sets the
 * layout, then calls setUpViews followed by onContentReady. Title, menu, pause and resume
 * callbacks delegate to overridable hooks, and a runtime exception from any hook goes to
 * ErrorHandler instead of propagating. Touch dispatch can block input while the window is
 * obscured, asking the user through a dialog whose answer is kept in static fields shared by every
 * subclass instance.
 */
package app.base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.common.LocaleHelper;
import app.errors.ErrorHandler;
import app.resources.ColorRes;
import app.resources.StringIds2;

public abstract class BaseActivity3 extends AppCompatActivity {

    /**
     * Static, so the overlay choice applies to every activity of this type in the process; true
     * means the warning dialog may still be shown.
     */
    public static boolean overlayWarningEnabled = true;
    /**
     * Bottom system bar inset last seen by any instance, in pixels; stays 0 until the first insets
     * arrive.
     */
    public static int bottomInset = 0;
    /**
     * Set to true only by the dialog's allow button; while false, obscured touches are not passed
     * on to the views.
     */
    public static boolean overlayAllowed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window styling runs before the try block, so an exception from it is not routed to
        // ErrorHandler.
        applyWindowStyle();
        try {

            // The saved locale is applied before the layout is inflated below.
            LocaleHelper.setLocale(this, LocaleHelper.getSavedLanguage(this), false,true);

            // Apply system bar insets as padding and remember the bottom inset
            ViewCompat.setOnApplyWindowInsetsListener(
                    findViewById(android.R.id.content), (v, windowInsets) -> {
                        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                        bottomInset = insets.bottom;
                        // Returning CONSUMED stops the insets from reaching child views, since the
                        // padding already accounts for them.
                        return WindowInsetsCompat.CONSUMED;
                    });

            // A value of 0 or less skips setContentView here, leaving the content unset by this
            // class.
            if (getLayoutResId() > 0) {
                setContentView(getLayoutResId());
            }

            // setUpViews always runs before onContentReady; an exception in either skips the rest
            // and goes to ErrorHandler.
            setUpViews(savedInstanceState);
            onContentReady();
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, e,
                    "Exception occurred while creating activity.");
        }
    }

    public abstract int getLayoutResId();

    public void onContentReady() {
        // by default nothing is done.
    }

    public void applyWindowStyle() {
        // Replaces any other system UI visibility flags with just the light status bar flag, which
        // gives dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorRes.statusBar));
    }

    public abstract void setUpViews(Bundle savedInstanceState);

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        // A manifest label resource overrides the title passed in; a label resource id of 0 keeps
        // the given title.
        if (getTitleResId() != 0) {
            title = getString(getTitleResId());
        }
        super.onTitleChanged(title, color);
        try {
            onTitleUpdated(title, color);
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, e,
                    "Exception occurred while changing the activity.");
        }
    }

    @SuppressWarnings("unused")
    public void onTitleUpdated(CharSequence title, int color) {
        // by default nothing is done.
    }

    /**
     * Reads the activity's manifest label resource id; gives 0 when no label resource is declared
     * or the component cannot be found.
     */
    public int getTitleResId() {
        try {
            ActivityInfo info = getPackageManager()
                    .getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            return info.labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // A hook returning true skips the superclass; on an exception true is still returned,
            // so the menu is shown with whatever was added before the failure.
            if (buildOptionsMenu(menu)) {
                return true;
            }

            return super.onCreateOptionsMenu(menu);
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, e,
                    "Exception occurred while creating option menus activity.");
            return true;
        }
    }

    public abstract int getMenuId();

    public boolean buildOptionsMenu(Menu menu) {
        // nothing needed
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // A hook returning true marks the item handled; an exception also reports it handled,
            // so no default action runs.
            if (handleOptionsItem(item)) {
                return true;
            }

            return super.onOptionsItemSelected(item);
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, e,
                    "Exception occurred while selecting option items activity.");
            return true;
        }
    }

    @Override
    public void onPause() {
        try {
            // The subclass hook runs before super.onPause, and super still runs when the hook
            // throws.
            onPauseActivity();
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, e, "Exception occurred while pausing activity.");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            // Same order as onPause: hook first, then super.onResume even after a caught
            // exception.
            onResumeActivity();
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, e, "Exception occurred while resuming activity.");
        }
        super.onResume();
    }

    public boolean handleOptionsItem(MenuItem item) {
        // nothing needed
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // With this preference off, every touch is dispatched normally.
        if (PreferenceAccessor.getPreferenceBoolean("doNotAllowOverlayApplication")) {
            // Only flags equal to exactly one of the two obscured flags take this path; an event
            // carrying both, or extra flags, goes to normal dispatch.
            if (ev.getFlags() == (MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) || ev.getFlags() == (MotionEvent.FLAG_WINDOW_IS_OBSCURED)) {
                if(overlayAllowed){
                    return super.dispatchTouchEvent(ev);
                }
                // Cleared right after showing, so further touches while the dialog is open open no
                // more dialogs; deny sets it back to true, so the next obscured touch asks again.
                if (overlayWarningEnabled) {
                    View view = getWindow().getDecorView().getRootView();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the dialog appears.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setMessage(StringIds2.overlayWarningMessage)
                            .setPositiveButton(StringIds2.overlayWarningAllow, (dialog, id) -> {
                                overlayAllowed = true;
                                overlayWarningEnabled = false;
                                dialog.dismiss();
                            })
                            .setNegativeButton(StringIds2.overlayWarningDeny, (dialog, id) -> {
                                overlayAllowed = false;
                                overlayWarningEnabled = true;
                                dialog.dismiss();
                            });

                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    overlayWarningEnabled = false;
                }

                // Until the user allows overlays, false is returned and the event is not
                // dispatched.
                return overlayAllowed;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public abstract void onPauseActivity();

    public abstract void onResumeActivity();
}
