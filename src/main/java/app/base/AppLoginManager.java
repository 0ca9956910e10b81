package app.base;

import com.albedor.android.mbanking.base.session.login.controller.LoginManager;

/**
 * Application-specific {@link LoginManager}.
 *
 */
public final class AppLoginManager extends LoginManager {
}
