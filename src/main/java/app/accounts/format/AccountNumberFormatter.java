/*
 * Turns an account number into prefix-middle-last form, dropping the leading zeros of the middle
 * part.
 */
package app.accounts.format;

public abstract class AccountNumberFormatter {

    public static String formatAccountNumber(final String accountNumber) {
        // For "120004567" the middle "000456" becomes "456", giving "12-456-7"; an all-zero middle
        // such as "000" keeps one "0".
        final String middle = accountNumber.substring(2, accountNumber.length() - 1).replaceFirst("^0+(?!$)", "");
        final String prefix = accountNumber.substring(0, 2);
        final String last = accountNumber.substring(accountNumber.length() - 1, accountNumber.length());
        return prefix + "-" + middle + "-" + last;
    }
}
