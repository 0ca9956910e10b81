/*
 * Decides whether the payment wizard may open and, if it may not, shows the reason.
 * isPreconditionSatisfied checks the current session's permissions in a fixed order and stores the
 * first failing reason in errorMessage as a string resource ID. displayPreconditionError reads
 * that field, so it depends on an earlier failing check. A missing session or missing permission
 * data logs the user out and opens the activation welcome screen; any other reason shows a
 * one-button dialog.
 */
package com.albedor.android.mbanking.base.feature.model;

import android.app.Activity;
import android.content.DialogInterface;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

import app.resources.StringIds2;

import app.base.BaseApplication;
import app.base.SessionAccessor;

import app.common2.AlertDialogs;

/**
 * Precondition class for payment wizard feature.
 *
 */
public class PaymentWizardFeatureOpeningPrecondition implements FeatureOpeningPrecondition {

   /** The string resource ID of the message to be shown to the user if the precondition isn't satisfied. */
   protected Integer errorMessage = null;

   /**
    * {@inheritDoc}
    */
   @Override
   public void displayPreconditionError(final Activity context, final boolean finishCurrentActivity) {
      // Only the invalid-session reason ends the session and opens the activation welcome screen
      // instead of a dialog.
      if (errorMessage == StringIds2.sessionInvalidMessage) {
         /* Destroy session data and redirect to Login welcome screen with message */
         BaseApplication.getInstance().getLoginManager().logout(context);
         ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
            .startActivationWelcome(context);
      } else {
         AlertDialogs.showSingleButtonDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
               // The OK button closes the current activity only when the caller asked for that;
               // otherwise the activity stays open.
               if (finishCurrentActivity) {
                  context.finish();
               }
            }
         }, context.getResources().getString(errorMessage),
            context.getResources().getString(StringIds2.dialogButtonOk));
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isPreconditionSatisfied() {
      final Session session = SessionAccessor.getSession();
      if (session == null) {
         errorMessage = StringIds2.sessionInvalidMessage;
         return false;
      }
      final PermissionAndDefaultResponse permDefaults = session.getPermissionsAndDefaultsResponse();
      // Missing permission data is treated the same as a missing session.
      if (permDefaults == null || permDefaults.getGeneralPermissions() == null) {
         errorMessage = StringIds2.sessionInvalidMessage;
         return false;
      }
      if (!permDefaults.getGeneralPermissions().isTransactionAllowed()) {
         errorMessage = StringIds2.transactionsNotAllowedMessage;
         return false;
      }
      // Counts the accounts that allow debit payments. For example, three accounts with one
      // debit-allowed give 1, which passes; if none allow debits the count is 0 and the check
      // fails.
      int debitableAccountCount = 0;
      for (AccountPermissions ap : permDefaults.getAccountPermissions()) {
         if (ap.isAllowedDebitAccountPayment()) {
            debitableAccountCount++;
         }
      }
      if (debitableAccountCount == 0) {
         errorMessage = StringIds2.noPaymentAccountMessage;
         return false;
      }
      return true;
   }
}
