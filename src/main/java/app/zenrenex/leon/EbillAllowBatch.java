/*
 * Sends one allow-ebill request per account and counts the answers through shared mutable fields.
 * The constructor fires every request at once without waiting for any answer. Each
 * EbillAllowCallback increments processed, and for OK answers also allowedCount. The callback that
 * brings processed up to total reports the overall result.
 */
package app.zenrenex.leon;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.AllowAccountEbillResponse;

import java.util.HashMap;
import java.util.List;

public final class EbillAllowBatch {
    public final int total;
    public int processed;
    public int allowedCount;

    public EbillAllowBatch(final Activity activity, final List<AccountPermissions> accounts, final EbillResultListener resultCallback) {
        this.total = accounts.size();
        this.processed = 0;
        this.allowedCount = 0;

        // An empty list reports code 2 straight away, because no callback would ever reach total.
        if (accounts.isEmpty()) {
            resultCallback.onResultCode(2);
        } else {
            for (AccountPermissions account : accounts) {
                String accountId = account.getAccountId();
                // The request asks for the opposite of the account's current ebill flag: an
                // account using ebill is requested off, and one not using it is requested on.
                boolean useEbill = !account.isUseEbill();

                final var controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
                final var endpoint = BaseApplication.getInstance().getResourceProvider().getAllowAccountEbillUrl();

                final var values = new HashMap<String, MustacheReplacementStringValue>();
                values.put("accountId", new MustacheReplacementStringValue(accountId));
                values.put("useEbill", new MustacheReplacementStringValue(String.valueOf(useEbill)));

                final var allowAccountEbillRequest = controller.postTemplateRequest(endpoint,
                        "allow_account_ebill_request.mustache", values, controller.httpClient, activity,
                        AllowAccountEbillResponse.class);
                final var allowAccountEbillCallback = new EbillAllowCallback(this, activity, accountId, useEbill, resultCallback);
                allowAccountEbillRequest.completeOrAttach(allowAccountEbillCallback);
            }
        }
    }
}
