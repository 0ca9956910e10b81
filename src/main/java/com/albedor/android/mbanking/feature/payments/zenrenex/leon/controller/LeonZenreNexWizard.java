/*
 * Builds a wizard whose pages depend on intent flags: an optional terms-of-use page, an optional
 * account selection page and a submit page. On the account selection page, Next is intercepted
 * once the model is valid. It either posts an eBill registration request first or goes straight to
 * EbillAllowBatch, and both routes report to the shared submitListener. The static helpers let
 * outside classes run the base wizard's page step past this interception.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseApplication;
import app.resources.ActivityLayoutIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.payments.results.TransferSubmitPage;
import app.payments.results.WizardActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.wizard.model.TransferSubmitModel;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.model.LeonZenrenexAccountSelectionModel;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.model.LeonZenrenexTermsOfUseModel;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.RegisterEbillResponse;

import zenrenex.LeonZenreNexPaymentCallback;
import zenrenex.LeonZenreNexPermissionsCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.zenrenex.leon.EbillAllowBatch;
import app.zenrenex.leon.EbillFlowController;
import app.zenrenex.leon.PermissionLoadCallback;
import app.zenrenex.leon.RegisterEbillCallback;

import zenrenex.leon.presenter.AccountSelectionPresenter;
import zenrenex.leon.presenter.TermsOfUsePresenter;

@SuppressWarnings("PMD.GodClass")
public class LeonZenreNexWizard extends WizardActivity {
  public LeonZenrenexTermsOfUseModel termsModel;
  public LeonZenrenexAccountSelectionModel accountSelectionModel;
  public AccountSelectionPresenter accountSelectionStep;
  public TransferSubmitPage submitStep;
  public EbillFlowController leonService;
  public String termsHtml;
  public boolean showTerms;
  public boolean showAccountSelection;
  public boolean needsRegistration;
  public boolean isManageAccounts;
  /**
   * Shared by the registration route and the direct batch route in goToNextPage.
   */
  public final LeonZenreNexPaymentCallback submitListener = new LeonZenreNexPaymentCallback(this);

  // Let helpers outside this class run the base wizard's page step.
  public static void continueWizard(LeonZenreNexWizard wizard) {
    wizard.superGoToNextPage();
  }

  /**
   * Same as continueWizard; both call the base step.
   */
  public static void advanceWizard(LeonZenreNexWizard wizard) {
    wizard.superGoToNextPage();
  }

  @Override
  public final String getFeatureKey() {
    return Feature.zenreNex.name();
  }

  /**
   * Flag defaults when an extra is absent: terms hidden, account selection shown, no registration,
   * manage-accounts mode. setupPages reads these fields, so they must be set first.
   */
  @Override
  public final void onAllFeaturesDone(final Bundle savedInstanceState) {
    super.onAllFeaturesDone(savedInstanceState);
    if (EbillFlowController.instance == null) {
      EbillFlowController.instance = new EbillFlowController();
    }
    leonService = EbillFlowController.instance;
    Intent intent = getIntent();
    if (intent != null) {
      termsHtml = intent.getStringExtra("terms_html_content");
      showTerms = getIntent().getBooleanExtra("show_terms_of_use", false);
      showAccountSelection = getIntent().getBooleanExtra("show_account_selection", true);
      needsRegistration = getIntent().getBooleanExtra("needs_registration", false);
      isManageAccounts = getIntent().getBooleanExtra("is_manage_accounts", true);
    }
  }

  /**
   * Pages are added in a fixed order: terms, account selection, then submit. The submit page is
   * added when registration is needed or when account selection is shown. For example, terms only
   * gives one page, while account selection without registration gives selection plus submit.
   */
  @Override
  public final void setupPages(final ArrayList presenters,
                               final ArrayList models) {
    if (showTerms) {
      termsModel = new LeonZenrenexTermsOfUseModel();
      termsModel.setTermsOfUseContent(termsHtml);
      termsModel.setTermsAccepted(false);

      TermsOfUsePresenter termsStep = new TermsOfUsePresenter(this, termsModel);

      presenters.add(termsStep);
      models.add(termsModel);
    }

    if (showAccountSelection) {
      accountSelectionModel = new LeonZenrenexAccountSelectionModel(getString(isManageAccounts
              ? StringIds2.zenrenex_manage_accounts : StringIds2.zenrenex_registration)
          .toUpperCase(Locale.US));
      accountSelectionStep = new AccountSelectionPresenter(this, accountSelectionModel);
      presenters.add(accountSelectionStep);
      models.add(accountSelectionModel);
    }

    if (needsRegistration || showAccountSelection) {
      submitStep = new TransferSubmitPage(this);
      presenters.add(submitStep);
      models.add((TransferSubmitModel) submitStep.model);
    }

    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }

    // The permissions overview is fetched only when account selection is shown, so the selection
    // page gets its data from LeonZenreNexPermissionsCallback.
    if (showAccountSelection) {
      setNavigationEnabled(true);
      LeonZenreNexPermissionsCallback permissionsCallback = new LeonZenreNexPermissionsCallback(this);
      BaseApplication.getInstance().getServiceConfig().authenticatedController
          .fetchOverview(this)
          .completeOrAttach(new PermissionLoadCallback(leonService, this, this, permissionsCallback));
    }
  }

  /**
   * Builds an HTML title: the manage-accounts or registration label on the first line and the page
   * title in bold below it. Both are upper-cased with Locale.US, so the casing does not depend on
   * the device language.
   */
  @Override
  public final String getPageTitle() {
    return getString(isManageAccounts
        ? StringIds2.zenrenex_manage_accounts : StringIds2.zenrenex_registration).toUpperCase(Locale.US) + "<br/><b>"
        + getString(StringIds2.zenrenex_page_title).toUpperCase(Locale.US) + "</b>";
  }

  @Override
  public final String getAlternateTitle() {
    return getString(isManageAccounts
        ? StringIds2.zenrenex_manage_accounts : StringIds2.zenrenex_registration).toUpperCase(Locale.US) + "<br/><b>"
        + getString(StringIds2.zenrenex_alternate_title).toUpperCase(Locale.US) + "</b>";
  }

  /**
   * Only the account selection page is intercepted, and an invalid model leaves the wizard on that
   * page. Every other page uses the base step.
   */
  @Override
  public final void goToNextPage() {
    if (isCurrentPage(accountSelectionStep)) {
      if (accountSelectionModel.isValid()) {
        // Registration first: the reply is handled by RegisterEbillCallback, which gets the
        // accounts to update and submitListener.
        if (needsRegistration) {
          final List accountsToUpdate = showAccountSelection
              ? accountSelectionModel.getAccountPermissionsToUpdate() : null;
          setNavigationEnabled(true);
          AuthenticatedController controller =
              BaseApplication.getInstance().getServiceConfig().authenticatedController;
          controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getRegisterEbillUrl(),
              "register_ebill_request.mustache", null, controller.httpClient, this,
              RegisterEbillResponse.class)
              .completeOrAttach(new RegisterEbillCallback(leonService, this, accountsToUpdate, submitListener, this));
        } else {
          // No registration is needed, so the selected account permissions go straight to
          // EbillAllowBatch. An empty list is used when selection is hidden.
          final List accountsToUpdate = showAccountSelection
              ? accountSelectionModel.getAccountPermissionsToUpdate()
              : new ArrayList<>();
          setNavigationEnabled(true);
          new EbillAllowBatch(this, accountsToUpdate, submitListener);
        }
      }
    } else {
      super.goToNextPage();
    }
  }

  @Override
  public final int getTitleResId() {
    return StringIds.leon_zenrenex_wizard;
  }

  @Override
  public final int getLayoutResId() {
    return ActivityLayoutIds.standard;
  }

  /**
   * Calls the base step directly, so helpers skip the account selection interception in this
   * class's override.
   */
  private void superGoToNextPage() {
    super.goToNextPage();
  }
}
