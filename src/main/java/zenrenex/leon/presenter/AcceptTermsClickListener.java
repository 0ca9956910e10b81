/*
 * Accept button handler of the terms page. It marks the terms accepted in the model. When a wizard
 * is present, it posts the set-term-acceptance request and then does the first of three things
 * that applies: move to the account-selection page, start the e-bill registration request, or
 * finish the wizard with RESULT_OK.
 */
package zenrenex.leon.presenter;

import android.app.Activity;
import android.view.View;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.model.LeonZenrenexTermsOfUseModel;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.RegisterEbillResponse;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.SetTermAcceptanceEbillResponse;

import java.util.List;

import app.base.BaseApplication;
import zenrenex.LeonZenreNexPaymentCallback;
import app.zenrenex.leon.EbillFlowController;
import app.zenrenex.leon.RegisterEbillCallback;
import app.zenrenex.leon.SetTermAcceptanceCallback;

public final class AcceptTermsClickListener implements View.OnClickListener {

    public final TermsOfUsePresenter presenter;

    public AcceptTermsClickListener(TermsOfUsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The cast relies on the presenter's model being the LeonZenrenexTermsOfUseModel that
        // TermsOfUsePresenter is constructed with.
        LeonZenrenexTermsOfUseModel model = (LeonZenrenexTermsOfUseModel) presenter.model;
        model.setTermsAccepted(true);

        LeonZenreNexWizard wizard = presenter.leonZenreNexWizard;
        // While leonZenreNexWizard is null, only the model flag changes.
        if (wizard != null) {
            AuthenticatedController termsController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
            // Both requests use the shared authenticated controller and its HTTP client, with a
            // mustache template name and the wizard as arguments; the branch below runs in this
            // same call, not from SetTermAcceptanceCallback.
            termsController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getSetTermAcceptanceEbillUrl(),
                    "set_term_acceptance_ebill_request.mustache", null, termsController.httpClient, wizard,
                    SetTermAcceptanceEbillResponse.class).completeOrAttach(new SetTermAcceptanceCallback(wizard));

            // showAccountSelection takes precedence over needsRegistration, so registration starts
            // here only when no account-selection page follows.
            if (wizard.showAccountSelection)
                wizard.goToNextPage();
            else if (wizard.needsRegistration) {
                List permissions = null;
                if (wizard.showAccountSelection) {
                    permissions = wizard.accountSelectionModel.getAccountPermissionsToUpdate();
                }
                // Navigation is re-enabled before the registration request is posted;
                // RegisterEbillCallback receives the e-bill service, the wizard, the permissions
                // and the submit listener.
                wizard.setNavigationEnabled(true);
                EbillFlowController service = wizard.leonService;
                LeonZenreNexPaymentCallback submitListener = wizard.submitListener;
                AuthenticatedController registerController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
                registerController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getRegisterEbillUrl(),
                        "register_ebill_request.mustache", null, registerController.httpClient, wizard,
                        RegisterEbillResponse.class).completeOrAttach(new RegisterEbillCallback(service, wizard, permissions,
                        submitListener, wizard));
            } else {
                // With neither account selection nor registration pending, alternateMode is set
                // and the wizard closes straight away.
                wizard.setResult(Activity.RESULT_OK);
                wizard.alternateMode = true;
                wizard.finish();
            }
        }
        return;
    }
}
