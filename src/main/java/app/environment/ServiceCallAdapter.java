/*
 * Lists service calls for the environment details screen, with one row per ServiceCallDescriptor
 * showing its name and URL.
 */
package app.environment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.albedor.android.mbanking.base.feature.environment.EnvironmentDetailsActivity;
import com.albedor.android.mbanking.base.feature.environment.model.ServiceCallDescriptor;

import java.util.ArrayList;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ServiceCallAdapter extends ArrayAdapter {

    public ServiceCallAdapter(final EnvironmentDetailsActivity environmentDetailsActivity, final ArrayList arrayList) {
        // Resource and text view IDs of 0 are passed because getView inflates its own layout and
        // fills the text views itself.
        super(environmentDetailsActivity, 0, 0, arrayList);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is, and a new one is inflated only when none is given.
        // Inflating with attachToRoot false leaves attaching the row to the list.
        View inflate = view == null ? LayoutInflater.from(getContext()).inflate(LayoutIds.service_call_item, viewGroup, false) : view;
        ServiceCallDescriptor serviceCallDescriptor = (ServiceCallDescriptor) getItem(position);
        ((TextView) inflate.findViewById(ViewIds.service_call_name)).setText(serviceCallDescriptor.getServiceCallName());
        ((TextView) inflate.findViewById(ViewIds.service_address)).setText(serviceCallDescriptor.getServiceCallUrl());
        return inflate;
    }
}
