/*
 * Delivers the ebill terms text to the listener together with two flags read from the session:
 * whether no account uses ebill, and whether the ebill id is missing. A non-OK answer calls
 * onRejected.
 */
package app.zenrenex.leon;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.GetTermContentEbillResponse;

import org.apache.commons.lang3.StringUtils;

public final class TermContentCallback extends ServiceCallback {
    public final EbillFlowController flow;
    public final TermListener listener;

    public TermContentCallback(EbillFlowController flow, Activity activity, TermListener listener) {
        super(activity);
        this.flow = flow;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object o) {
        GetTermContentEbillResponse resp = (GetTermContentEbillResponse) o;
        if ("OK".equals(resp.getState())) {
            String content = resp.getContent();
            // True when no account both allows debit payment and uses ebill, and also when there
            // is no session.
            boolean noEbillAccount = !EbillFlowController.hasEbillAccount();
            // With one account using ebill and a blank ebill id, the listener gets (content,
            // false, true).
            Session session = BaseApplication.getInstance().getLoginManager().getSessionData();
            // The third argument is true when there is no session, or when the StringUtils.isNotBlank check on the
            // ebill id fails.
            listener.onContentLoaded(content, noEbillAccount,
                    !(session != null
                            ? StringUtils.isNotBlank(session.getPermissionsAndDefaultsResponse().getEBillOptions().getEbillId()) : false));
        } else {
            listener.onRejected();
        }
    }
}
