/*
 * Turns a submit-payment response into the wizard's confirmation dialog. A result always shows a
 * FAILED dialog, whatever the result string passed in. Confirmation shows an OK dialog whose text
 * is the first server message if there is one. Otherwise it is a scheduled-payment text with the
 * execution date, for a suspend request whose status id is "28", or the plain payment-succeeded
 * text.
 */
package app.payments.callbacks;

import app.codec.DateFormats;
import app.common.DateUtils;
import app.payments.results.WizardActionCallback;
import app.resources.StringIds2;

import com.albedor.android.mbanking.feature.payments.model.SubmitPaymentResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

public final class SubmitPaymentHandler implements WizardActionCallback {

  public final PaymentWizardActivity activity;
  public final SubmitPaymentResponse response;

  public SubmitPaymentHandler(PaymentWizardActivity activity, SubmitPaymentResponse paymentResponse) {
    this.activity = activity;
    response = paymentResponse;
  }

  @Override
  public void onResult(String result) {
    String alertMessage;
    // The result argument is not read; the message comes from the first server message, or
    // paymentFailed when there are none.
    if (response.getMessages() == null || response.getMessages().isEmpty()) {
      alertMessage = activity.getResources().getString(StringIds2.paymentFailed);
    } else {
      alertMessage = response.getMessages().get(0).getMessage();
    }
    activity.showConfirmationDialog(alertMessage, "FAILED");
  }

  @Override
  public void onConfirm() {
    String alertMessage;
    if (response.getMessages() != null && response.getMessages().size() > 0) {
      alertMessage = response.getMessages().get(0).getMessage();
    } else {
      if (activity.standingOrdersDelegate.suspendRequested) {

        String paymentStatusId = null;
        // Each level of the payment response is null-checked, so a missing response or status
        // leads to the plain success text.
        if (null != response.getPaymentResponse()
                && null != response.getPaymentResponse().getStatus()) {
          paymentStatusId = response.getPaymentResponse().getStatus().getStatusId();
        }

        if (paymentStatusId != null && paymentStatusId.equals("28")) {
          // The execution date is converted with DateFormats.convertDate using the two format
          // codes and shortened with DateUtils.formatShortDate.
          Object[] values = {DateUtils.formatShortDate(DateFormats.convertDate(
                  response.getPaymentResponse().getExecutionDate().getExecutionDate(),
                  (byte) 11,
                  (byte) 41))};
          // The resource uses "%@" placeholders, which are replaced with "%s" so String.format can
          // insert the date; a text like "due %@" becomes "due %s".
          alertMessage =
                  String.format(activity.getString(StringIds2.paymentScheduled).replace("%@", "%s"), values);
        } else {
          alertMessage = activity.getResources().getString(StringIds2.paymentSucceeded);
        }
      } else {
        alertMessage = activity.getResources().getString(StringIds2.paymentSucceeded);
      }
    }
    activity.showConfirmationDialog(alertMessage, "OK");
  }
}
