package app.updateenforcement;


import app.base.BaseApplication;
import app.base.SessionActivity;

import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

/**
 * Base of the feature activities: a feature whose requirements are not met is left.
 */
public abstract class UpdateEnforcementActivity extends SessionActivity {

    /**
     * Called for a requirement that the feature does not meet; the screen cannot be shown, so it
     * closes, and a user whose session has ended goes back to the start screen.
     */
    public void handlePendingFeature() {
        if (!BaseApplication.getInstance().getLoginManager().isLoggedIn()) {
            ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
                    .startActivationWelcome(this);
        }
        finish();
    }
}
