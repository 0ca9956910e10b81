/*
 * Turns the portal URL parameters answer into a LeonSession stored on the session, then has the
 * handler's activity load it. Any failure goes to showErrorAndFinish.
 */
package app.zenrenex.leon;

import app.base.SessionAccessor;
import app.zenrenex.EbillErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.PortalUrlParametersEbillResponse;

public final class PortalUrlCallback extends ServiceCallback {
    public final EbillErrorHandler listener;

    public PortalUrlCallback(LeonZenreNexActivity activity, EbillErrorHandler listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object o) {
        PortalUrlParametersEbillResponse resp = (PortalUrlParametersEbillResponse) o;
        if ("OK".equals(resp.getState())) {
            // The validation URL becomes the post target, and the portal URL becomes the
            // RelayState in LeonSession's URL.
            LeonSession leonSession = new LeonSession(resp.getSamlArtifact(),
                    resp.getSamlArtifactValidationUrl(), resp.getEbillPortalUrl());
            Session session = SessionAccessor.getSession();
            if (session != null) {
                // The LeonSession is stored before loadSessionUrl is called on the handler's
                // activity. A missing session is treated the same as a failed response.
                session.setLeonSession(leonSession);
                listener.activity.loadSessionUrl();
            } else {
                listener.showErrorAndFinish();
            }
        } else {
            listener.showErrorAndFinish();
        }
    }
}
