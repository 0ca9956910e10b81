/*
 * Reloads the emergency contacts when a broadcast reports that a resource was refreshed. Only a
 * refresh whose name matches the contacts service URL triggers a new request through the public
 * controller. The result of that request goes to a ContactsLoadCallback for the same activity.
 */
package app.contacts.emergency;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.services.contact.emergency.controller.EmergencyActivity;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;

import app.base.BaseApplication;

public final class ResourceRefreshReceiver extends BroadcastReceiver{

    public final EmergencyActivity activity;

    public ResourceRefreshReceiver(final EmergencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("broadcast.resource.refreshed")) {
            // The refreshed name is compared with the current contacts URL, so refreshes of other
            // resources fall through without any request.
            if (intent.getStringExtra("broadcast.refreshed.name").equals(BaseApplication.getInstance().getResourceProvider().getContactsServiceUrl())) {
                PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
                // The request is asynchronous, and its outcome reaches the activity's list only
                // through the added callback.
                controller.dispatchRequest(activity, BaseApplication.getInstance().getResourceProvider().getContactsServiceUrl(), controller.httpClient, BankContactInformation.class).addCallback(new ContactsLoadCallback(activity));
            }
        }
    }
}
