/*
 * Detail page of the depot pager. Once its view exists, it reads the depot and the selected
 * position from its arguments. It then passes them to DepotPositionViewBinder, together with the
 * activity, the view, detailListener and the depot permissions from SessionDataAccessor, to fill
 * the layout.
 */
package depot.positions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.SessionDataAccessor;
import app.resources.StringIds;
import depot.DepotPositionViewBinder;
import depots.details.listeners.AccountDepotActivityRef;

import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.model.DepotPosition;

public class DepotDetailFragment extends Fragment {

    public Depot depot;
    public DepotPosition depotPosition;
    /**
     * Not saved with the fragment; DepotPagerAdapter sets it when it creates or reattaches this
     * page.
     */
    public AccountDepotActivityRef detailListener;

    public DepotDetailFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(StringIds.fragment_depot_detail, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();

        // Without arguments the NullPointerException is swallowed, so the binder still runs with
        // whatever depot and depotPosition already hold, which is null on a fresh instance.
        try {
            depot = (Depot) arguments.getSerializable("depot");
            depotPosition = (DepotPosition) arguments.getSerializable("selected_position_booking");
        } catch (NullPointerException e) {
        }

        (new DepotPositionViewBinder()).bind(getActivity(), depot, depotPosition, view, detailListener,
                SessionDataAccessor.getPermissionsResponse().getDepotPermissions());
    }
}
