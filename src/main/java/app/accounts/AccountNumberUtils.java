package app.accounts;

import org.apache.commons.lang3.StringUtils;

public abstract class AccountNumberUtils {

  /** Removes the dashes of an account number of the form xxx-xxxxxx-xxx, padding the middle part to six digits. */
  public static String formatAccountNumber(String accountNumber) {
    if (StringUtils.isBlank(accountNumber)) return "";
    String[] accountNumberSegments = accountNumber.split("-");
    // Anything not split into exactly three parts is returned unchanged.
    if (accountNumberSegments.length != 3) {
      return accountNumber;
    } else {
      String middle = accountNumberSegments[1];
      // Only shorter middles are padded, e.g. "12-3456-7" becomes "120034567"; longer ones stay as
      // they are.
      int zeroDifference = 6 - middle.length();
      for (int j = 0; j < zeroDifference; j++) {
        middle = "0" + middle;
      }
      return accountNumberSegments[0] + middle + accountNumberSegments[2];
    }
  }

  /** Left-pads a number to 27 digits and groups it in blocks of 2, 5, 5, 5, 5 and the rest. */
  public static String formatIban(String accountNumber) {
    if (StringUtils.isBlank(accountNumber)) return "";
    String compact = accountNumber.replace(" ", "");
    accountNumber = "";
    if (!StringUtils.isBlank(compact)) {
      accountNumber = compact.replace(" ", "");
      // Example: 21 digits get six leading zeros, giving exactly 27.
      if (compact.length() < 27) {
        int zeroDifference = 27 - compact.length();
        for (int j = 0; j < zeroDifference; j++) {
          accountNumber = "0" + accountNumber;
        }
      }
    }
    // 27 digits give blocks of 2, 5, 5, 5, 5, 5; longer input puts the excess in the last block.
    String sub1 = accountNumber.substring(0, 2) + " ";
    sub1 += accountNumber.substring(2, 7) + " ";
    sub1 += accountNumber.substring(7, 12) + " ";
    sub1 += accountNumber.substring(12, 17) + " ";
    sub1 += accountNumber.substring(17, 22) + " ";
    sub1 += accountNumber.substring(22);
    return sub1;
  }
}
