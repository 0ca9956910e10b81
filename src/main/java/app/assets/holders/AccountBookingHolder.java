/*
 * Row holder for booking lists. The constructor finds the three labels and attaches a click
 * listener that calls openBooking with the item list, contract and mode captured at creation. bind
 * fills the labels from a BookingItem, and highlighted amounts get the negative colour and a minus
 * sign. openBooking maps the clicked adapter position back into the list. In booking mode it
 * builds an intent carrying the booking and the owning account's fields and passes it to the
 * account service.
 */
package app.assets.holders;

import app.list.BookingsViewContract;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.booking.BookingItem;
import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.common.AccessibilityHelper;
import app.resources.ColorRes;
import app.resources.ViewIds;
import bookings.BookingsActivityHolder;

import com.albedor.android.mbanking.feature.assets.bookings.transaction_details.view.AccountBookingTransactionDetailsActivity;
import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;
import com.albedor.android.mbanking.feature.assets.model.Account;
import com.albedor.android.mbanking.feature.assets.model.AccountBooking;
import com.albedor.android.mbanking.feature.assets.model.FutureAccountBooking;

import java.util.ArrayList;
import java.util.List;

public final class AccountBookingHolder extends RecyclerView.ViewHolder {

    public final TextView topLeftLabel;
    public final TextView topRightLabel;
    public final TextView bottomRightLabel;

    /**
     * Its length sets where the minus sign goes in amounts that start with a letter: with prefix
     * "EUR", text "EUR 12.50" becomes "EUR - 12.50".
     */
    public final String prefix;

    /**
     * The items list must be the one the adapter displays, because openBooking indexes it with the
     * adapter position; onBookings chooses between the account-booking and future-booking
     * branches.
     */
    public AccountBookingHolder(View view, final BookingsActivityHolder contract, final ArrayList items, final boolean onBookings, String prefix) {
        super(view);
        topLeftLabel =  view.findViewById(ViewIds.accountBookingTopLeft);
        topRightLabel =  view.findViewById(ViewIds.accountBookingTopRight);
        bottomRightLabel =  view.findViewById(ViewIds.accountBookingBottomRight);

        this.prefix = prefix;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBooking(items, contract, onBookings, v);
            }

        });
    }
     /**
      * Only the top-left label is null-checked; the top-right and bottom-right labels are used as
      * found.
      */
     public final void bind(Context context, BookingItem item) {
        String topLeft = item.getTopLeftText();
        if (topLeftLabel != null) {
            topLeftLabel.setText(topLeft);
        }
        String row2Left = item.getTopRightText();
        boolean highlighted = item.highlighted;
        if (row2Left != null) {
            // charAt(0) needs a non-empty string, and the letter branch also needs at least
            // prefix.length() characters, or substring throws.
            if (highlighted) {
                topRightLabel.setTextColor(ContextCompat.getColor(context, ColorRes.amountNegative));
                if (Character.isAlphabetic(row2Left.charAt(0))) {
                    row2Left = row2Left.substring(0, prefix.length()) + " -" + row2Left.substring(prefix.length());
                } else {
                    // Amounts starting with a digit or symbol get the sign in front, so "12.50"
                    // becomes "- 12.50".
                    row2Left = "- " + row2Left;
                }
            } else {
                topRightLabel.setTextColor(ContextCompat.getColor(context, ColorRes.amountDefault));
            }
        } else {
            // A null amount clears the label, so a recycled row does not keep the previous
            // booking's amount.
            row2Left = "";
        }
        topRightLabel.setText(row2Left);
        // The spoken description is built from the same signed text after
        // AccessibilityHelper.expandHyphens.
        topRightLabel.setContentDescription(AccessibilityHelper.expandHyphens(AccessibilityHelper.expandHyphens(row2Left)));
        String row3Left = item.getBottomRightText();
        // When the preference is off the label is not touched at all, so it keeps whatever text it
        // already had.
        if (PreferenceAccessor.getPreferenceBoolean("assets.showTotalAmountAccountBookingsView")) {
            bottomRightLabel.setText(row3Left);
        }
    }


    /**
     * getAdapterPosition returns NO_POSITION while the row is being removed or laid out, and the
     * click is then dropped.
     */
    public final void openBooking(List items, BookingsViewContract contract, boolean onBookings, View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object rawItem = items.get(position);

        // Entries that are not BookingItem, and any click without a contract, do nothing.
        if (rawItem instanceof BookingItem) {
            BookingItem item = (BookingItem) rawItem;
            if (contract != null) {

                if (onBookings) {
                    // In booking mode item.value must be an AccountBooking, or the cast throws
                    // ClassCastException.
                    AccountBooking booking = (AccountBooking) item.value;

                    // The contract must really be a BookingsActivityHolder, since its activity
                    // supplies both the intent context and the account.
                    BookingsActivityHolder activityHolder = (BookingsActivityHolder) contract;
                    AccountBookingsActivity activity =  activityHolder.activity;
                    Account account = activity.account;

                    Intent accBookingIntent = new Intent(activity, AccountBookingTransactionDetailsActivity.class);
                    accBookingIntent.putExtra("selected_account_booking", booking);
                    accBookingIntent.putExtra("account_id", account.getAccountId());
                    accBookingIntent.putExtra("account_iban", account.getIban());
                    accBookingIntent.putExtra("account_description", account.getAccount());
                    accBookingIntent.putExtra("account_holder", account.getType());
                    accBookingIntent.putExtra("account_category", account.getCategory());
                    // The details screen is not started directly; the account service decides
                    // whether to start it.
                    BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activityHolder.activity, accBookingIntent, false);


                } else {
                    FutureAccountBooking booking = (FutureAccountBooking) item.value;
                }

            }
        }
    }
}
