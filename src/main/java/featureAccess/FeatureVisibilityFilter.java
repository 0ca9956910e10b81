/*
 * Decides whether a feature may be shown, based on which controllers the shared ServiceControllers
 * currently holds. Nothing matches while the public controller is null. Non-public features also
 * need a non-null authenticated controller.
 */
package featureAccess;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.service.controller.ServiceControllers;

import java.util.Objects;

import app.base.FeatureCondition;

public final class FeatureVisibilityFilter implements FeatureCondition {

    public final ServiceControllers session;

    public FeatureVisibilityFilter(ServiceControllers serviceControllers) {
        session = serviceControllers;
    }

    /**
     * The public controller is checked first, so when it is missing even public features are
     * rejected, whatever the authenticated state.
     */
    @Override
    public final boolean matches(FeatureInfo featureInfo) {
        Objects.toString(featureInfo);
        // Public features only need the public controller; others also need an authenticated session
        return session.getPublicController() != null
                && (featureInfo.isPublicFeature() || session.authenticatedController != null);
    }
}
