package app.base;

import app.common.SessionDataAccessor;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;

/**
 * Utility class to obtain the session object {@link com.albedor.android.mbanking.base.session.model.Session}.
 */
public class SessionAccessor {

   /**
    * @return the session of the login manager
    */
   public static Session getSession() {
      // Reads the session from the login manager on every call; nothing is cached here.
      return BaseApplication.getInstance().getLoginManager().getSessionData();
   }

   /**
    * @return the payment countries of the session, for the screens that are handed an instance
    */
   public static PaymentCountries getPaymentCountries() {
      return SessionDataAccessor.getPaymentCountries2();
   }

}
