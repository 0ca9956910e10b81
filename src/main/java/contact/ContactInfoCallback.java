/*
 * Receives the bank contact information load and hands it to the contact screen. Success or
 * failure both store the result on the activity, failure as null, and then ask it to rebuild its
 * contact list, so the list is built even when this load fails.
 */
package contact;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.feature.services.contact.controller.ContactActivity;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;

/**
 * Callback to handle load contact information
 */
public final class ContactInfoCallback implements FutureCallback<BankContactInformation>{
    public final ContactActivity activity;

    public ContactInfoCallback(final ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BankContactInformation contactInformation) {
        activity.contactInformation = contactInformation;
        activity.populateContactList();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.contactInformation = null;
        activity.populateContactList();
    }

}
