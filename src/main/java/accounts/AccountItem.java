/*
 * Builds a selectable account row from an account's permission data, pairing each shown text with
 * a spoken form for accessibility. Type, balance, account identifier, category and holder are read
 * from the permissions. The balance is formatted in the user's contract currency, and the four
 * texts go to the base item in the order type, account, balance, additional text.
 */
package accounts;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;

import app.common.AccessibilityHelper;
import app.model.SelectableItem;

import org.apache.commons.lang3.StringUtils;

public final class AccountItem extends SelectableItem {
    public AccountItem(AccessibilityText type, AccessibilityText account, AccessibilityText balance, AccessibilityText additionalText) {
        super(type, account, balance, additionalText);
    }

    public static AccountItem fromPermissions(final AccountPermissions permissions, final String currentUserContractCurrency, final boolean displayCurrency) {
        final String labelValue = permissions.getType();

        final String valueValue = permissions.getBalance().getFormattedAmountAndCurrency(currentUserContractCurrency, displayCurrency);
        final String valueDesription = AccessibilityHelper.expandHyphens(permissions.getBalance().getFormattedAmountAndCurrency(currentUserContractCurrency, displayCurrency));

        String accountIdentifierValue = permissions.getAccount();
        // The spoken identifier is built by spellDigits from the raw account value, before any
        // category suffix is added.
        String accountIdentifierAccessibility = AccessibilityHelper.spellDigits(accountIdentifierValue);

        // A non-blank category is appended in parentheses to both forms, so identifier X with
        // category C becomes "X (C)". The category itself is not spelled.
        if (StringUtils.isNotBlank(permissions.getCategory())) {
            accountIdentifierValue += (" (" + permissions.getCategory() + ")");
            accountIdentifierAccessibility += (" (" + permissions.getCategory() + ")");
        }

        // A blank holder leaves this null, so the fourth text wraps null rather than whitespace.
        String additionalTextValue = null;
        if (StringUtils.isNotBlank(permissions.getHolder())) {
            additionalTextValue = permissions.getHolder();
        }

        return new AccountItem(new AccessibilityText(labelValue), new AccessibilityText(accountIdentifierValue, accountIdentifierAccessibility),
                new AccessibilityText(valueValue, valueDesription), new AccessibilityText(additionalTextValue));
    }
}
