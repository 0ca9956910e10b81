/*
 * Holds a card account type together with the balance amount and currency strings, copied from an
 * AccountPermissions summary.
 */
package app.list4;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.feature.cards.model.CardMultiAccountType;

public final class CardAccountSummary {
    public final CardMultiAccountType accountType;

    public String amount;
    public String currency;

    public CardAccountSummary(CardMultiAccountType accountType, AccountPermissions accountSummary) {
        this.accountType = accountType;
        // A null summary leaves amount and currency null; otherwise both are read from the
        // summary's balance object.
        if (accountSummary != null) {
            AmountAndCurrency balance = accountSummary.getBalance();
            this.amount = balance.getAmount();
            this.currency = balance.getCurrency();
        }
    }
}
