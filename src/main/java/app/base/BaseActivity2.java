package app.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.features.FeatureAccessRule;
import app.features.PublicFeatureAccessRule;
import app.util.sections.FeatureEnabledChecker;
import featureAccess.FeatureVisibilityFilter;

import com.albedor.android.mbanking.base.session.login.controller.LoginManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Base activity that runs the feature checks and applies common window settings.
 */
public abstract class BaseActivity2 extends app.base.NewsBadgeActivity {
    /**
     * After the logout is handled, the feature-check chain continues with the next pending
     * feature, if there is one.
     */
    @Override
    public void onLogout() {
        super.onLogout();

        // Run the next pending feature
        final FeatureCondition condition = nextPendingFeature();
        if (condition != null) {
            onFeatureRequired(condition);
        }
    }

    /**
     * Defines the order of features that are called during the resume process of an activity.
     *
     * @return List of feature checkers
     */
    @Override
    public List createFeatureList() {
        // Order matters: access, then visibility, then enabled state, with the public access rule
        // appended last when allowed.
        final List checkers = new LinkedList();

        final FeatureAccessRule featureAccess = new FeatureAccessRule(BaseApplication.getInstance().getLoginManager());
        final FeatureVisibilityFilter invisibleFilter =
                new FeatureVisibilityFilter(BaseApplication.getInstance().getServiceConfig());
        final FeatureEnabledChecker enabledChecker = new FeatureEnabledChecker();

        checkers.add(featureAccess);
        checkers.add(invisibleFilter);
        checkers.add(enabledChecker);
        checkers.toString();
        // The public access rule is added only when isSnapshotAllowed returns true.
        if (isSnapshotAllowed()) {
            final LoginManager loginManager = BaseApplication.getInstance().getLoginManager();
            final PublicFeatureAccessRule publicAccessRule = new PublicFeatureAccessRule(loginManager);
            checkers.add(publicAccessRule);
        }
        return checkers;
    }

    /**
     * Unless the build variant is a snapshot or screenshot-enabled build, we set FLAG_SECURE,
     * to avoid showing screen in recent tasks and also prevent screenshots/screen recording being taken.
     */
    @Override
    public void onAllFeaturesDone(final Bundle savedInstanceState) {
        super.onAllFeaturesDone(savedInstanceState);

        final String buildVariant = BaseApplication.getInstance().getVersionName().toUpperCase(Locale.US);
        if (!buildVariant.endsWith("SNAPSHOT")
                && !buildVariant.endsWith("SCREENSHOT-ENABLED")) {
            // Example: "release" becomes "RELEASE" and gets FLAG_SECURE, while "1.0-snapshot"
            // becomes "1.0-SNAPSHOT" and does not.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Whether the public feature access rule is added to the feature checks
     *
     * @return by default not added, this should be overriden in particular activities
     */
    public boolean isSnapshotAllowed() {
        return false;
    }

    /**
     * Return a localized string in all uppercase
     *
     * @param resId   id of the String resource.
     * @param formats the format arguments that will be used for substitution.
     * @return uppercase String
     */
    public String getUpperString(final int resId, final Object... formats) {
        // Uses Locale.US so the result does not depend on the device locale.
        return getFormattedString(resId, formats).toUpperCase(Locale.US);
    }

    /**
     * Returns a localized formatted string, substituting the format specifiers
     * with the given arguments.
     *
     * @param resId   id of the string resource.
     * @param formats the format arguments that will be used for substitution.
     * @return formatted string.
     */
    public String getFormattedString(final int resId, final Object... formats) {
        final String baseString = getString(resId);
        if (formats != null) {
            // "%@" placeholders are turned into "%s", so "Total %@" with 3 gives "Total 3". With
            // no arguments, formats is an empty array rather than null, so a literal percent sign
            // in the resource must be written as %%.
            return String.format(baseString.replace("%@", "%s"), formats);
        } else {
            return baseString;
        }
    }

    /**
     * Sets visibility of view with certain id
     *
     * @param visible       define is view visible or gone(invisible)
     * @param id            identifier of the view
     */
    public void setViewVisibility(final boolean visible, final int id) {
        // A missing view is ignored; hidden views become GONE and take no layout space.
        final View v = findViewById(id);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
