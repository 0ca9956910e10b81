/*
 * Backs the two-page sign-later pager with fragments built once in the constructor, so getItem
 * hands back the same instances. A tap in a page reaches openPayment or openStandingOrder through
 * the listener bound at construction. The position it carries already has the section rows taken
 * out. Each opener reads its list from the activity behind activityRef at tap time, checks the
 * position and wraps the entry in a PaymentDataModel, and openWizard then starts the wizard
 * through the account service.
 */
package payments.pending;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.BaseApplication;
import app.base.SessionAccessor;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrderWithPayment;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import payments.pending.listeners.SignLaterActivityRef;

/**
 * The two tabs of the sign-later screen: payments to sign later (page 0) and standing orders
 * (page 1). A tapped entry opens read-only in the payment wizard (request 1023).
 */
public class PendingPaymentsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Returned by getCount as given; any position past 0 gets the standing orders fragment, so a
     * count of 1 shows only the payments page.
     */
    public final int pageCount;
    public final SignLaterActivityRef activityRef;
    public PendingPaymentsFragment visaFragment;
    public PendingPaymentsFragment standingOrdersFragment;

    /**
     * Both pages show the same empty state: the title and the hint. The reject labels name an
     * action the rows don't offer.
     */
    public PendingPaymentsPagerAdapter(FragmentManager fragmentManager, int pageCount, SignLaterActivityRef activityRef,
                                       String emptyTitle, String paymentsRejectLabel,
                                       String emptyMessage, String standingOrdersRejectLabel) {
        // Only the page on screen is resumed and the other stays started, so work done on resume
        // runs for the visible tab alone.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;
        this.activityRef = activityRef;
        // The method references fix which list a page's taps index: page 0 uses signLaterOrders,
        // page 1 uses standingOrders.
        this.visaFragment = new PendingPaymentsFragment(emptyTitle, emptyMessage, this::openPayment);
        this.standingOrdersFragment = new PendingPaymentsFragment(emptyTitle, emptyMessage, this::openStandingOrder);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? visaFragment : standingOrdersFragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public final void openPayment(int position) {
        SignLaterPaymentsActivity activity = activityRef.activity;
        // A null list or a position outside it does nothing; with three orders, position 3 is
        // dropped. The entry is cast to PaymentOrder.
        if (activity.signLaterOrders != null && position >= 0 && position < activity.signLaterOrders.size()) {
            openWizard(new PaymentDataModel((PaymentOrder) activity.signLaterOrders.get(position),
                    "pmnt_entry_sign_later_payments", new SessionAccessor(),
                    BaseApplication.getInstance().getDefaultTitle()));
        }
    }

    public final void openStandingOrder(int position) {
        SignLaterPaymentsActivity activity = activityRef.activity;
        // Same guard, on standingOrders, with the entry cast to StandingOrderWithPayment.
        if (activity.standingOrders != null && position >= 0 && position < activity.standingOrders.size()) {
            openWizard(new PaymentDataModel((StandingOrderWithPayment) activity.standingOrders.get(position),
                    "pmnt_entry_sign_later_payments", new SessionAccessor(),
                    BaseApplication.getInstance().getDefaultTitle()));
        }
    }

    private void openWizard(PaymentDataModel paymentDataModel) {
        SignLaterPaymentsActivity activity = activityRef.activity;
        Intent intent = new Intent(activity, PaymentWizardActivity.class);
        // The back-button extra carries the same entry key that both openers pass to the
        // PaymentDataModel.
        intent.putExtra("xtr_bck_btn", "pmnt_entry_sign_later_payments");
        intent.putExtra("xtr_pymnt_mdl", paymentDataModel);
        BaseApplication.getInstance().createAccountService().openFeatureFull(activity,
                Feature.payment.featureName, intent, false, 1023);
    }
}
