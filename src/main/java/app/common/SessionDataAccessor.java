/*
 * Shortcuts into the current session's permission and payment data. getPaymentDefaults and
 * getPermissionsResponse return null when SessionAccessor has no session. getGeneralPermissions
 * returns null when there is no session or no permissions response, so callers must check for
 * null.
 */
package app.common;

import app.base.BaseApplication;
import app.base.SessionAccessor;
import com.albedor.android.mbanking.base.service.model.GeneralPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;

public final class SessionDataAccessor {
    public static GeneralPermissions getGeneralPermissions() {
        PermissionAndDefaultResponse permissionAndDefaultResponse = getPermissionsResponse();
        return permissionAndDefaultResponse == null ? null : permissionAndDefaultResponse.getGeneralPermissions();
    }

    public static PaymentDefaultsResponse getPaymentDefaults() {
        Session session = SessionAccessor.getSession();
        return session != null ? session.getPaymentDefaults() : null;
    }

    public static PermissionAndDefaultResponse getPermissionsResponse() {
        Session session = SessionAccessor.getSession();
        return session == null ? null : session.getPermissionsAndDefaultsResponse();
    }

    public static PaymentCountries getPaymentCountries() {
        // Unlike the methods above, this path goes through the login manager's session data and
        // has no null checks. It needs that session data and its payment defaults to exist.
        return BaseApplication.getInstance().getLoginManager().getSessionData().getPaymentDefaults().getPaymentCountries();
    }
}
