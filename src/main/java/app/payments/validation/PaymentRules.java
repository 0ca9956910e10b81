/*
 * Static rules for the payment wizard: whether the recipient account differs from the source
 * account, whether the amount is positive, the account number pattern and check digit, the IBAN
 * remainder check, and consistency checks around the CHW currency. hasChwCurrency is the shared
 * gate: isValidChwTransfer calls it with action 1 and isWirAccountConsistent with action 7. Apart
 * from the MOD_97 constant, no state is kept.
 */
package app.payments.validation;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.PaymentRecipientModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import app.accounts.AccountNumberUtils;
import app.wizard.AccountPermissionsWizardModel;
import app.wizard.PaymentRecipientWizardModel;
import org.apache.commons.lang3.math.NumberUtils;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;

public abstract class PaymentRules {
    /**
     * Divisor for the IBAN remainder check, built once and reused.
     */
    public static final BigInteger MOD_97 = new BigInteger("97");

    /**
     * Gives false when either wizard model, the recipient or the source permissions are missing,
     * and true otherwise unless the two ids match.
     */
    public static boolean isDifferentFromAccount(PaymentRecipientWizardModel wizardRecipient, AccountPermissionsWizardModel wizardPermissions) {
        if (wizardRecipient != null && wizardRecipient.recipient != null && wizardPermissions != null) {
            PaymentRecipientModel recipientModel = wizardRecipient.recipient;
            AccountPermissions permissions = wizardPermissions.permissions;
            if ((recipientModel.getAccountPermissions() != null && permissions != null)) {
                String thatAccountId = recipientModel.getAccountPermissions().getAccountId();
                String myAccountId = permissions.getAccountId();
                // A null id on either side counts as different, so the result is then true.
                return !(thatAccountId != null && myAccountId != null && thatAccountId.equals(myAccountId));
            }
            // Reached when the recipient has no account permissions: the recipient's account value
            // is compared with the source account id instead.
            if (recipientModel.getRecipient() != null) {
                Recipient recipient = recipientModel.getRecipient();
                if (permissions != null && recipient != null) {
                    String java = recipient.getAccount().getValue();
                    String kotlin = permissions.getAccountId();
                    return !(java != null && kotlin != null && java.equals(kotlin));
                }
            }
        }
        return false;
    }

    public static boolean isPositiveAmount(AmountAndCurrenciesModel amountModel) {
        if (amountModel != null) {
            String amountValue = amountModel.getAmount();
            if (StringUtils.isNotBlank(amountValue)) {
                // Apostrophe grouping separators are removed first, so "1'250.50" reads as
                // 1250.50. The inputs "0", "-5", null and blank all give false.
                amountValue = amountValue.replaceAll("'", "");
            }
            return NumberUtils.isParsable(amountValue) && StringUtils.isNotBlank(amountValue) && Double.parseDouble(amountValue) > 0.0;
        }
        return false;
    }

    public static boolean isValidAccountNumber(String accountNumber) {
        // The pattern needs a nonzero digit, one more digit, a dash, one to six digits, a dash and
        // one check digit, as in "12-3-6". The value is then passed through
        // AccountNumberUtils.formatAccountNumber before the checksum.
        return StringUtils.isNotBlank(accountNumber) && accountNumber.matches("[1-9][0-9]-[0-9]{1,6}-[0-9]") && isValidDammChecksum(AccountNumberUtils.formatAccountNumber(accountNumber));
    }

    public static boolean isValidDammChecksum(String formattedAccountNumber) {
        String accountNumber = formattedAccountNumber;
        // Spaces are removed when present; dashes are removed only when there are no spaces.
        if (formattedAccountNumber.contains(" ")) {
            accountNumber = formattedAccountNumber.replace(" ", "");
        } else if (formattedAccountNumber.contains("-")) {
            accountNumber = formattedAccountNumber.replace("-", "");
        }
        // The check digit is taken as the last character of the input as given.
        int checkDigit = Integer.parseInt(String.valueOf(formattedAccountNumber.charAt(formattedAccountNumber.length() - 1)));
        char[] accountNumberChars = accountNumber.substring(0, accountNumber.length() - 1).toCharArray();
        // table of the recursive mod 10 check digit
        int[] mod10Table = {0, 9, 4, 6, 8, 2, 7, 1, 3, 5};
        int interim = 0;
        // performing checksum algorithm...
        for (int i = 0; i < accountNumberChars.length; i++) {
            // Each digit is added to the running value mod 10 and mapped through the table. For
            // the body 123 the value goes from 0 to 9, then 9, then 4.
            interim = mod10Table[(interim + accountNumberChars[i] - '0') % 10];
        }
        // The expected check digit is (10 - value) mod 10, so the body 123 needs 6 and "12-3-6"
        // passes.
        return (10 - interim) % 10 == checkDigit;
    }

    public static boolean isValidIban(String ibn) {
        if (StringUtils.isBlank(ibn)) return false;

        // Inner spaces are dropped, so input grouped in blocks is accepted; the 15 to 34 bound
        // applies to the compacted length.
        ibn = ibn.trim().replace(" ", "");

        // Min length: 15, Max length: 34.
        if (ibn.length() >= 15 && ibn.length() <= 34) {
            // ISO 7064 Mod 97-10 (ISO 13616)
            String iban = ibn.substring(4) + ibn.substring(0, 4);

            StringBuilder arrIB = new StringBuilder();
            for (int i = 0; i < iban.length(); i++) {
                // After the first four characters move to the end, each character becomes its
                // numeric value. Digits give 0 to 9 and letters give 10 to 35 in either case, so
                // "CH" turns into "1217".
                int y = Character.getNumericValue(iban.charAt(i));
                // Any other character, such as a dash, yields -1 and rejects the input.
                if (y == -1) return false;
                arrIB.append(y);
            }

            // BigInteger holds the concatenated digits, which far exceed the range of a long.
            BigInteger ibnNR = new BigInteger(arrIB.toString());
            // Only a remainder of exactly 1 modulo 97 passes; any other remainder falls through to
            // false.
            if (ibnNR.mod(MOD_97).intValue() == 1)
                return true;
        }

        return false;
    }

    // Action 1 checks source account, recipient account and amount currency; otherwise source and amount when a recipient is set.
    public static boolean hasChwCurrency(AccountPermissions sourceAccount, PaymentRecipientModel recipientModel, AmountAndCurrenciesModel amountAndCurrency, int action) {
        // Action 1 is true when the source balance, the recipient account balance or the selected
        // amount currency is CHW.
        if (action == 1 && sourceAccount != null) {
            return (sourceAccount.getBalance().getCurrency().equals("CHW")
                    || (recipientModel.getAccountPermissions() != null && recipientModel.getAccountPermissions().getBalance().getCurrency().equals("CHW"))
                    || amountAndCurrency.getSelectedCurrency().equals("CHW"));
        }
        // Any other action needs a recipient and a source account, and checks only the source
        // balance and the amount currency.
        if (recipientModel != null && recipientModel.getRecipient() != null && sourceAccount != null) {
            return (sourceAccount.getBalance().getCurrency().equals("CHW") || amountAndCurrency.getSelectedCurrency().equals("CHW"));
        }
        return false;
    }

    public static boolean isValidChwTransfer(AccountPermissions sourceAccount, PaymentRecipientModel recipientModel, AmountAndCurrenciesModel amountAndCurrency) {
        // With no leg in CHW the transfer passes; once any leg is CHW, all three must be. For
        // example, a CHW source and amount with a non-CHW recipient account gives false.
        if (hasChwCurrency(sourceAccount, recipientModel, amountAndCurrency, 1)) {
            boolean isSourceCHW = sourceAccount.getBalance().getCurrency().equals("CHW");
            boolean isRecipientCHW = recipientModel.getAccountPermissions() != null && recipientModel.getAccountPermissions().getBalance().getCurrency().equals("CHW");
            boolean isAmountCHW = amountAndCurrency.getSelectedCurrency().equals("CHW");

            return (isSourceCHW && isRecipientCHW && isAmountCHW);
        }
        return true;
    }

    public static boolean isWirAccountConsistent(AccountPermissions sourceAccount, PaymentRecipientModel recipientModel, AmountAndCurrenciesModel amountAndCurrency) {
        // Action 7 takes the non-1 branch of hasChwCurrency. Without a recipient, or with neither
        // source nor amount in CHW, the result is true.
        if (hasChwCurrency(sourceAccount, recipientModel, amountAndCurrency, 7)) {
            boolean isRecipientWIR = recipientModel.getRecipient().getAccount().isWirAccount();
            boolean isSourceCHW = sourceAccount.getBalance().getCurrency().equals("CHW");
            boolean isAmountCHW = amountAndCurrency.getSelectedCurrency().equals("CHW");

            // At least one of source and amount is CHW here, so the result is true only for a WIR
            // recipient with both in CHW. A CHW source with another amount currency gives false.
            return ((isRecipientWIR && isSourceCHW && isAmountCHW) || (isRecipientWIR && !isSourceCHW && !isAmountCHW));
        }
        return true;
    }
}
