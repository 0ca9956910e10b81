/*
 * Collects the account permissions a user toggles on one wizard page, with a flag for whether any
 * account is selected and a page title. updateAccountPermission acts as a toggle keyed by account
 * id: it removes an entry already present for that id and otherwise appends the given one. isValid
 * needs both the flag and a non-empty list, and clearModel resets both while keeping the title.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.leon.model;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This transfer object is used to store state of account selection page in Leon E-Bills Wizard.
 * #STATE-HOLDER# Instance of this class gets filled during user navigation through Wizard Pages.
 * #NO-APP-SCOPE# This teansfer object should be destroyed as soon as wizard is finished.
 */

public class LeonZenrenexAccountSelectionModel implements IWizardModel {

    private String titleText;
    private boolean isAnyAccountSelected;
    /**
     * Starts empty, but setAccountPermissionsToUpdate swaps in the caller's list, which clearModel
     * and updateAccountPermission then mutate in place.
     */
    private List<AccountPermissions> accountPermissionsToUpdate = new ArrayList<>();

    public LeonZenrenexAccountSelectionModel(String titleStr) {
        titleText = titleStr;
    }

    @Override
    public boolean isValid() {
        return isAnyAccountSelected && accountPermissionsToUpdate.size() > 0;
    }

    @Override
    public void clearModel() {
        isAnyAccountSelected = false;
        accountPermissionsToUpdate.clear();
    }

    public List<AccountPermissions> getAccountPermissionsToUpdate() {
        return accountPermissionsToUpdate;
    }

    public String getTitleText() {
        return titleText;
    }

    public boolean isAnyAccountSelected() {
        return isAnyAccountSelected;
    }

    public void setAccountPermissionsToUpdate(List<AccountPermissions> accPermissionsList) {
        accountPermissionsToUpdate = accPermissionsList;
    }

    public void setAnyAccountSelected(boolean isAnyAcc) {
        isAnyAccountSelected = isAnyAcc;
    }

    public void setTitleText(String titlText) {
        titleText = titlText;
    }

    public void updateAccountPermission(AccountPermissions accountPermissions) {

        if (accountPermissions == null) {
            return;
        }

        AccountPermissions accountPermissionReference = null;


        for (AccountPermissions accountPermission : accountPermissionsToUpdate) {

            // Matching uses only the account id, which must be non-null on the argument since
            // equals is called on it; the remaining fields of the argument are ignored when
            // removing.
            if (accountPermissions.getAccountId().equals(accountPermission.getAccountId())) {
                accountPermissionReference = accountPermission;
                break;
            }
        }


        // Example: with [A] stored, passing A2 with A's id leaves []; passing A2 again gives [A2].
        if (accountPermissionReference != null) {
            accountPermissionsToUpdate.remove(accountPermissionReference);
        } else {
            accountPermissionsToUpdate.add(accountPermissions);
        }
    }
}
