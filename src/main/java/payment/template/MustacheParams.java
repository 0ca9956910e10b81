/*
 * Fills a raw HashMap of template keys with MustacheReplacementStringValue entries taken from
 * payment data: bank number, recipient account, post account and payment kind. The account and
 * bank number methods add nothing for a null source, and a later put with the same key replaces
 * the earlier value.
 */
package payment.template;

import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public abstract class MustacheParams {

  /**
   * Puts nothing when bankNumber is null or the StringUtils.isNotBlank check on its BIC/SIC fails.
   * Otherwise it puts bankNrKind plus exactly one of bankNrBic or bankNrSic, chosen by isBic.
   */
  public static void putBankNumber(BankNumber bankNumber, HashMap mustacheMap) {
    if (bankNumber != null && StringUtils.isNotBlank(bankNumber.getBicSic())) {
      mustacheMap.put("bankNrKind", new MustacheReplacementStringValue(bankNumber.getBankNrKind()));
      if (bankNumber.isBic()) {
        mustacheMap.put("bankNrBic", new MustacheReplacementStringValue(bankNumber.getBicSic()));
      } else {
        mustacheMap.put("bankNrSic", new MustacheReplacementStringValue(bankNumber.getBicSic()));
      }
    }
  }

  /**
   * A non-null account always adds both keys, even when its value or UI value is null, because
   * only the account itself is checked.
   */
  public static void putRecipientAccount(RecipientAccount account, HashMap mustacheMap) {
    if (account != null) {
      mustacheMap.put("bankAccountNrValue", new MustacheReplacementStringValue(account.getValue()));
      mustacheMap.put("bankAccountNrValueUi", new MustacheReplacementStringValue(account.getValueUi()));
    }
  }

  /**
   * Adds the same pair of entries as putRecipientAccount, under the post account keys.
   */
  public static void putPostAccount(RecipientAccount account,  HashMap mustacheMap) {
      if (account != null) {
          mustacheMap.put("postAccountNrValue", new MustacheReplacementStringValue(account.getValue()));
          mustacheMap.put("postAccountNrValueUi", new MustacheReplacementStringValue(account.getValueUi()));
      }
  }

  public static void putPaymentKind(String paymentKind, HashMap mustacheMap) {
    // Delegates to MustacheUtils.put under the key paymentKind.
    MustacheUtils.put(paymentKind, mustacheMap, "paymentKind");
  }
}
