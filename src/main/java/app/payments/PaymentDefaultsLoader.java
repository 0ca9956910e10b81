package app.payments;

import app.base.BaseApplication;
import app.base.SessionAccessor;
import app.resources.StringIds2;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.model.trusted_recipients.TrustedRecipientsResponse;

/**
 * Utility class for loading payment data from the backend.
 */
public abstract class PaymentDefaultsLoader {

    /**
     * Loads the payment data and invokes the provided listener on completion.
     * This may include loading a part of the data if the rest of it is already loaded.
     *
     * @param activity The activity to be used when sending service requests.
     * @param listener The listener to be notified of the result.
     */
    public static void loadPaymentData(final CollapsingToolbarActivity activity, final PaymentListener listener) {
        final Session session = SessionAccessor.getSession();

        // Without a session nothing is requested. The listener gets a bare Throwable and a
        // localized message.
        if (session == null) {
            listener.onError(new Throwable(), activity.getString(StringIds2.no_session_error));
            return;
        }

        // Defaults are fetched first, and their callback fetches the recipients if needed, so the
        // two requests never run in parallel.
        if (session.getPaymentDefaults() == null) {
            final AuthenticatedController controller =
                            BaseApplication.getInstance().getServiceConfig().authenticatedController;
            controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getPaymentDefaultsUrl(),
                            "get_payment_defaults_request.mustache", null,
                            controller.httpClient, activity, PaymentDefaultsResponse.class)
                            .completeOrAttach(new PaymentDefaultsCallback(activity, activity, session, listener));
        } else {
            loadTrustedRecipients(activity, session, listener);
        }
    }

    /**
     * Requests only the trusted recipients, or completes at once when the session already holds
     * them.
     */
    private static void loadTrustedRecipients(final CollapsingToolbarActivity activity, final Session session,
                    final PaymentListener listener) {
        // Make sure the recipients are loaded.
        if (session.getTrustedRecipientsResponse() == null) {
            final AuthenticatedController controller =
                            BaseApplication.getInstance().getServiceConfig().authenticatedController;
            controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getTrustedRecipientsUrl(),
                            "get_trusted_recipients_request.mustache", null,
                            controller.httpClient, activity, TrustedRecipientsResponse.class)
                            .completeOrAttach(new TrustedRecipientsCallback(activity, activity, listener));
        } else {
            // This runs synchronously, before loadPaymentData returns.
            listener.onComplete();
        }
    }

}
