/*
 * Handles the payment defaults response. On an "OK" state it stores the defaults in the login
 * session data. It then completes the listener at once if trusted recipients are already present,
 * or requests them and hands the listener to TrustedRecipientsCallback. Either way, the listener
 * gets onComplete only after both parts are stored, and failures from either request reach its
 * onError.
 */
package app.payments;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.model.trusted_recipients.TrustedRecipientsResponse;

/**
 * Service callback class for the get_payment_defaults request.
 */
public final class PaymentDefaultsCallback extends ServiceCallback {

    public final PaymentListener listener;
    public final Session session;
    public final CollapsingToolbarActivity activity;

    /**
     * caller goes to the ServiceCallback base. activity is used for the finishing check and as the
     * context of the follow-up request; the loader passes the same activity for both.
     */
    public PaymentDefaultsCallback(final CollapsingToolbarActivity caller, final CollapsingToolbarActivity activity,
            final Session session, final PaymentListener listener) {
        super(caller);
        this.activity = activity;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final Object result) {
        final PaymentDefaultsResponse callResult = (PaymentDefaultsResponse) result;
        // A finishing activity calls neither onComplete nor onError; a null response or a
        // state other than "OK" calls onError.
        if (!activity.isFinishing()) {
            if (callResult != null && "OK".equals(callResult.getState())) {
                // Stored through the login manager, while the recipient check below reads the
                // Session given at construction.
                BaseApplication.getInstance().getLoginManager().getSessionData().setPaymentDefaults(callResult);
                // Make sure the recipients are loaded.
                if (session.getTrustedRecipientsResponse() != null) {
                    listener.onComplete();
                    return;
                }
                final AuthenticatedController controller =
                        BaseApplication.getInstance().getServiceConfig().authenticatedController;
                controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getTrustedRecipientsUrl(),
                                "get_trusted_recipients_request.mustache", null, controller.httpClient, activity,
                                TrustedRecipientsResponse.class)
                                .completeOrAttach(new TrustedRecipientsCallback(activity, activity, listener));
            } else {
                // No error message is passed, only the exception.
                listener.onError(new IllegalStateException("Invalid payment defaults response"), null);
            }
        }
    }

    @Override
    public void onError(final Throwable error, final String errorMessage) {
        if (!activity.isFinishing()) {
            final int level = ErrorHandler.DEFAULT_CODE;
            // Transport errors go to the listener with their message unchanged.
            listener.onError(error, errorMessage);
        }
    }

}
