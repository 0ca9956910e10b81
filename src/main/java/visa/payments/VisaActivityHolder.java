/*
 * Wraps a payments activity. A PaymentsCallback checks whether its holder is null to decide
 * whether to load standing orders next.
 */
package visa.payments;

import com.albedor.android.mbanking.feature.payments.visieren.view.VisaPaymentsActivity;

public final class VisaActivityHolder {

    public final VisaPaymentsActivity activity;

    public VisaActivityHolder(VisaPaymentsActivity activity) {
        this.activity = activity;
    }
}
