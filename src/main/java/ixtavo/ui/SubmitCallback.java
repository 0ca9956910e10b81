/*
 * Result handler for the form submission that reaches the screen through owner.customer, showing
 * either the returned error code or a success message in a dialog.
 */
package ixtavo.ui;

import android.app.Activity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.become_a_customer.model.BecomeACustomerModel;

import app.common2.AlertDialogs;
import app.resources.StringIds;

public final class SubmitCallback extends ServiceCallback<BecomeACustomerModel> {
    public final SubmitClickListener owner;

    public SubmitCallback(SubmitClickListener owner, Activity context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable, String errorCode) {
        // A null errorCode shows nothing; otherwise the code itself becomes the dialog message.
        if (errorCode != null) {
            final String title = owner.customer.getString(StringIds.dialogTitle);
            AlertDialogs.showOkDialog(owner.customer, errorCode, title);
        }
    }

    @Override
    public void onSuccess(BecomeACustomerModel result) {
        final int text = StringIds.formSubmitSuccess;
        final String msg = owner.customer.getString(text);
        final String title = owner.customer.getString(StringIds.dialogTitle);
        // The dialog gets customer.fieldFocusListener as its button handler.
        AlertDialogs.showSingleButtonDialog(owner.customer, owner.customer.fieldFocusListener, msg, title);
    }
}
