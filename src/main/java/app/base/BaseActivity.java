package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import java.util.Map;

/**
 * Base of the feature screens. Once the feature's requirements are met, the screen hooks run in
 * this order: readIntentExtras, initViews, onScreenCreate, setupContent, updateSelection;
 * onScreenResume runs whenever the flow is ready on resume. A successful login calls onScreenStart.
 */
public abstract class BaseActivity extends ShortcutAwareActivity {

    public static int logLevel = 0;

    /**
     * @return the theme of the screen, 0 to keep the one of the manifest
     */
    public int getThemeResource() {
        return 0;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme must be set before any view is inflated.
        if (getThemeResource() != 0) {
            setTheme(getThemeResource());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void applyWindowStyle() {
        super.applyWindowStyle();
        applyStatusBarColor();
    }

    /**
     * Lets a screen give the status bar its own color.
     */
    public void applyStatusBarColor() {
        // by default nothing is done.
    }

    /**
     * @return the menu of the screen, 0 for none
     */
    @Override
    public int getMenuId() {
        return 0;
    }

    /**
     * @return the home icon, 0 for the default one
     */
    @Override
    public int getHomeIconResource() {
        return 0;
    }

    /**
     * @return 0; screens under CollapsingToolbarActivity return their home indicator here
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * @return the title a screen names here, 0 for the one of its manifest label
     */
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        final int titleRes = getTitleRes();
        return titleRes != 0 ? titleRes : super.getTitleResId();
    }

    public boolean isNavigateUpDisabled() {
        return false;
    }

    /**
     * The key of the feature whose intent opens this screen.
     */
    @Override
    public String getFeatureKey() {
        return findFeatureKey(getClass().getName());
    }

    /**
     * The key of the feature the given intent opens, null if it opens none.
     */
    public String getNavigationKey(final Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return findFeatureKey(intent.getComponent().getClassName());
    }

    public static String findFeatureKey(final String className) {
        final Map intents = BaseApplication.getInstance().createAccountService().createFeatureIntents();
        for (final Object entry : intents.entrySet()) {
            final Intent intent = (Intent) ((Map.Entry) entry).getValue();
            if (intent != null && intent.getComponent() != null
                    && className.equals(intent.getComponent().getClassName())) {
                return (String) ((Map.Entry) entry).getKey();
            }
        }
        return null;
    }

    @Override
    public void onAllFeaturesDone(final Bundle savedInstanceState) {
        readIntentExtras(savedInstanceState);
        super.onAllFeaturesDone(savedInstanceState);
        initViews();
        onScreenCreate(savedInstanceState);
        setupContent();
        updateSelection();
    }

    /**
     * Reads what the screen was opened with (its intent's extras), before the views are set up.
     */
    public void readIntentExtras(final Bundle savedInstanceState) {
        // by default nothing is done.
    }

    /**
     * Looks up and sets up the views of the screen.
     */
    public void initViews() {
        // by default nothing is done.
    }

    public void onScreenCreate(final Bundle savedInstanceState) {
        // by default nothing is done.
    }

    public void setupContent() {
        // by default nothing is done.
    }

    public void updateSelection() {
        // by default nothing is done.
    }

    @Override
    public void onFlowReady() {
        super.onFlowReady();
        onScreenResume();
        onFlowResumed();
    }

    public void onScreenResume() {
        // by default nothing is done.
    }

    /**
     * Invoked on every resume once the feature's requirements are met.
     */
    public void onFlowResumed() {
        // by default nothing is done.
    }

    /**
     * A screen coming back from the background restarts its flow when its requirements are met.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (nextPendingFeature() == null) {
            onFlowRestarted();
        }
    }

    public void onFlowRestarted() {
        // by default nothing is done.
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        onScreenStart();
    }

    /**
     * Called once the user is logged in.
     */
    public void onScreenStart() {
        // by default nothing is done.
    }

    /**
     * Empties the input fields of the screen.
     */
    public void clearFields() {
        // by default nothing is done.
    }

    /**
     * @return the id of the screen's entry in the app's navigation, 0 for none
     */
    public int getNavigationId() {
        return 0;
    }

    /**
     * @return the layout of the screen, 0 for none
     */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * @return false for a screen without an options menu
     */
    public boolean isMenuEnabled() {
        return true;
    }

    @Override
    public boolean buildOptionsMenu(final Menu menu) {
        return isMenuEnabled() && super.buildOptionsMenu(menu);
    }

    @Override
    public void onPauseActivity() {
        onFlowStopped();
        onScreenPaused();
        super.onPauseActivity();
    }

    /**
     * Invoked when the screen is paused, after onFlowStopped.
     */
    public void onScreenPaused() {
        // by default nothing is done.
    }

    /**
     * Invoked when the screen is paused, the counterpart of onFlowReady.
     */
    public void onFlowStopped() {
        // by default nothing is done.
    }
}
