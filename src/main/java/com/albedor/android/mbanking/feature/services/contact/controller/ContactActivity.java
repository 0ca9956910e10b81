/*
 * Builds the contact list from two resources requested separately: the contacts service as
 * BankContactInformation and the locations service as LocationsServiceResponse. loadContacts sends
 * both requests, each with its own callback, and runs on flow ready, resume and restart.
 * populateContactList reads the public fields contactInformation and locationsResponse and does
 * nothing until both are non-null. It merges the consultants of each location into the contact
 * information's consultant list. addedConsultants records what was merged so that the next call
 * can remove it first. The refresh and failure receivers are registered with LocalBroadcastManager
 * in onFlowReady and unregistered in onFlowStopped.
 */
package com.albedor.android.mbanking.feature.services.contact.controller;

import android.content.IntentFilter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.navigation.MixedItemAdapter;
import app.base.BaseApplication;
import app.base.ResourceFailureReceiver;
import app.contacts.BankContactItems;
import app.errors.ErrorHandler;
import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.StyleIds;
import app.resources.ViewIds;
import app.contact.ContactActionActivity;

import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.location.model.LocationsServiceResponse;

import contact.ContactInfoCallback;
import contact.ContactLocationsCallback;
import contact.ContactRefreshReceiver;

/**
 * Default implementation of the controller {@link ContactActivity} showing the
 * contact list. Its data consists of the {@link BankContactInformation} and the
 * consultants of the locations, and is loaded again when the screen starts,
 * resumes or its flow is ready.
 */
public class ContactActivity extends ContactActionActivity {
    public final ContactRefreshReceiver refreshReceiver;
    public final ResourceFailureReceiver failureReceiver;
    /**
     * Bound in onFlowStarted. populateContactList replaces its adapter every time it builds the
     * list.
     */
    public ListView contactList;
    public BankContactInformation contactInformation;
    public LocationsServiceResponse locationsResponse;
    /**
     * Holds the consultants that the last populateContactList call copied from the locations
     * response into contactInformation's consultant list. Keeping them lets the next call take
     * those entries out again before it merges.
     */
    private final List<Object> addedConsultants = new ArrayList<>();

    /**
     * The receivers are created once so the same instances are registered in onFlowReady and
     * unregistered in onFlowStopped. The failure receiver is bound to the contact resource
     * URL.
     */
    public ContactActivity() {
        this.refreshReceiver = new ContactRefreshReceiver(this);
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
        return Feature.contact.featureName;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.homeIcon;
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();
        // Only the list view is bound here. Loading waits for onFlowReady.
        this.contactList = this.findViewById(ViewIds.list);
    }

    @Override
    public final void onFlowReady() {
        super.onFlowReady();

        // loadContacts also runs from onFlowRestarted and onFlowResumed, so both resources can be
        // requested several times while the screen is shown.
        loadContacts();

        // Both receivers are registered with the local broadcast manager, so they only receive
        // broadcasts sent within this app's process.
        IntentFilter refreshIntentFilter = new IntentFilter();
        refreshIntentFilter.addAction("broadcast.resource.refreshed");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, refreshIntentFilter);

        IntentFilter failureIntentFilter = new IntentFilter();
        failureIntentFilter.addAction("broadcast.resource.failure");
        LocalBroadcastManager.getInstance(this).registerReceiver(failureReceiver, failureIntentFilter);
    }

    @Override
    public final void navigateHome() {
        // Going home closes this screen instead of using the base behaviour, so the activity below
        // it in the task is shown again.
        finish();
    }

    @Override
    public final void onFlowStopped() {
        super.onFlowStopped();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(failureReceiver);
    }

    @Override
    public final void onFlowResumed() {
        super.onFlowResumed();
        loadContacts();
    }

    @Override
    public final void onFlowRestarted() {
        super.onFlowRestarted();
        loadContacts();
    }

    public final void loadContacts() {
        // The two requests are sent one after the other, each with its own callback, and nothing
        // here decides which result arrives first. For that reason populateContactList checks that
        // both fields are set before it builds anything.
        PublicController contactController = BaseApplication.getInstance().getServiceConfig().getPublicController();
        contactController.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getContactsServiceUrl(),
                contactController.httpClient, BankContactInformation.class)
                .addCallback(new ContactInfoCallback(this));
        PublicController locationsController = BaseApplication.getInstance().getServiceConfig().getPublicController();
        locationsController.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getLocationsServiceUrl(),
                locationsController.httpClient, LocationsServiceResponse.class)
                .addCallback(new ContactLocationsCallback(this));
    }

    /**
     * populates the data for the adapter of the list.
     */
    public final void populateContactList() {
        // Until both resources are present, the method returns without changing the list. For
        // example, if only the contacts have arrived, the list keeps whatever adapter it already
        // had.
        if (null != this.contactInformation && null != this.locationsResponse) {
            try {
                // Removes the consultants merged on the previous call before merging again.
                // Without this step, each reload would append the location consultants once more.
                // For example, with two location consultants, two calls would leave four extra
                // entries instead of two.
                this.contactInformation.getConsultants().removeAll(addedConsultants);
                addedConsultants.clear();
                for (Item item : this.locationsResponse.getItems()) {
                    // Null items, null details and null consultant lists are skipped, so one
                    // incomplete location does not stop the merge of the others.
                    if (null != item && null != item.getLocationDetails() && null != item.getLocationDetails().getConsultants()) {
                        this.contactInformation.getConsultants().addAll(item.getLocationDetails().getConsultants());
                        addedConsultants.addAll(item.getLocationDetails().getConsultants());
                    }
                }
                // A new adapter is built on each call from the merged contact information, and
                // this activity handles the item clicks.
                BankContactItems bankContactItems = new BankContactItems(this, this.contactInformation);
                MixedItemAdapter adapter = new MixedItemAdapter(this, bankContactItems.buildItems());
                adapter.itemClickListener = this;
                contactList.setAdapter(adapter);
            } catch (RuntimeException e) {
                ErrorHandler.handleOfflineException(new OfflineResourcesException(true, "Error while loading data for the contacts screen", this, e));
            }
        }
    }
}
