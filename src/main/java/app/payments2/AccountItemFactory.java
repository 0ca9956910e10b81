/*
 * Turns one AccountPermissions into a SelectableItem row. The row holds a category label, a
 * display name chosen between IBAN and account number by a preference, the formatted balance and
 * currency, and a selected flag that is set when the account is the given source account.
 */
package app.payments2;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import app.base.PreferenceAccessor;
import app.model.SelectableItem;

public abstract class AccountItemFactory {

    public static SelectableItem createAccountItem(
            AccountPermissions accountPermissions,
            String imie,
            String sourceAccountId) {

        String displayCategory = "";

        final String category = accountPermissions.getCategory();
        String type = accountPermissions.getType();

        // For example, type "Savings" and category "Gold" give "Savings Gold"; a null category
        // leaves just the type.
        if (category != null) {
            displayCategory = type + " " + category;
        } else {
            displayCategory = type;
        }

        String displayName = "";
        String iban = accountPermissions.getIban();
        final String accountNumber = accountPermissions.getAccount();

        boolean displayIban = PreferenceAccessor.getPreferenceBoolean("assets.preferIbanOverAccountNumber");
        // The IBAN is used only when the preference is on and the IBAN is non-empty; otherwise the
        // account number is used, and if both are empty the name stays "".
        if (displayIban && !StringUtil.isNullOrEmpty(iban)) {
            displayName = iban;
        }
        else if (!StringUtil.isNullOrEmpty(accountNumber)) {
            displayName = accountNumber;
        }

        final AmountAndCurrency balance =
                accountPermissions.getBalance();

        final String displayAmount = balance.getFormattedAmount();
        final String displayCurrency = balance.getFormattedCurrency(imie);

        final SelectableItem selectableItem =
                new SelectableItem(
                        displayCategory,
                        displayName,
                        displayAmount,
                        displayCurrency,
                        false);

        // getAccountId must be non-null; a null sourceAccountId leaves the item unselected.
        if (accountPermissions.getAccountId().equals(sourceAccountId)) {
            selectableItem.setSelected(true);
        }

        return selectableItem;
    }

}
