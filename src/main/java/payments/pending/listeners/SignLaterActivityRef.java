/*
 * Holds a final reference to a sign-later payments activity, set at construction, with no methods
 * of its own.
 */
package payments.pending.listeners;

import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;

public final class SignLaterActivityRef {
    public final SignLaterPaymentsActivity activity;

    public SignLaterActivityRef(SignLaterPaymentsActivity activity) {
        this.activity = activity;
    }
}
