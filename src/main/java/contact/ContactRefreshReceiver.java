/*
 * Watches resource-refresh broadcasts and reloads the contact screen's data. Only a
 * "broadcast.resource.refreshed" action whose refreshed name equals either the contacts service
 * URL or the locations service URL triggers loadContacts; other refreshes are ignored.
 */
package contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.albedor.android.mbanking.feature.services.contact.controller.ContactActivity;

import app.base.BaseApplication;

// reloads the contacts when one of the two watched resources was refreshed
public final class ContactRefreshReceiver extends BroadcastReceiver {

    public final ContactActivity activity;

    public ContactRefreshReceiver(final ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("broadcast.resource.refreshed")
                && (intent.getStringExtra("broadcast.refreshed.name").equals(BaseApplication.getInstance().getResourceProvider().getContactsServiceUrl()) ||
                intent.getStringExtra("broadcast.refreshed.name").equals(BaseApplication.getInstance().getResourceProvider().getLocationsServiceUrl()))) {
            activity.loadContacts();
        }
    }
}
