package app.zenrenex.leon;

import app.base.SessionAccessor;
import app.payments.validation.PaymentRules;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.session.model.Session;

import java.math.BigInteger;

/**
 * Answers whether the session has any account that both allows debit payment and uses ebill.
 */
public final class EbillFlowController {
    public static EbillFlowController instance = null;

    public static boolean hasEbillAccount() {
        Session session = SessionAccessor.getSession();
        // No session means false. The loop returns true at the first account that meets both
        // conditions.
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
