/*
 * Confirms cancellation from a dialog button by posting a mustache template request to the cancel
 * URL. A standing order is cancelled when the wizard was entered from the standing-orders
 * navigation or a suspend was requested; otherwise the single payment is cancelled. Each path
 * attaches its matching callback, which receives this listener so it can reach the activity, hides
 * progress and finishes the wizard.
 */
package app.payments.callbacks;

import android.content.DialogInterface;

import app.base.BaseApplication;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.payments.CancelPaymentResponse;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.CancelStandingOrderResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import java.util.HashMap;

public final class CancelClickListener implements DialogInterface.OnClickListener {

  /**
   * Exposed so CancelPaymentCallback and CancelStandingOrderCallback can reach the wizard through
   * this listener.
   */
  public final PaymentWizardActivity activity;

  public CancelClickListener(PaymentWizardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Progress is shown before either request; both callbacks hide it on response and on error.
    activity.setViewVisibility(true, ViewIds.progressView);
    // The clicked button index is ignored, so any click on a button using this listener starts a
    // cancellation.
    if (activity.navigationType.equals("pmnt_entry_standing_orders") || activity.standingOrdersDelegate.suspendRequested) {
      String cancelStandingOrderRequestTemplate = "cancel_standing_order_request.mustache";

      AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
      HashMap parameters = new HashMap<>();
      // The standing order id comes from the delegate's periodicityLabel and the payment id from
      // its executeOnLabel; the version value is sent as an empty string.
      parameters.put("standingOrderId", new MustacheReplacementStringValue(activity.standingOrdersDelegate.periodicityLabel));
      parameters.put("paymentId", new MustacheReplacementStringValue(activity.standingOrdersDelegate.executeOnLabel));
      parameters.put("version", new MustacheReplacementStringValue(""));
      // Both paths post to the same cancel URL and differ only in template name, parameters and
      // response class.
      String requestTemplate = BaseApplication.getInstance().getResourceProvider().getCancelPaymentUrl();
      authenticatedController.postTemplateRequest(
              requestTemplate,
              cancelStandingOrderRequestTemplate,
              parameters,
              authenticatedController.httpClient,
              activity,
              CancelStandingOrderResponse.class
      ).completeOrAttach(new CancelStandingOrderCallback(this, activity));

    } else {
      String cancelPaymentRequestTemplate = "cancel_payment_request.mustache";

      AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
      HashMap parameters = new HashMap<>();
      // For a single payment, the order and payment ids are taken from the wizard's payment data
      // model.
      parameters.put("orderId", new MustacheReplacementStringValue(activity.paymentDataModel.getOrderId()));
      parameters.put("paymentId", new MustacheReplacementStringValue(activity.paymentDataModel.getPaymentId()));
      String requestTemplate = BaseApplication.getInstance().getResourceProvider().getCancelPaymentUrl();
      authenticatedController
              .postTemplateRequest(
                      requestTemplate,
                      cancelPaymentRequestTemplate,
                      parameters,
                      authenticatedController.httpClient,
                      activity,
                      CancelPaymentResponse.class
              )
              .completeOrAttach(new CancelPaymentCallback(this, activity));
    }

  }
}
