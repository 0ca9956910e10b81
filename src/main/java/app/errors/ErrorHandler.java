/*
 * Turns failures into alert dialogs for an activity. The runtime and throwable entry points pick a
 * redirection or generic banking exception by an exact message match and pass it to the central
 * handler. That handler first checks connectivity: without a network it shows the no-network
 * dialog, and otherwise it shows the redirection or generic error text, whose callback logs the
 * user out. Offline-resource failures get the same network check, but when online they notify only
 * if the exception asks for it, with no callback.
 */
package app.errors;

import android.app.Activity;

import com.albedor.android.mbanking.base.exception_handling.model.MBankingException;
import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.base.exception_handling.model.RedirectionException;

import base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds2;
import network.NetworkUtils;

public abstract class ErrorHandler {

    public static final int DEFAULT_CODE = 0;
    public static final int logLevel = DEFAULT_CODE;
    public static final int level = DEFAULT_CODE;
    public static final int state = DEFAULT_CODE;
    public static final int contactOperator = DEFAULT_CODE;
    public static final int errorCode = DEFAULT_CODE;

    private static final String TAG = ErrorHandler.class.toString();

    // Alert messages

    public static void showErrorDialog(Activity activity, Runnable action) {
        // The two %n separators put one blank line between the no-network message and its hint.
        String message = String.format("%s%n%n%s", activity.getString(StringIds2.noNetworkMessage), activity.getString(StringIds2.noNetworkHint));
        AlertDialogs.showMessageWithCallback(activity, message, action);
    }

    public static void handleRuntimeException(Activity activity, RuntimeException runtimeException, String errorMessage) {
        // Only the cause's message is matched here, so a runtime exception whose own message is
        // the redirection marker takes the generic path.
        String message = runtimeException.getCause() != null && runtimeException.getCause().getMessage() != null ?
            runtimeException.getCause().getMessage() : null;
        if ("REDIRECTION EXCEPTION".equals(message)) {
            handleMBankingException(new RedirectionException("REDIRECTION EXCEPTION", activity, runtimeException));
        } else {
            handleMBankingException(new MBankingException(errorMessage, activity, runtimeException));
        }
    }

    public static void handleMBankingException(MBankingException exception) {
        // The dialog text comes from string resources, not from the exception message. Any
        // RuntimeException raised while showing it is swallowed, so callers never see one.
        try {
            Activity context = exception.getContext();
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorDialog(context, null);
            } else {
                if (exception instanceof RedirectionException) {
                    AlertDialogs.showMessageWithCallback(context, context.getString(StringIds2.redirectionMessage),
                        () -> BaseApplication.getInstance().getLoginManager().logout(context));
                } else {
                    exception.getMessage();
                    AlertDialogs.showMessageWithCallback(context, context.getString(StringIds2.errorMessage),
                        () -> BaseApplication.getInstance().getLoginManager().logout(context));
                }
            }
        } catch (RuntimeException ignored) {}
    }

    public static void handleOfflineException(OfflineResourcesException exception) {
        try {
            Activity context = exception.getContext();
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorDialog(context, null);
            } else {
                if (exception.isShouldNotifiUser()) {
                    AlertDialogs.showMessage(context, context.getString(StringIds2.offlineResourcesMessage));
                }
            }
        } catch (RuntimeException ignored) {}
    }

    /**
     * Unlike handleRuntimeException, this matches the throwable's own message; a null throwable
     * takes the generic path.
     */
    public static void handleThrowable(String errorMessage, Activity activity, Throwable throwable) {
        String message = throwable != null ? throwable.getMessage() : null;
        if (message != null && message.equals("REDIRECTION EXCEPTION")) {
            handleMBankingException(new RedirectionException("REDIRECTION EXCEPTION", activity, throwable));
        } else {
            handleMBankingException(new MBankingException(errorMessage, activity, throwable));
        }
    }
}
