/*
 * Backs a view pager with two kinds of page. Position 0 shows a DepotDetailFragment built from the
 * depot and the selected position, and every other position shows one shared
 * DepotPositionsFragment. Each page is cached in a field, so getItem builds it at most once.
 * instantiateItem re-points those caches and reattaches the listeners, which are plain fields the
 * fragments cannot restore themselves.
 */
package depot.positions;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.model.DepotPosition;

import depots.details.listeners.AccountDepotActivityRef;
import depots.details.listeners.ActivityHolder;

public final class DepotPagerAdapter extends FragmentStatePagerAdapter {

    public final int pageCount;
    public final AccountDepotActivityRef detailListener;
    public final Depot depot;
    public final DepotPosition depotPosition;
    public final ActivityHolder positionsListener;
    /**
     * Cached pages; instantiateItem also replaces them when the FragmentManager hands back an
     * existing fragment.
     */
    public DepotDetailFragment dl_page;
    public DepotPositionsFragment pd_page;

    public DepotPagerAdapter(FragmentManager manager, int pageCount, Depot depot, DepotPosition depotPosition,
            AccountDepotActivityRef detailListener, ActivityHolder positionsListener) {
        super(manager);
        this.pageCount = pageCount;
        this.detailListener = detailListener;
        this.depot = depot;
        this.depotPosition = depotPosition;
        this.positionsListener = positionsListener;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment page = null;
        switch (position) {
            case 0:
                if (this.dl_page == null) {
                    DepotDetailFragment detailFragment = new DepotDetailFragment();
                    Bundle bundle = new Bundle();
                    // These keys must match the ones DepotDetailFragment reads in onViewCreated.
                    bundle.putSerializable("depot", this.depot);
                    bundle.putSerializable("selected_position_booking", this.depotPosition);
                    detailFragment.setArguments(bundle);
                    detailFragment.detailListener = this.detailListener;
                    this.dl_page = detailFragment;
                }

                page = this.dl_page;
                break;
            default:
                // Any position other than 0 lands here, so with a pageCount above 2 the same
                // fragment is returned for several positions.
                if (this.pd_page == null) {
                    DepotPositionsFragment positionsFragment = new DepotPositionsFragment();
                    positionsFragment.setArguments(new Bundle());
                    this.pd_page = positionsFragment;
                    positionsFragment.controller = this.positionsListener;
                }

                page = this.pd_page;
        }

        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a state restore the superclass may return a fragment recreated by the
        // FragmentManager instead of calling getItem; that instance has no listener, so it is
        // wired up here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof DepotDetailFragment) {
            this.dl_page = (DepotDetailFragment) item;
            this.dl_page.detailListener = this.detailListener;
        } else if (item instanceof DepotPositionsFragment) {
            this.pd_page = (DepotPositionsFragment) item;
            this.pd_page.controller = this.positionsListener;
        }
        return item;
    }
}
