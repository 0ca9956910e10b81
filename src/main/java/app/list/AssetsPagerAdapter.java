/*
 * Supplies a fixed number of pages, given as count, to a FragmentStatePagerAdapter and builds a
 * fresh fragment for each position in getItem. Position 0 is an account-details fragment with the
 * activity's account in its arguments, 1 is a paged past-bookings list, and any other position is
 * a future-bookings fragment. Both bookings pages share the controller and currency and take their
 * has-more flags from the activity. When pastBookings or futureBookings is set, the new fragment
 * gets its own copy plus mapped rows, and the latest bookings fragments built are kept in public
 * fields.
 */
package app.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.assets.details.AccountDetailsFragment;
import app.bookings.BookingsFragment;

import bookings.BookingsActivityHolder;
import bookings2.BookingMapper;

import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;

import java.util.ArrayList;

import listfragments.PagedListFragment;

/**
 * Pages of the account screen, in tab order: 0 account details, 1 past bookings, 2 future
 * bookings. The adapter keeps the last bookings it was given, so a page created again later shows
 * them at once.
 */
public final class AssetsPagerAdapter extends FragmentStatePagerAdapter {

    public final int count;
    public final BookingsActivityHolder controller;
    public final AccountBookingsActivity activity;
    public final String currency;

    /**
     * Raw lists that stay null until assigned; while null, new bookings pages start without items.
     */
    public ArrayList pastBookings;
    public ArrayList futureBookings;

    public PagedListFragment pastBookingsFragment;
    public BookingsFragment futureBookingsFragment;

    public AssetsPagerAdapter(FragmentManager fm, int count, BookingsActivityHolder controller, AccountBookingsActivity activity, String currency) {
        super(fm);
        this.count = count;
        this.controller = controller;
        this.activity = activity;
        this.currency = currency;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                AccountDetailsFragment fragment = new AccountDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_account", activity.account);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 1: {
                PagedListFragment fragment = new PagedListFragment();
                fragment.controller = controller;
                fragment.searchQuery = currency;
                fragment.hasMore = activity.bookingsHasMore;
                if (pastBookings != null) {
                    // Copying keeps the fragment's list apart from later changes to pastBookings;
                    // the display rows are mapped from the same bookings with the currency.
                    fragment.items = new ArrayList(pastBookings);
                    fragment.list = new ArrayList(new BookingMapper(true).mapBookings(pastBookings, true, currency));
                }
                pastBookingsFragment = fragment;
                return fragment;
            }
            // Reached for position 2 and every higher position, so a count above 3 repeats the
            // future-bookings page.
            default: {
                BookingsFragment fragment = new BookingsFragment();
                fragment.controller = controller;
                fragment.currency = currency;
                fragment.hasMore = activity.futureHasMore;
                if (futureBookings != null) {
                    fragment.bookings = new ArrayList(futureBookings);
                    fragment.listItems = new ArrayList(fragment.itemFactory.mapBookings(futureBookings, false, currency));
                }
                futureBookingsFragment = fragment;
                return fragment;
            }
        }
    }
}
