/*
 * Decides whether the approval (visa) feature may open, based on the current session's general
 * permissions. When it may not, it sets errorMessage to the string id to show. The checks run in
 * order: no session, then missing permissions, then neither approval permission.
 */
package visapayments;

import app.base.SessionAccessor;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.feature.model.StandingOrdersOverviewFeatureOpeningPrecondition;
import com.albedor.android.mbanking.base.service.model.GeneralPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;

/**
 * Precondition of the approval (visa) feature: a session whose permissions allow approving
 * payments or standing orders. Errors are shown as for the standing orders overview.
 */
public class VisaPaymentsFeatureOpeningPrecondition extends StandingOrdersOverviewFeatureOpeningPrecondition {

    @Override
    public boolean isPreconditionSatisfied() {
        final Session session = SessionAccessor.getSession();
        // Without a session, no permission can be read, so the invalid-session message is set.
        if (session == null) {
            errorMessage = StringIds2.sessionInvalidMessage;
            return false;
        }
        final PermissionAndDefaultResponse permDefaults = session.getPermissionsAndDefaultsResponse();
        // A session without its permissions response, or without general permissions inside it,
        // counts as invalid, like a missing session.
        if (permDefaults == null || permDefaults.getGeneralPermissions() == null) {
            errorMessage = StringIds2.sessionInvalidMessage;
            return false;
        }
        final GeneralPermissions permissions = permDefaults.getGeneralPermissions();
        // Either permission is enough. For example, payments visa false and standing order
        // approval true still opens the feature.
        if (!permissions.isAllowedPaymentsVisa() && !permissions.isStandingOrdersApprovalAllowed()) {
            errorMessage = StringIds2.visaNotAllowedMessage;
            return false;
        }
        return true;
    }
}
