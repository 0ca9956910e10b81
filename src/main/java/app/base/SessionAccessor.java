package app.base;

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
      return BaseApplication.getInstance().getLoginManager().getSessionData();
   }

}
