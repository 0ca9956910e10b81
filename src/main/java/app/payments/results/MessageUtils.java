package app.payments.results;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.base.service.model.Messages;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.payments.model.SubmitPaymentResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import app.common2.AlertDialogs;
import app.resources.StringIds2;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Utilities method for handling and formatting messages.
 */
public abstract class MessageUtils {


    static final String AFTER_SUBMIT_DISPLAY_LEVEL = "INFO";

    /**
     * Concatenates a collection of Messages to one string to give back to the user.
     *
     * @param messages list of messages set on a response
     * @return the concatenated string
     */
    public static String joinMessages(final List<Messages> messages) {
        final StringBuilder builder = new StringBuilder();
        if (messages != null) {
            for (final Messages msg : messages) {
                builder.append(msg.getMessage());
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Filters out messages with a specific severity level.
     *
     * @param messages list to filter
     * @param levels   the severity levels to filter for, e.g. "INFO".
     * @return an ArrayList with the filtered messages, or null if the given list is null or empty.
     */
    public static ArrayList<Messages> filterMessagesByLevel(final List<Messages> messages,
                                                            final String... levels) {
        if (messages == null || messages.size() == 0) {
            return null;
        }
        final ArrayList<Messages> msgs = new ArrayList<Messages>();
        for (int i = 0; i < levels.length; i++) {
            for (final Messages msg : messages) {
                if (levels[i].equalsIgnoreCase(msg.getLevel())) {
                    msgs.add(msg);
                }
            }
        }
        return msgs;
    }

    /**
     * Shows the messages of the response with level = {@value #AFTER_SUBMIT_DISPLAY_LEVEL} in a dialog.
     * If there are none, the callback is told a positive result.
     *
     * @param activity  Activity where the form is implemented
     * @param listener  Callback for OK button
     * @param callback  callback
     * @param response  FNN response
     */
    public static void showInfoDialog(final Activity activity, final DialogInterface.OnClickListener listener,
                                      final WizardResultCallback callback, final FnnResponse response) {
        final ArrayList<Messages> infoMessages = filterMessagesByLevel(response.getMessages(),
                AFTER_SUBMIT_DISPLAY_LEVEL);
        if (infoMessages == null || infoMessages.size() == 0) {
            callback.onResult(true);
        } else {
            final String message = joinMessages(infoMessages);
            final String title = activity.getString(StringIds2.messageDialogTitle);
            AlertDialogs.showSingleButtonDialog(activity, listener, message, title);

        }
    }

    /**
     * Handles the state of a payment response:
     *  - FAILED, shows the exception or error messages;
     *  - CONFIRM, asks the user to confirm the confirmation messages;
     *  - OK, shows the info and confirmation messages;
     *  - any other state is handled as no data.
     *
     * @param successPayment true if dialogs should be shown, false to report to the callback directly
     * @param activity paymentActivity
     * @param callback Actions on click events
     * @param response the submit response
     */
    public static void handlePaymentResponse(
            final boolean successPayment,
            final PaymentWizardActivity activity,
            final WizardActionCallback callback,
            final SubmitPaymentResponse response) {
        final String state = response.getState();

        if ("FAILED".equalsIgnoreCase(state)) {
            final ExceptionElement exception = response.getException();
            final String message;
            if (exception != null && StringUtils.isNotBlank(exception.getMessage())) {
                message = exception.getMessage();
            } else {
                final ArrayList<Messages> errors = filterMessagesByLevel(response.getMessages(),
                        "WARNING", "ERROR");
                if (errors == null || errors.isEmpty()) {
                    message = activity.getString(StringIds2.genericError);
                } else {
                    message = joinMessages(errors);
                }
            }
            if (successPayment) {
                AlertDialogs.showSingleButtonDialog(activity, new MessageClickListener(callback, message, state),
                        message, activity.getString(StringIds2.messageDialogTitle));
            } else {
                callback.onResult(state);
            }
        } else if ("CONFIRM".equalsIgnoreCase(state)) {
            final ArrayList<Messages> warnings = filterMessagesByLevel(response.getMessages(), "CONFIRMATION");
            final String message = warnings == null ? null : joinMessages(warnings);
            if (StringUtils.isNotBlank(message)) {
                final View title = null;
                final String okBtn = activity.getString(StringIds2.confirmDialogPrimary);
                final String retryBtn = activity.getString(StringIds2.confirmDialogSecondary);
                final DismissClickListener okListener = new DismissClickListener(callback, message);
                final SecondaryMessageClickListener retryListener = new SecondaryMessageClickListener(callback,
                        message, "CONFIRM");
                AlertDialogs.showNonCancelableViewDialog(activity, title,
                        okListener, retryListener, message, okBtn, retryBtn);
            } else {
                callback.onConfirm();
            }
        } else if ("OK".equalsIgnoreCase(state)) {
            final ArrayList<Messages> info = filterMessagesByLevel(response.getMessages(),
                    "INFO", "CONFIRMATION");
            final String message = joinMessages(info);
            if (successPayment && StringUtils.isNotBlank(message)) {
                final View title = null;
                final String okBtn = activity.getString(StringIds2.successDialogPrimary);
                final String retryBtn = activity.getString(StringIds2.successDialogSecondary);
                final DismissClickListener okListener = new DismissClickListener(callback, message);
                final SecondaryMessageClickListener retryListener = new SecondaryMessageClickListener(callback,
                        message, "OK");
                AlertDialogs.showNonCancelableViewDialog(activity, title,
                        okListener, retryListener, message, okBtn, retryBtn);

            } else {
                callback.onConfirm();
            }

        } else {
            // no data
            final String message = activity.getString(StringIds2.genericError);
            if (successPayment) {
                AlertDialogs.showSingleButtonDialog(activity,
                        new MessageClickListener(callback, message, "NODATA"),
                        message, activity.getString(StringIds2.messageDialogTitle));
            } else {
                callback.onResult("NODATA");
            }
        }
    }

}
