/*
 * One-method callback that receives a locale string and a VisaWithPayment.
 */
package payments.visa;

import com.albedor.android.mbanking.feature.payments.visieren.model.VisaWithPayment;

public interface VisaSelectionListener {
    void onSelected(final String locale, final VisaWithPayment payment);
}
