/*
 * Binds account booking details to a RecyclerView, or shows a single no-data row when there are no
 * bookings. The adapter copies the caller's list once at construction and decides the row type
 * from whether that copy is empty. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the beneficiary, amount, reference and account text for each booking. It
 * also hides the separator under the last booking row.
 */
package app.assets.booking2;

import app.assets.NoDataViewHolder;
import app.common.CardConfig;
import app.currency.CurrencyPatterns;
import app.resources.LayoutIds;
import app.view.TextViewHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.feature.assets.model.AccountBookingDetail;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class BookingAdapter extends RecyclerView.Adapter {
    public final String currency;
    public final ArrayList items;

    public final boolean showSign;
    public final String headerTitle;
    public final String headerSubtitle;
    public final int headerCount;

    /**
     * The caller's elements are copied into a fresh list, so later changes to the caller's list do
     * not reach the adapter. A null list leaves it empty, which produces the single no-data row.
     */
    public BookingAdapter(ArrayList list, boolean showSign, String headerTitle, String headerSubtitle, int headerCount, String currency) {
        this.currency = currency;
        this.items = new ArrayList();

        this.showSign = showSign;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerCount = headerCount;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = items;
        // An empty list still reports one item, so the no-data row has a position to bind. For
        // example, 0 bookings gives a count of 1, while 3 bookings gives 3.
        if (arrayList == null || arrayList.size() == 0) {
            return 1;
        }
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        ArrayList arrayList = items;
        // The type depends only on whether the list is empty, not on the position. 4 marks the
        // no-data row and 7 marks a booking row, and onCreateViewHolder and onBindViewHolder both
        // branch on these values.
        if (arrayList == null || arrayList.size() == 0) {
            return 4;
        }
        return 7;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType == 4) {
            ((NoDataViewHolder) viewHolder).bind(headerTitle, headerCount, headerSubtitle);
        } else if (itemViewType == 7) {
            // Compared against the size of the list, so with 3 bookings only position 2 counts as
            // last.
            boolean isLast = i == items.size() - 1;
            BookingViewHolder bookingViewHolder = (BookingViewHolder) viewHolder;
            AccountBookingDetail accountBookingDetail = (AccountBookingDetail) items.get(i);
            boolean signShown = showSign;
            if (accountBookingDetail != null) {
                String text;
                // A non-blank beneficiary takes priority; otherwise the description is shown, and
                // setTextOrHide decides whether that view stays visible.
                if (StringUtils.isNotBlank(accountBookingDetail.getBeneficiary())) {
                    String beneficiary = accountBookingDetail.getBeneficiary();
                    if (StringUtils.isNotBlank(beneficiary)) {
                        // Join the matched parts with non-breaking spaces
                        String joined = CurrencyPatterns.amountThenCurrencyPattern.matcher(beneficiary).replaceAll("$1\u00a0$2");
                        // The currency-then-amount pattern runs on the output of the
                        // amount-then-currency pass, so text matching either order gets the
                        // non-breaking space, and a line break cannot fall between the two parts.
                        text = CurrencyPatterns.currencyThenAmountPattern.matcher(joined).replaceAll("$1\u00a0$2");
                    } else {
                        text = "";
                    }
                } else {
                    text = accountBookingDetail.getDescription();
                }
                TextViewHelper.setTextOrHide(bookingViewHolder.beneficiaryView, text);
                if (accountBookingDetail.getAmount() != null) {
                    AmountAndCurrency amount = accountBookingDetail.getAmount();
                    // The holder's currency and compact flag fill the middle arguments, and the
                    // last argument is the inverse of showSign.
                    TextViewHelper.setTextOrHide(bookingViewHolder.amountView, amount.formatAmountAndCurrency(true, bookingViewHolder.currency, bookingViewHolder.compact, bookingViewHolder.compact, !signShown));
                } else {
                    bookingViewHolder.amountView.setVisibility(View.GONE);
                }
                if (accountBookingDetail.getReference() != null) {
                    // The view is made visible first because a recycled holder may have been
                    // hidden by an earlier booking without a reference.
                    bookingViewHolder.referenceView.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrHide(bookingViewHolder.referenceView, accountBookingDetail.getReference());
                } else {
                    bookingViewHolder.referenceView.setVisibility(View.GONE);
                }
                bookingViewHolder.accountView.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrHide(bookingViewHolder.accountView, accountBookingDetail.getAccount());
            }
            // This runs even when the booking itself is null, so recycled rows always get the
            // separator state for their current position.
            if (isLast) {
                bookingViewHolder.separatorView.setVisibility(View.GONE);
            } else {
                bookingViewHolder.separatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Any type other than 7 gets the no-data layout.
        if (i != 7) {
            view = from.inflate(LayoutIds.recycler_view_no_data, viewGroup, false);
            return new NoDataViewHolder(view);
        }
        view = from.inflate(LayoutIds.list_item_account_booking_card, viewGroup, false);
        // The compact flag is read from CardConfig each time a holder is created, and stays fixed
        // for that holder.
        return new BookingViewHolder(view, this.currency, CardConfig.isCurrencyPostfixShown());
    }
}
