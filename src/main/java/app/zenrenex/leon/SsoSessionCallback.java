/*
 * Continues the ebill portal login after single sign-on. An OK answer yields an SSO session id,
 * which is sent to the portal URL parameters endpoint; PortalUrlCallback then builds and loads the
 * LeonSession. Any non-OK answer calls showErrorAndFinish on the handler.
 */
package app.zenrenex.leon;

import app.base.BaseApplication;
import app.zenrenex.EbillErrorHandler;

import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.PortalUrlParametersEbillResponse;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.SingleSignOnEbillResponse;

import java.util.HashMap;

public final class SsoSessionCallback extends ServiceCallback {
    public final EbillErrorHandler listener;
    public final EbillFlowController flow;
    public final LeonZenreNexActivity activity;

    public SsoSessionCallback(EbillFlowController flow, LeonZenreNexActivity callbackActivity, LeonZenreNexActivity activity, EbillErrorHandler listener) {
        // The callback base is bound to callbackActivity, while the follow-up request runs with
        // activity.
        super(callbackActivity);
        this.flow = flow;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object o) {
        SingleSignOnEbillResponse resp = (SingleSignOnEbillResponse) o;
        if ("OK".equals(resp.getState())) {
            String ssoSessionId = resp.getSsoSessionId();
            final var controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
            final var endpoint = BaseApplication.getInstance().getResourceProvider().getPortalUrlParametersEbillUrl();
            final HashMap values = new HashMap<>();
            // The id goes into the template values under the ssoSessionId key.
            MustacheUtils.put(ssoSessionId, values, "ssoSessionId");
            // The same handler is passed on, so errors from the next step also end in
            // showErrorAndFinish.
            controller.postTemplateRequest(endpoint, "portal_url_parameters_ebill_request.mustache", values, controller.httpClient,
                    activity, PortalUrlParametersEbillResponse.class).completeOrAttach(new PortalUrlCallback(activity, listener));
        } else {
            listener.showErrorAndFinish();
        }
    }
}
