package app.base;

import app.common.SessionDataAccessor;
import com.albedor.android.mbanking.base.service.model.GeneralPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;

import com.albedor.android.mbanking.base.session.model.Session;

/**
 * Utility class to obtain the session object {@link com.albedor.android.mbanking.base.session.model.Session}.
 */
public class SessionAccessor {

   /**
    * @return the session of the login manager
    */
   public static Session getSession() {
      // Reads the session from the login manager on every call; nothing is cached here.
      return BaseApplication.getInstance3().getLoginManager().getSessionData();
   }

   // The session data under the names the screens read it by (see SessionDataAccessor).

   public static PermissionAndDefaultResponse getPermissionsResponse() {
      return SessionDataAccessor.getPermissionsResponse();
   }

   public static GeneralPermissions getGeneralPermissions() {
      return SessionDataAccessor.getGeneralPermissions();
   }

   public static PaymentDefaultsResponse getPaymentDefaults() {
      return SessionDataAccessor.getPaymentDefaults2();
   }

   public static PaymentDefaultsResponse getPaymentDefaults2() {
      return SessionDataAccessor.getPaymentDefaults2();
   }

   public static PaymentCountries getPaymentCountries() {
      return SessionDataAccessor.getPaymentCountries2();
   }
}
