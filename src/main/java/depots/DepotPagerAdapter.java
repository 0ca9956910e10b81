/*
 * Supplies the pages of the depot screen's view pager. Position 0 is a positions list for the
 * activity's current depot, and every other position is a details page for that same depot. The
 * page count is fixed when the adapter is built, and the positions page gets its listener both
 * when created and whenever the pager hands it out.
 */
package depots;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.assets.depot.DepotDetailsFragment;
import app.depots.DepotPositionsFragment;
import com.albedor.android.mbanking.feature.assets.depots.view.AccountDepotsActivity;
import com.albedor.android.mbanking.feature.assets.model.Depot;

import ui.ActivityHolder;

public final class DepotPagerAdapter extends FragmentStatePagerAdapter {

    public final String defaultCurrency;

    /**
     * Fixed page count set by the caller. Because getItem builds a details page for every position
     * other than 0, a count above 2 yields several identical details pages.
     */
    public final int count;

    public final AccountDepotsActivity depotsActivity;
    public final ActivityHolder depotListener;

    public DepotPagerAdapter(final FragmentManager fm, final int depotCount, final AccountDepotsActivity activity, final ActivityHolder depotListener, final String defaultCurrency) {
        super(fm);
        this.defaultCurrency = defaultCurrency;
        this.count = depotCount;
        this.depotsActivity = activity;
        this.depotListener = depotListener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // super returns a fragment the adapter already holds or a new one from getItem, so the
        // listener check covers both.
        final Object item = super.instantiateItem(container, position);
        if (item instanceof DepotPositionsFragment) {
            ((DepotPositionsFragment) item).host = depotListener;
        }
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                // The depot is read from the activity each time a page is built, so a page created
                // later shows whichever depot is current at that moment.
                final Depot depot = depotsActivity.depot;
                final DepotPositionsFragment fragment = new DepotPositionsFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("intent_default_currency", defaultCurrency);
                bundle.putSerializable("selected_depot", depot);
                bundle.putBoolean("intent_zero_position", false);
                fragment.setArguments(bundle);
                // The listener is set on the fragment instance rather than in its arguments
                // bundle; instantiateItem sets it again on fragments restored from saved state.
                fragment.host = depotListener;
                return fragment;
            }
            default: {
                final Depot depot = depotsActivity.depot;
                final Fragment fragment = new DepotDetailsFragment();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("depot_model", depot);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }
}
