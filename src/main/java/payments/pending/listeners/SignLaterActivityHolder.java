/*
 * Holds a final reference to a sign-later payments activity. SignLaterPaymentsCallback uses a
 * non-null holder to chain into loadStandingOrders.
 */
package payments.pending.listeners;

import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;

public final class SignLaterActivityHolder {
    public final SignLaterPaymentsActivity activity;

    public SignLaterActivityHolder(SignLaterPaymentsActivity activity) {
        this.activity = activity;
    }
}
