/*
 * Turns a list of IBooking records into BookingItem rows for display, formatting amount and
 * balance with the given currency, then hands a non-empty result to DateSections.groupByDate.
 * compactMode is fixed at construction and decides whether each row gets a formatted date string
 * or an empty one. Both branches store the parsed Date on the item. Null or empty input returns an
 * empty, ungrouped list.
 */
package bookings2;

import app.assets.booking.BookingItem;
import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.common.CardConfig;
import app.util.sections.DateSections;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.feature.assets.model.IBooking;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BookingMapper {

  public final boolean compactMode;
  /**
   * Read once when the mapper is built, so later changes in CardConfig do not reach this field,
   * although the balance formatting below queries CardConfig again for each booking.
   */
  public final boolean showCurrency = CardConfig.isCurrencyPostfixShown();

  public BookingMapper(boolean compactMode) {
    this.compactMode = compactMode;
  }

  public final List mapBookings(ArrayList<IBooking> baseBookings, boolean showRunningBalance, String currency) {
    ArrayList<BookingItem> bookings = null;
    // Null and empty input both end in a new empty ArrayList rather than a grouped result.
    if (baseBookings != null && !baseBookings.isEmpty()) {
      bookings = new ArrayList<>();
      for (IBooking b : baseBookings) {

        // compact view leaves out the formatted date
        final BookingItem bi;
        if (compactMode) {
          final String amount = b.getAmount().formatAmountAndCurrency(false, currency, showCurrency, showCurrency);
          final String description = b.getDescription();
          final AmountAndCurrency baseBalance = b.getBalance();
          final String balance = CardConfig.isCurrencyPostfixShown() ? baseBalance.formatAmountAndCurrency(false, currency, showCurrency, showCurrency) : DecimalFormats.formatAmount(baseBalance.getAmount());
          // A booking counts as income only when its type is exactly "debit"; any other value,
          // including null, yields false.
          final boolean income = "debit".equals(b.getType());
          final Date date = DateFormats.parseDate(b.getDate(), (byte) 11);

          // The empty date text keeps the compact row dateless, while bi.date still carries the
          // parsed value for grouping.
          bi = new BookingItem(description, "", amount, balance, income, b);
          bi.date = date;
        } else {
          final String date = DateFormats.convertDate(b.getDate(), (byte) 11, (byte) 41);
          final String amount = b.getAmount().formatAmountAndCurrency(false, currency, showCurrency, showCurrency);
          final String description = b.getDescription();
          final AmountAndCurrency baseBalance = b.getBalance();
          final String balance = CardConfig.isCurrencyPostfixShown() ? baseBalance.formatAmountAndCurrency(false, currency, showCurrency, showCurrency) : DecimalFormats.formatAmount(baseBalance.getAmount());
          final boolean income = "debit".equals(b.getType());
          final Date sd = DateFormats.parseDate(b.getDate(), (byte) 11);
          bi = new BookingItem(description, date, amount, balance, income, b);
          bi.date = sd;
        }
        bookings.add(bi);
      }

      // Only this path is grouped, so callers receive either the grouped list or a plain empty
      // ArrayList.
      return DateSections.groupByDate(bookings);
    } else {
      bookings = new ArrayList<>();
    }

    return bookings;
  }
}
// vim:et:sw=2:
