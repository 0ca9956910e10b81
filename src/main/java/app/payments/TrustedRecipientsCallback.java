/*
 * Handles the trusted recipients response: an "OK" state stores the response in the login session
 * data and calls onComplete, and any other outcome calls onError. Nothing reaches the listener
 * while the activity is finishing.
 */
package app.payments;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.model.trusted_recipients.TrustedRecipientsResponse;

/**
 * Service callback class for the get_trusted_recipients request.
 */
public final class TrustedRecipientsCallback extends ServiceCallback {

    public final PaymentListener listener;
    public final CollapsingToolbarActivity activity;

    public TrustedRecipientsCallback(final CollapsingToolbarActivity caller, final CollapsingToolbarActivity activity,
            final PaymentListener listener) {
        super(caller);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final Object result) {
        final TrustedRecipientsResponse callResult = (TrustedRecipientsResponse) result;
        if (!activity.isFinishing()) {
            // A null response or a state other than "OK" is reported to the listener as an error.
            if (callResult != null && "OK".equals(callResult.getState())) {
                // Stored before onComplete so that code run by the listener finds the recipients
                // in the session data.
                BaseApplication.getInstance().getLoginManager().getSessionData().setTrustedRecipientsResponse(callResult);
                listener.onComplete();
            } else {
                // The error message argument is null here, so the listener must cope without one.
                listener.onError(new IllegalStateException("Trusted recipients response not OK"), null);
            }
        }
    }

    @Override
    public void onError(final Throwable error, final String errorMessage) {
        // Transport errors are forwarded with their message unchanged, unless the activity is
        // already finishing.
        if (!activity.isFinishing()) {
            final int level = ErrorHandler.DEFAULT_CODE;
            listener.onError(error, errorMessage);
        }
    }

}
