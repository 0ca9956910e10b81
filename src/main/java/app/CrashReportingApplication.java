/*
 * Installs a default uncaught-exception handler while the application object is built; the handler
 * wraps the previous default and forwards every exception to it.
 */
package app;

public abstract class CrashReportingApplication extends BaseApplication {
    public CrashReportingApplication() {
        super();
        // The previous default is read before it is replaced, so after this line it is reachable
        // only through the wrapper.
        Thread.setDefaultUncaughtExceptionHandler(wrapUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    public Thread.UncaughtExceptionHandler wrapUncaughtExceptionHandler(final Thread.UncaughtExceptionHandler wrappedHandler) {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {
                wrappedHandler.uncaughtException(t, e);
            }
        };
    }
}
