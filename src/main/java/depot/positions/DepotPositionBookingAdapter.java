/*
 * Feeds a RecyclerView with the bookings of a depot position, or with a single placeholder row
 * when no list was given or the list is empty. getItemViewType picks one of three types for the
 * whole list: 3 for not loaded, 4 for empty and 14 for rows. onCreateViewHolder inflates a no-data
 * row or a booking row for that type, and onBindViewHolder fills the placeholder from the
 * constructor's labels or builds each booking's amount, text and closing date. The list is copied
 * once in the constructor, so later changes to the caller's list are not seen.
 */
package depot.positions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.NoDataViewHolder;
import app.assets.holders.BookingRowHolder;
import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.common.DecimalFormatter;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.view.TextViewHelper;

import com.albedor.android.mbanking.feature.assets.model.DepotPositionBooking;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.math.NumberUtils;

import org.apache.commons.lang3.StringUtils;

public final class DepotPositionBookingAdapter extends RecyclerView.Adapter {

    public final FragmentActivity activity;
    /**
     * Passed unchanged to NoDataViewHolder.bind along with the two labels.
     */
    public final int pageColumn;
    public final String firstLabel;
    public final String secondLabel;
    /**
     * Raw list of DepotPositionBooking; null means no list was supplied, which selects view type
     * 3.
     */
    public ArrayList bookings;

    public DepotPositionBookingAdapter(FragmentActivity activity, ArrayList bookingslist, String left, String right,
            int column) {
        this.activity = activity;
        this.firstLabel = left;
        this.secondLabel = right;
        this.pageColumn = column;
        // A null list leaves bookings null; otherwise its elements are copied into a list owned by
        // this adapter.
        if (bookingslist != null) {
            if (this.bookings == null) {
                this.bookings = new ArrayList();
            } else {
                this.bookings.clear();
            }
            this.bookings.addAll(bookingslist);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // Null and empty both give one item, so the placeholder row has a position to bind; for
        // example, 5 bookings give 5 and 0 bookings give 1.
        return bookings != null && bookings.size() != 0 ? bookings.size() : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // The type depends only on the list and not on position, so every row of one list has the
        // same type.
        return bookings == null ? 3 : (bookings.size() == 0 ? 4 : 14);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 3 and 4 share the no-data layout and holder; they differ only in how they are
        // bound.
        if (viewType == 14) {
            view = inflater.inflate(StringIds.item_booking, parent, false);
            return new BookingRowHolder(view);
        } else {
            view = inflater.inflate(StringIds.item_no_data, parent, false);
            return new NoDataViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts holder to the class onCreateViewHolder makes for that type:
        // NoDataViewHolder for 3 and 4, BookingRowHolder for 14.
        switch (this.getItemViewType(position)) {
            case 3:
                // no list loaded yet: hide this view, then bind the empty state as well
                ((NoDataViewHolder) holder).emptyView.setVisibility(View.GONE);
            case 4:
                ((NoDataViewHolder) holder).bind(this.firstLabel, this.pageColumn, this.secondLabel);
                break;
            case 14:
                // Type 14 means the list is non-empty, so getItemCount equals its size and
                // position indexes a real booking.
                DepotPositionBooking booking = (DepotPositionBooking) this.bookings.get(position);
                boolean isLast = true;
                // Only the final row, at position getItemCount() - 1, hides rowView; with 3
                // bookings that is position 2.
                if (position != this.getItemCount() - 1) {
                    isLast = false;
                }

                BookingRowHolder rowHolder = (BookingRowHolder) holder;
                Context context = this.activity;
                StringBuilder amountBuilder = new StringBuilder();
                // If StringUtils.isAnyBlank returns true for stock, price and currency, amountBuilder stays empty
                // and the amount label receives "".
                if (!StringUtils.isAnyBlank(booking.getStock(), booking.getPrice(), booking.getPriceCurrency())) {
                    String formatedStock;
                    String stock;
                    // Percentage bookings read like "10 EUR x P%" and others like "10 <price-at
                    // text> P EUR", where P is the price after DecimalFormats.formatAmount.
                    if (booking.isPercentaged()) {
                        formatedStock = booking.getFormatedStock();
                        // reading the shared format makes sure DecimalFormatter is initialised
                        DecimalFormat sharedFormat = DecimalFormatter.decimalFormat;
                        // stock ends up as the text from getFormatedStock whether or not it is
                        // numeric, since isNumber is false for empty text.
                        if (NumberUtils.isNumber(formatedStock)) {
                            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                            DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                            symbols.setGroupingSeparator('\'');
                            symbols.setDecimalSeparator('.');
                            format.setDecimalFormatSymbols(symbols);
                            if (!TextUtils.isEmpty(formatedStock)) {
                                stock = formatedStock;
                            } else {
                                stock = "";
                            }
                        } else {
                            stock = formatedStock;
                        }

                        amountBuilder.append(stock);
                        amountBuilder.append(" ");
                        amountBuilder.append(booking.getPriceCurrency());
                        amountBuilder.append(" x ");
                        amountBuilder.append(DecimalFormats.formatAmount(booking.getPrice()));
                        amountBuilder.append("%");
                    } else {
                        // Same stock handling as the percentage branch; only the order of the
                        // pieces appended below differs.
                        formatedStock = booking.getFormatedStock();
                        // reading the shared format makes sure DecimalFormatter is initialised
                        DecimalFormat sharedFormat = DecimalFormatter.decimalFormat;
                        if (NumberUtils.isNumber(formatedStock)) {
                            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                            DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                            symbols.setGroupingSeparator('\'');
                            symbols.setDecimalSeparator('.');
                            format.setDecimalFormatSymbols(symbols);
                            if (!TextUtils.isEmpty(formatedStock)) {
                                stock = formatedStock;
                            } else {
                                stock = "";
                            }
                        } else {
                            stock = formatedStock;
                        }

                        amountBuilder.append(stock);
                        amountBuilder.append(" ");
                        // The price-at label is read from resources through the activity kept as
                        // context.
                        amountBuilder.append(context.getResources().getString(StringIds2.booking_price_at));
                        amountBuilder.append(" ");
                        amountBuilder.append(DecimalFormats.formatAmount(booking.getPrice()));
                        amountBuilder.append(" ");
                        amountBuilder.append(booking.getPriceCurrency());
                    }
                }

                String amount = amountBuilder.toString();
                String text = booking.getText();
                TextViewHelper.setTextOrHide(rowHolder.topLeftLabel, text);
                // Both labels go through TextViewHelper.setTextOrHide, including the amount, which
                // is "" when the blank check above skipped building it.
                TextViewHelper.setTextOrHide(rowHolder.topRightLabel, amount);
                // The closing-date label is only written when StringUtils.isEmpty returns false for the date.
                // Otherwise the label is given "".
                if (!StringUtils.isEmpty(booking.getClosingDate())) {
                    String closingDate = DateFormats.convertDate(booking.getClosingDate(), (byte) 11, (byte) 41);
                    TextViewHelper.setTextOrHide(rowHolder.bottomRightLabel, closingDate);
                } else {
                    TextViewHelper.setTextOrHide(rowHolder.bottomRightLabel, "");
                }
                rowHolder.rowView.setVisibility(isLast ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }

    }
}
