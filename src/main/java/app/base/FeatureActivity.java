package app.base;

import android.content.Intent;
import android.view.MenuItem;

import app.resources.ViewIds;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Base class for all features extending native Android activity.
 *
 */
public abstract class FeatureActivity extends app.updateenforcement.UpdateEnforcementActivity {

    /**
     * Gets feature name for the activity
     *
     * @return string that represents activity feature name
     */
    public String getFeatureName() {
        // The feature name is the feature key, so overriding getFeatureKey changes both.
        return getFeatureKey();
    }

    /**
     * Gets feature info for this activity
     *
     * @return FeatureInfo instance
     */
    public FeatureInfo getFeatureInfo() {
        // Looks up the feature info by the feature name from a freshly created features object.
        return BaseApplication.getInstance().createFeatures().getFeatureInfo(getFeatureName());
    }

    /**
     * Getting key for the activity
     *
     * @return key for given activity
     */
    public abstract String getFeatureKey();

    /**
     * Navigates back to feature view and clears back stacks.
     */
    public void navigateHome() {
        // Finishes this activity and empties the whole navigation stack before navigating, so the
        // target starts a new stack when it resumes.
        finish();
        final Stack<WeakReference<FeatureActivity>> navigationStack =
                (Stack) BaseApplication.getInstance().getNavigationStack();
        navigationStack.clear();

        final Intent intent = new Intent();
        // CLEAR_TOP with SINGLE_TOP removes activities above an existing target instance and hands
        // it this intent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final String myKey = getFeatureKey();
        final String mappedKey =
                BaseApplication.getInstance().getBackOptionMapping().getFeatureForClass(getClass());
        // A back-option mapping for this class wins; the activity's own key is used only when no
        // mapping exists.
        final String key = mappedKey != null ? mappedKey : myKey;

        BaseApplication.getInstance().createAccountService().openFeatureWithIntent(this, key, intent);
    }

    /**
     * Opens another feature.
     *
     * @param featureInfo to open
     */
    public void openFeature(FeatureInfo featureInfo) {
        BaseApplication.getInstance().createAccountService()
                .openFeatureByName(this, featureInfo.getKey());
    }

    /**
     * Used to check if the home menu item acts as back navigation instead of navigating home
     *
     * @return false by default, this should be overwritten for a specific activity
     */
    public boolean handlesBackNavigation() {
        return false;
    }

    /**
     * Pushes this activity onto the navigation stack, or, if it is already there, finishes the
     * activities above it.
     */
    @Override
    public void onResumeActivity() {
        super.onResumeActivity();

        final Stack<WeakReference<FeatureActivity>> ref = (Stack) BaseApplication.getInstance().getNavigationStack();
        boolean found = false;
        for (final WeakReference<FeatureActivity> r : ref) {
            if (r.get() == this) {
                found = true;
                break;
            }
        }
        if (!found) {
            // A weak reference keeps the stack from holding finished activities in memory.
            ref.push(new WeakReference<>(this));
        } else {
            // pop the stack down to this activity
            final Stack<WeakReference<FeatureActivity>> refs = (Stack) BaseApplication.getInstance().getNavigationStack();
            while (!refs.isEmpty()) {
                final WeakReference<FeatureActivity> r = refs.pop();
                // This activity's own entry is popped as well before the loop stops; cleared
                // references are dropped without action.
                if (r.get() == this) {
                    break;
                }
                // finish activities which have been on top of this activity
                if (r.get() != null) {
                    r.get().finish();
                }
            }
        }
    }

    /**
     * Handles the home menu items.
     *
     * @param item selected menu item
     * @return true if the item was handled
     */
    @Override
    public boolean handleOptionsItem(MenuItem item) {
        final int id = item.getItemId();
        // The action bar up button and the app's home item are handled the same way.
        if (id == android.R.id.home || id == ViewIds.menuHome) {
            if (handlesBackNavigation()) {
                onBackPressed();
            } else {
                navigateHome();
            }
            // True consumes the item; false leaves it to other handlers.
            return true;
        } else {
            return false;
        }
    }
}
