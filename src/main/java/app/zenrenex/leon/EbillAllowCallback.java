/*
 * Handles one account's allow-ebill answer and updates the counters of the shared EbillAllowBatch.
 */
package app.zenrenex.leon;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.AllowAccountEbillResponse;

public final class EbillAllowCallback extends ServiceCallback {
    public final EbillResultListener resultCallback;
    public final String accountId;
    public final EbillAllowBatch batch;
    public final boolean useEbill;

    public EbillAllowCallback(EbillAllowBatch batch, Activity activity, String accountId, boolean useEbill, EbillResultListener resultCallback) {
        super(activity);
        this.batch = batch;
        this.accountId = accountId;
        this.useEbill = useEbill;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onResponse(Object o) {
        AllowAccountEbillResponse resp = (AllowAccountEbillResponse) o;
        // Every response counts as processed, OK or not, so the batch can finish even when some
        // accounts fail.
        batch.processed = batch.processed + 1;

        if ("OK".equals(resp.getState())) {
            Session session = BaseApplication.getInstance().getLoginManager().getSessionData();
            if (session != null) {
                // On OK, the session's cached permissions get the new ebill flag for this account.
                session.getPermissionsAndDefaultsResponse().updateUseEbillFlagForAccountPermissions(accountId, useEbill);
            }
            batch.allowedCount++;
        }

        // Earlier responses only update the counters.
        if (batch.processed == batch.total) {
            int status;
            // With total 3: 0 allowed gives -1, 1 or 2 allowed give 0, and 3 allowed give 1.
            if (batch.allowedCount == 0) {
                status = -1;
            } else if (batch.allowedCount < batch.total) {
                status = 0;
            } else {
                status = 1;
            }
            // Reported once, by the callback that completes the batch.
            resultCallback.onResultCode(status);
        }
    }
}
