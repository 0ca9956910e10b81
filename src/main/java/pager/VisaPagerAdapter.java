/*
 * Builds one PendingPaymentsFragment per page in getItem, gives it the adapter's current rows and
 * keeps that page in the callback field for its list. Both kinds of page go through select, which
 * turns a tapped index into the VisaWithPayment held by that row. The row lists and callbacks are
 * public state that other code can read and replace.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.model.ValueSelectableItem;

import com.albedor.android.mbanking.feature.payments.visieren.model.VisaWithPayment;
import com.albedor.android.mbanking.feature.payments.visieren.view.VisaPaymentsActivity;

import java.util.ArrayList;

import payments.pending.PendingPaymentsFragment;
import payments.visa.VisaListMapper;
import payments.visa.VisaSelectionListener;

/**
 * The tabs of the approval screen: payments (page 0, when allowed) and standing orders (the next
 * page, else page 0) waiting for approval. A tapped row is handed to the selection listener with
 * its kind, "VISA_PAYMENTS" or "STANDING_ORDERS".
 */
public class VisaPagerAdapter extends FragmentPagerAdapter {

    public final int pageCount;
    public final VisaPaymentsActivity activity;
    public final VisaListMapper listMapper;
    public final VisaSelectionListener selectionListener;
    public ArrayList paymentItems = new ArrayList();
    public ArrayList standingOrderItems = new ArrayList();
    public ListCallback paymentsCallback;
    public ListCallback standingOrdersCallback;

    public VisaPagerAdapter(FragmentManager fragmentManager, int pageCount, VisaPaymentsActivity activity,
                            VisaListMapper listMapper, VisaSelectionListener selectionListener) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;
        this.activity = activity;
        this.listMapper = listMapper;
        this.selectionListener = selectionListener;
    }

    @Override
    public Fragment getItem(int position) {
        PendingPaymentsFragment page;
        // Without payment approval rights, page 0 falls to the else branch and shows standing
        // orders.
        if (position == 0 && activity.paymentsVisaAllowed) {
            // The lambda reads paymentItems when a row is tapped, so if the field is later given
            // another list, that list is the one searched, not necessarily the one handed to the
            // page.
            page = new PendingPaymentsFragment(null, null, index -> select("VISA_PAYMENTS", paymentItems, index));
            page.onItemsUpdated(paymentItems);
            paymentsCallback = page;
        } else {
            page = new PendingPaymentsFragment(null, null, index -> select("STANDING_ORDERS", standingOrderItems, index));
            page.onItemsUpdated(standingOrderItems);
            standingOrdersCallback = page;
        }
        return page;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    private void select(String type, ArrayList items, int index) {
        // A tap with no listener or outside the list is dropped; with three rows, index 3 does
        // nothing.
        if (selectionListener != null && index >= 0 && index < items.size()) {
            // Rows must be ValueSelectableItem whose value is a VisaWithPayment, or the casts
            // throw.
            Object value = ((ValueSelectableItem) items.get(index)).value;
            selectionListener.onSelected(type, (VisaWithPayment) value);
        }
    }
}
