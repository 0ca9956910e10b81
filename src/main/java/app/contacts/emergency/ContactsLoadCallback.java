/*
 * Receives the result of an asynchronous contacts request for the emergency screen and turns it
 * into the screen's list. On success the result is cast to bank contact data, built into emergency
 * items and shown through a mixed-item adapter whose item clicks go back to the activity. A failed
 * request, or a RuntimeException while building the list, is reported as an offline-resources
 * error tied to the activity.
 */
package app.contacts.emergency;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.feature.services.contact.emergency.controller.EmergencyActivity;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;

import app.contacts.BankContactItems;
import app.errors.ErrorHandler;
import app.navigation.MixedItemAdapter;

public final class ContactsLoadCallback implements FutureCallback {

    public final EmergencyActivity activity;

    public ContactsLoadCallback(final EmergencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Throwable error) {
        ErrorHandler.handleOfflineException(new OfflineResourcesException(true, "Error while loading contacts data for the bank emergency screen", activity, new Exception(error)));
    }

    @Override
    public final void onSuccess(final Object result) {
        BankContactInformation bankContactInformation = (BankContactInformation) result;
        try {
            // Any RuntimeException from building the items or the adapter falls to the catch
            // below, and in that case the list keeps whatever adapter it had.
            MixedItemAdapter adapter = new MixedItemAdapter(activity, new BankContactItems(activity, bankContactInformation).buildEmergencyItems());
            adapter.itemClickListener = activity;
            activity.contactList.setAdapter(adapter);
        } catch (RuntimeException e) {
            ErrorHandler.handleOfflineException(new OfflineResourcesException(true, "Error while loading contacts data for the bank emergency screen", activity, e));
        }
    }
}
