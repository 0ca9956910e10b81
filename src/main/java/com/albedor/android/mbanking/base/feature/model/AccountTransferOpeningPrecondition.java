/*
 * Decides whether the account transfer feature may open and, if not, shows why.
 * isPreconditionSatisfied checks the session, then the general transaction permission, then the
 * per-account permissions, and records a string resource id in errorMessage for the first check
 * that fails. displayPreconditionError must follow a failed check, because it throws when no
 * message has been recorded.
 */
package com.albedor.android.mbanking.base.feature.model;

import android.app.Activity;
import android.content.DialogInterface;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;

import app.resources.StringIds;

import base.BaseApplication;
import app.base.SessionAccessor;

import app.common2.AlertDialogs;

/**
 * Definition of the conditions for the account transfer feature
 */
public class AccountTransferOpeningPrecondition implements FeatureOpeningPrecondition {
    /**
     * Holds the string id from the last failed check; a later successful check does not reset it.
     */
    protected Integer errorMessage = null;

    @Override
    public void displayPreconditionError(final Activity context, final boolean finishCurrentActivity) {
        if (errorMessage == null) {
            throw new RuntimeException("No error message, make sure that the precondition is not satisfied");
        }
        AlertDialogs.showSingleButtonDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is finished only when the dialog button is pressed and the caller
                // asked for it.
                if (finishCurrentActivity) {
                    context.finish();
                }
            }
        }, context.getResources().getString(AccountTransferOpeningPrecondition.this.errorMessage),
                context.getResources().getString(StringIds.dialogTitle));
    }

    /**
     * Perform local logout and return false
     *
     * @return always false
     */
    public boolean exceptionSafeLocalLogout() {
        // A missing session or missing permissions data ends the local session before the session
        // error is recorded.
        BaseApplication.getInstance().getLoginManager().performLocalLogout();
        this.errorMessage = StringIds.sessionError;
        return false;
    }

    @Override
    public boolean isPreconditionSatisfied() {
        final Session session = SessionAccessor.getSession();
        if (session == null) {
            return this.exceptionSafeLocalLogout();
        }

        final PermissionAndDefaultResponse props = session.getPermissionsAndDefaultsResponse();

        if (props == null || props.getGeneralPermissions() == null) {
            return this.exceptionSafeLocalLogout();
        }

        boolean isAllowedTransfer = props.getGeneralPermissions().isTransactionAllowed();

        if (!isAllowedTransfer) {
            this.errorMessage = StringIds.transactionsNotAllowed;
            return false;
        }

        boolean isAllowedDebitAccountTransfer = false;
        boolean isAllowedBeneficiaryAccountTransfer = false;
        int allowedAccounts = 0;
        // One pass records whether any account allows debit, whether any allows beneficiary use,
        // and how many accounts allow either.
        for (final AccountPermissions accountPermissions : props.getAccountPermissions()) {
            final boolean allowedDebitAccountTransfer = accountPermissions.isAllowedDebitAccountTransfer();
            if (allowedDebitAccountTransfer) {
                isAllowedDebitAccountTransfer = true;
            }
            final boolean allowedBeneficiaryAccountTransfer = accountPermissions.isAllowedBeneficiaryAccountTransfer();
            if (allowedBeneficiaryAccountTransfer) {
                isAllowedBeneficiaryAccountTransfer = true;
            }
            // count accounts usable on either side of a transfer
            if (allowedDebitAccountTransfer || allowedBeneficiaryAccountTransfer) {
                allowedAccounts++;
            }
        }

        // Needs at least two usable accounts, at least one allowing debit and at least one
        // allowing beneficiary use. One account allowing both counts as 1 and fails. A debit-only
        // account plus a beneficiary-only account counts as 2 and passes. Two debit-only accounts
        // fail because neither allows beneficiary use.
        if (allowedAccounts <= 1 || !isAllowedDebitAccountTransfer || !isAllowedBeneficiaryAccountTransfer) {
            this.errorMessage = StringIds.accountTransferNotAllowed;
            return false;
        }

        return true;
    }
}
