/*
 * Receives the locations load for the contact screen. Either outcome stores the response on the
 * activity, null on failure, then triggers populateContactList, so the list is rebuilt whether or
 * not the locations arrived.
 */
package contact;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.feature.services.contact.controller.ContactActivity;
import com.albedor.android.mbanking.feature.services.location.model.LocationsServiceResponse;

/**
 * Callback to handle load locations info
 */
public final class ContactLocationsCallback implements FutureCallback<LocationsServiceResponse> {
    public final ContactActivity activity;

    public ContactLocationsCallback(final ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationsServiceResponse response) {
        activity.locationsResponse = response;
        activity.populateContactList();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.locationsResponse = null;
        activity.populateContactList();
    }
}
