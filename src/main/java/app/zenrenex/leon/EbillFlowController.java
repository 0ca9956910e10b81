package app.zenrenex.leon;

import app.base.ConfigFlags;
import app.base.SessionAccessor;
import app.payments.validation.PaymentRules;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.session.model.Session;

import java.math.BigInteger;

public final class EbillFlowController {
    public static EbillFlowController instance = null;

    /**
     * Whether the eBill flow goes on without letting the user choose the accounts (config
     * zenreNex.skipAccountSelection).
     */
    public static boolean isAccountSelectionSkipped() {
        return ConfigFlags.getConfigFlag("zenreNex", "skipAccountSelection");
    }

    /**
     * Returns true when any account both allows debit payments and already uses ebill. With no
     * session it returns false.
     */
    public static boolean hasEbillAccount() {
        Session session = SessionAccessor.getSession();
        if (session != null) {
            for (AccountPermissions account : session.getPermissionsAndDefaultsResponse().getAccountPermissions()) {
                BigInteger baseValue = PaymentRules.MOD_97;
                if (account.isAllowedDebitAccountPayment() && account.isUseEbill()) {
                    return true;
                }
            }
        }
        return false;
    }
}
