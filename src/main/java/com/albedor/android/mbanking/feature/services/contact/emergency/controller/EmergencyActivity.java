/*
 * Shows the emergency contacts list. onFlowStarted binds the list view and requests the contacts
 * service resource as BankContactInformation, passing the result to a ContactsLoadCallback that is
 * given this activity. Unlike the contact list screen, the request is sent only when the flow
 * starts, not on resume or restart. onFlowReady registers the refresh and failure receivers with
 * LocalBroadcastManager, each for a single action, and onFlowStopped unregisters the same
 * instances that were created in the constructor.
 */
package com.albedor.android.mbanking.feature.services.contact.emergency.controller;

import android.content.IntentFilter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.BaseApplication;
import app.base.ResourceFailureReceiver;
import app.contacts.emergency.ContactsLoadCallback;
import app.contacts.emergency.ResourceRefreshReceiver;
import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.StyleIds;
import app.resources.ViewIds;
import app.contact.ContactActionActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;

/**
 * Implementation of the controller {@link EmergencyActivity} showing the
 * emergency contacts. The {@link BankContactInformation} is loaded when the
 * flow starts; receivers for the resource refresh and failure broadcasts are
 * registered when the flow is ready.
 */
public class EmergencyActivity extends ContactActionActivity {
    public final ResourceRefreshReceiver refreshReceiver;
    public final ResourceFailureReceiver failureReceiver;
    /**
     * Bound in onFlowStarted before the request is sent, so it is already set when the callback,
     * which is given this activity, runs.
     */
    public ListView contactList;

    /**
     * The receivers are created once so the same instances can be registered in onFlowReady and
     * unregistered in onFlowStopped.
     */
    public EmergencyActivity() {
        this.refreshReceiver = new ResourceRefreshReceiver(this);
        // The failure receiver is bound to the contacts service URL, which is the same resource
        // that onFlowStarted requests.
        this.failureReceiver = new ResourceFailureReceiver(this,
                BaseApplication.getInstance().getResourceProvider().getContactsServiceUrl(), null);
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.listActivity;
    }

    @Override
    public final int getThemeResource() {
        return StyleIds.appTheme;
    }

    @Override
    public final String getFeatureName() {
        return Feature.emergencyContact.featureName;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.homeIcon;
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();
        this.contactList = this.findViewById(ViewIds.list);

        PublicController publicController = BaseApplication.getInstance().getServiceConfig().getPublicController();
        publicController.dispatchRequest(this,
                BaseApplication.getInstance().getResourceProvider().getContactsServiceUrl(),
                publicController.httpClient, BankContactInformation.class)
                .addCallback(new ContactsLoadCallback(this));
    }

    @Override
    public final void onFlowReady() {
        super.onFlowReady();
        // No request is made here. This step only registers the two receivers, one for the refresh
        // action and one for the failure action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast.resource.refreshed");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);

        IntentFilter failureIntentFilter = new IntentFilter();
        failureIntentFilter.addAction("broadcast.resource.failure");
        LocalBroadcastManager.getInstance(this).registerReceiver(failureReceiver, failureIntentFilter);
    }

    @Override
    public final void onFlowStopped() {
        super.onFlowStopped();
        // Unregistering the instances created in the constructor matches the registration in
        // onFlowReady.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(failureReceiver);
    }
}
