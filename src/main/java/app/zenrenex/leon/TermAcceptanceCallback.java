/*
 * Checks whether the ebill terms still need accepting. If they do, it fetches the term text and
 * hands off to TermContentCallback; otherwise it calls onAccepted. A non-OK answer calls
 * onRejected.
 */
package app.zenrenex.leon;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.GetTermAcceptanceEbillResponse;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.GetTermContentEbillResponse;

import org.apache.commons.lang3.StringUtils;

public final class TermAcceptanceCallback extends ServiceCallback {
    public final Activity activity;
    public final EbillFlowController flow;
    public final TermListener listener;

    public TermAcceptanceCallback(EbillFlowController flow, Activity callbackActivity, TermListener listener, Activity activity) {
        super(callbackActivity);
        this.flow = flow;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        GetTermAcceptanceEbillResponse resp = (GetTermAcceptanceEbillResponse) o;
        if ("OK".equals(resp.getState())) {
            boolean acceptanceRequired = resp.isAcceptanceRequired();
            // alreadyAccepted comes from the StringUtils.isNotBlank check on acceptedOn.
            boolean alreadyAccepted = StringUtils.isNotBlank(resp.getAcceptedOn());
            // Required with acceptedOn blank fetches the text. Required with acceptedOn set, or
            // not required at all, counts as accepted.
            if (acceptanceRequired && !alreadyAccepted) {
                final var controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
                // The content request carries no template values. TermContentCallback then calls
                // onContentLoaded or onRejected on the same listener.
                controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getTermContentEbillUrl(),
                        "get_term_content_ebill_request.mustache", null, controller.httpClient, activity,
                        GetTermContentEbillResponse.class).completeOrAttach(new TermContentCallback(flow, activity, listener));
            } else {
                listener.onAccepted();
            }
        } else {
            // A failed acceptance check is reported the same way as a rejection.
            listener.onRejected();
        }
    }
}
