package app.base;

import android.os.Bundle;

import app.features.PublicFeatureAccessRule;

import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Base class for any activity that requires to ensure that some features were already done.
 * <p/>
 * When extending this activity, you need to take care about creating the list of features to check and
 * also to give implementations to some methods.
 */
public abstract class FeatureFlowActivity extends FeatureActivity {

    /**
     * A list with all the pending features (those to be done).
     * <p/>
     * This list is filled up on {@link #setUpViews(Bundle)} by calling {@link #createFeatureList()}.
     */
    public List<FeatureCondition> pendingFeatures = new LinkedList<>();

    /**
     * A flag indicating whether the activity was not paused yet.
     */
    public boolean activeFlag = true;

    /**
     * A flag indicating that all features were already done on {@link #setUpViews(Bundle)}
     * while the activity was still active, so the flow can be started right away.
     */
    public boolean pendingStart = false;

    /**
     * Returns the {@link FeatureCondition} that should be done now for this flow still in <strong>pending</strong>
     * state or <code>null</code> in case there are no more pending features.
     *
     * @return the first pending {@link FeatureCondition} or <code>null</code>.
     */
    public FeatureCondition nextPendingFeature() {
        // Returns the first unsatisfied condition in list order, so the order from
        // createFeatureList sets priority. An empty list yields null, meaning the flow is done.
        for (FeatureCondition next : pendingFeatures) {
            if (!isSatisfied(next)) {
                return next;
            }
        }
        // there are no more pending features
        return null;
    }

    /**
     * Returns a list with all the features that this activity depends to be started.
     * <p/>
     * You may not know the {@link #getFeatureInfo()} when building your activity intent, so this method will be
     * called during {@link #setUpViews(Bundle)} to calculate which features are already done.
     *
     * @return the list with all the features that must be ready.
     */
    public abstract List<FeatureCondition> createFeatureList();

    /**
     * Checks if the specified {@link FeatureCondition} is already satisfied.
     *
     * @param featureInfo the {@link FeatureCondition} to check.
     * @return <code>true</code> if the {@link FeatureCondition} was already satisfied or <code>false</code> if not.
     */
    public boolean isSatisfied(FeatureCondition featureInfo) {
        // getFeatureInfo is read on each call, so the result reflects the current state rather
        // than a cached one.
        return featureInfo.matches(getFeatureInfo());
    }

    /**
     * Method invoked when all the required features for this activity were done.
     *
     * @param savedInstanceState parameter received on {@link #setUpViews(Bundle)}.
     */
    public abstract void onAllFeaturesDone(Bundle savedInstanceState);

    /**
     * Method invoked when a feature is not satisfied.
     * <p/>
     * For a {@link PublicFeatureAccessRule} the user is logged out, otherwise the pending feature is handled
     * by the parent activity.
     *
     * @param pendingFeature the {@link FeatureCondition} that needs to be done.
     */
    public void onFeatureRequired(FeatureCondition pendingFeature) {
        // A missing login ends in logout. Every other condition goes to handlePendingFeature.
        if (pendingFeature instanceof PublicFeatureAccessRule) {
            BaseApplication.getInstance().getLoginManager().logout(this);
            return;
        }
        handlePendingFeature();
    }

    /**
     * Logs out and starts the activation welcome screen.
     */
    public void logoutAndReturn() {
        // Logout happens before the welcome screen starts.
        BaseApplication.getInstance().getLoginManager().logout(this);
        AuthenticationFlowCoordinator activationService = (AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService();
        activationService.startActivationWelcome(this);
    }

    /**
     * Invoked when the activity is resumed and all the required features are done.
     */
    public abstract void onFlowReady();

    /**
     * Invoked once the content is ready if all the required features were already done
     * when the views were set up.
     */
    public abstract void onFlowStarted();

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setUpViews(Bundle savedInstanceState) {
        super.setUpViews(savedInstanceState);

        //On setting up the views, gets the list of features from the activity, and stores them
        //as pending for the flow of the activity
        pendingFeatures.addAll(createFeatureList());

        // Called after the feature list has been filled, so the check sees every condition.
        FeatureCondition pendingFeature = nextPendingFeature();

        //If no feature is pending while the activity is active, the flow can be started
        //as soon as the content is ready
        pendingStart = pendingFeature == null && activeFlag;
        // onAllFeaturesDone runs whether or not the activity is still active. pendingStart only
        // gates onFlowStarted and onFlowReady.
        if (pendingFeature == null) {
            onAllFeaturesDone(savedInstanceState);
        } else {
            Objects.toString(pendingFeature);
            onFeatureRequired(pendingFeature);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPauseActivity() {
        // Nothing sets this back to true. After the first pause, every resume re-checks the
        // pending features.
        activeFlag = false;
        super.onPauseActivity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onResumeActivity() {
        super.onResumeActivity();

        // Before any pause, onFlowReady runs only if setUpViews already found every feature done.
        if (activeFlag) {
            if (pendingStart) {
                onFlowReady();
            }
        } else {
            // After a pause, state may have changed while away, so features are evaluated again.
            FeatureCondition pendingFeature = nextPendingFeature();
            if (pendingFeature == null) {
                onFlowReady();
            } else {
                onFeatureRequired(pendingFeature);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onContentReady() {
        // BaseActivity3.onCreate calls setUpViews before onContentReady, so pendingStart is
        // already computed here. onFlowStarted therefore runs before the first onFlowReady.
        if (activeFlag && pendingStart) {
            onFlowStarted();
        }
    }

}
