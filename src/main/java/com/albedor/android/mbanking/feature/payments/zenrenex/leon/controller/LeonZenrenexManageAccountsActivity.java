/*
 * Starts the manage-accounts flow. When the activity comes up, it posts the term-acceptance
 * request and passes the reply through TermAcceptanceCallback to
 * LeonZenrenexManageAccountsCallback. openWizard then opens LeonZenreNexWizard in manage mode and
 * closes this screen.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import base.BaseApplication;
import app.resources.ActivityLayoutIds;
import app.resources.StringIds;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.GetTermAcceptanceEbillResponse;

import zenrenex.LeonZenrenexManageAccountsCallback;

import app.zenrenex.leon.EbillFlowController;
import app.zenrenex.leon.TermAcceptanceCallback;

public class LeonZenrenexManageAccountsActivity extends BaseActivity {

    @Override
    public final String getFeatureKey() {
        return Feature.zenreNexManageAccounts.name();
    }

    /**
     * Uses the shared EbillFlowController, creating it if none exists yet, and shows no content of
     * its own while the term-acceptance request runs.
     */
    @Override
    public final void onAllFeaturesDone(final Bundle savedInstanceState) {
        super.onAllFeaturesDone(savedInstanceState);
        if (EbillFlowController.instance == null) {
            EbillFlowController.instance = new EbillFlowController();
        }
        EbillFlowController leonService = EbillFlowController.instance;
        LeonZenrenexManageAccountsCallback callback = new LeonZenrenexManageAccountsCallback(this);
        AuthenticatedController controller =
                BaseApplication.getInstance().getServiceConfig().authenticatedController;
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getTermAcceptanceEbillUrl(),
                "get_term_acceptance_ebill_request.mustache", null, controller.httpClient, this,
                GetTermAcceptanceEbillResponse.class)
                .completeOrAttach(new TermAcceptanceCallback(leonService, this, callback, this));
    }

    @Override
    public final int getLayoutResId() {
        return ActivityLayoutIds.standard;
    }

    @Override
    public final int getTitleResId() {
        return StringIds.leon_zenrenex_manage_accounts;
    }

    @Override
    public final int getHomeIconResource() {
        return 0;
    }

    /**
     * Sets the wizard to manage mode: account selection shown, no registration, and terms shown
     * only when asked. The transition animation is turned off and this activity finishes, so the
     * wizard replaces it and back does not return here.
     */
    public final void openWizard(final String termsHtml, final boolean showTerms) {
        Intent intent = new Intent(this, LeonZenreNexWizard.class);
        intent.putExtra("show_terms_of_use", showTerms);
        intent.putExtra("show_account_selection", true);
        intent.putExtra("needs_registration", false);
        intent.putExtra("terms_html_content", termsHtml);
        intent.putExtra("is_manage_accounts", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
