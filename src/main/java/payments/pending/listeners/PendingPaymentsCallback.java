/*
 * Service callback for the pending payments screen. It turns a PaymentsResponse into date-grouped
 * entries in the activity's cachedOrders, then updates the adapter and stops the toolbar progress,
 * the swipe refresh and the progress view. Orders are taken in ascending date order, and when the
 * activity has an accountcode only orders debiting that account are kept. Both the success and
 * error paths end by showing any pending result notification once and clearing resultPending.
 */
package payments.pending.listeners;

import app.R;
import app.base.BaseApplication;
import app.base.ConfigFlags;
import app.common.CardConfig;
import app.base.SessionAccessor;
import app.common.SessionDataAccessor;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.util.sections.DateSections;
import notifications.NotificationPages;
import payments.entry.PaymentEntryMapper;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.model.PaymentsResponse;
import com.albedor.android.mbanking.feature.payments.model.TotalAmount;
import com.albedor.android.mbanking.feature.payments.pending.controller.ManagePendingPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.pending.model.PaymentOrders;

import java.util.ArrayList;
import java.util.List;

public final class PendingPaymentsCallback extends ServiceCallback {
    public final ManagePendingPaymentsActivity activity;

    public PendingPaymentsCallback(ManagePendingPaymentsActivity activity, ManagePendingPaymentsActivity completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        PaymentsResponse response = (PaymentsResponse) data;
        List mutableCachedOrders = this.activity.cachedOrders;
        // An existing list is emptied in place, otherwise a new one is made. Either way
        // cachedOrders is non-null for the addAll below.
        if (mutableCachedOrders != null) {
            mutableCachedOrders.clear();
        } else {
            this.activity.cachedOrders = new ArrayList();
        }

        this.activity.paymentsResponse = response;
        // A null response skips every UI update here, including stopping the refresh and progress
        // views, and goes straight to the notification step.
        if (this.activity.paymentsResponse != null) {
            this.activity.getToolbarDelegate().setProgressVisible(false);

            PaymentOrders paymentOrders = this.activity.paymentsResponse.getPaymentOrders();

            // The total needs a total amount, the showTotalAmount flag and no accountcode, so it
            // is never shown next to an account-filtered list.
            if (paymentOrders != null && paymentOrders.getTotalAmount() != null && ConfigFlags.getConfigFlag("pendingPayments", "showTotalAmount") && this.activity.accountcode == null) {
                TotalAmount totalAmount = paymentOrders.getTotalAmount();
                String totalAmoutString = new AmountAndCurrency(totalAmount.getAmount(), totalAmount.getCurrency()).formatAmountAndCurrency(true, BaseApplication.getInstance().getCurrencyCode(), CardConfig.isCurrencyPostfixShown(), CardConfig.isCurrencyPostfixShown());
                this.activity.setTotalAmountText(totalAmoutString);
            }

            // Missing orders become an empty list, so the code below always works on a non-null
            // list.
            this.activity.paymentOrders = paymentOrders != null ? paymentOrders.getPaymentOrdersAscendingByDate() : null;
            if (this.activity.paymentOrders == null) {
                this.activity.paymentOrders = new ArrayList();
            } else if (this.activity.accountcode != null) {
                List filteredOrders = new ArrayList();

                for (PaymentOrder order : (List<PaymentOrder>) this.activity.paymentOrders) {
                    if (order.getPayment().getDebitAccountId().equals(this.activity.accountcode)) {
                        filteredOrders.add(order);
                    }
                }

                this.activity.paymentOrders = filteredOrders;
            }

            // Entries are built only with a session and a permissions response present. Otherwise
            // cachedOrders stays empty and the adapter shows the empty-state title, message and
            // icon.
            if (this.activity.paymentOrders != null && SessionAccessor.getSession() != null && SessionDataAccessor.getPermissionsResponse() != null) {
                List<AccountPermissions> accountPermissions = SessionDataAccessor.getPermissionsResponse().getAccountPermissions();

                ArrayList entries = PaymentEntryMapper.buildPaymentEntries(
                    this.activity,
                    accountPermissions,
                    this.activity.paymentOrders,
                    BaseApplication.getInstance().getCurrencyCode(),
                    CardConfig.isCurrencyPostfixShown()
                );

                this.activity.cachedOrders.addAll(
                    DateSections.groupByDate(entries)
                );
            }

            this.activity.pendingAdapter.updateData(this.activity.cachedOrders, this.activity.getString(StringIds.emptyPaymentsTitle), this.activity.getString(StringIds.emptyPaymentsMessage), DrawableIds.emptyStateIcon);
            this.activity.refreshLayout.setRefreshing(false);
            this.activity.setViewVisibility(false, R.id.smb_card_progress_view);
        }

        // The fourth argument is true only when severityLevel is 1; for example, level 2 passes
        // false.
        if (this.activity.resultPending) {
            NotificationPages.showNotification(this.activity.notificationView, this.activity.responseMessage, this.activity.severityLevel, this.activity.severityLevel == 1, true);
            this.activity.resultPending = false;
        }
    }

    @Override
    public final void onError(Throwable throwable, String body) {
        // An error replaces cachedOrders with a new empty list, so the adapter shows the empty
        // state rather than older entries. paymentsResponse and paymentOrders keep their previous
        // values.
        this.activity.cachedOrders = new ArrayList();
        this.activity.pendingAdapter.updateData(this.activity.cachedOrders, this.activity.getString(StringIds.emptyPaymentsTitle), this.activity.getString(StringIds.emptyPaymentsMessage), DrawableIds.emptyStateIcon);
        this.activity.getToolbarDelegate().setProgressVisible(false);
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.setViewVisibility(false, R.id.smb_card_progress_view);
        if (this.activity.resultPending) {
            NotificationPages.showNotification(this.activity.notificationView, this.activity.responseMessage, this.activity.severityLevel, this.activity.severityLevel == 1, true);
            this.activity.resultPending = false;
        }
    }
}
