/*
 * Receives the set-term-acceptance answer for the wizard. onResponse casts it to
 * SetTermAcceptanceEbillResponse and takes no further step, so neither outcome reaches any
 * listener.
 */
package app.zenrenex.leon;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.SetTermAcceptanceEbillResponse;

public final class SetTermAcceptanceCallback extends ServiceCallback {
    public SetTermAcceptanceCallback(LeonZenreNexWizard activity) {
        super(activity);
    }

    @Override
    public final void onResponse(Object o) {
        SetTermAcceptanceEbillResponse resp = (SetTermAcceptanceEbillResponse) o;
    }
}
