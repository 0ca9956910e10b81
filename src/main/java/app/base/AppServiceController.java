package app.base;

import com.albedor.android.mbanking.base.service.controller.ServiceControllers;

/**
 * Application-specific {@link ServiceControllers}.
 *
 */
public final class AppServiceController extends ServiceControllers {
}
