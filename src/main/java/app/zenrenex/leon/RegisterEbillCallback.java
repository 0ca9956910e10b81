package app.zenrenex.leon;

import android.app.Activity;

import app.payments.results.MessageUtils;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.RegisterEbillResponse;

import java.util.List;

/**
 * Handles the ebill registration answer. On OK it starts an EbillAllowBatch for the given
 * accounts; otherwise it reports the joined server messages through onError.
 */
public final class RegisterEbillCallback extends ServiceCallback {
    public final EbillResultListener listener;
    public final Activity activity;
    public final List<AccountPermissions> accounts;
    public final EbillFlowController flow;

    public RegisterEbillCallback(EbillFlowController flow, Activity callbackActivity, List<AccountPermissions> accounts, EbillResultListener listener, Activity activity) {
        super(callbackActivity);
        this.flow = flow;
        this.accounts = accounts;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        RegisterEbillResponse resp = (RegisterEbillResponse) o;
        if ("OK".equals(resp.getState())) {
            // A null list and an empty list both end in result code 2: the first here, the second
            // inside EbillAllowBatch.
            if (accounts == null) {
                listener.onResultCode(2);
            } else {
                // No reference to the batch is kept here; each per-account callback holds it until
                // that callback reports.
                new EbillAllowBatch(activity, accounts, listener);
            }
        } else {
            String errorMsg = MessageUtils.joinMessages(resp.getMessages());
            listener.onError(errorMsg);
        }
    }
}
