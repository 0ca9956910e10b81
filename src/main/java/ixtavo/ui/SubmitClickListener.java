/*
 * Collects the become-a-customer form into a map of field values and checks that contact data and
 * a comment are present. It then posts the map as a mustache template request, and SubmitCallback
 * handles the reply. A failed check shows an OK dialog and sends nothing.
 */
package ixtavo.ui;

import android.text.Editable;
import android.view.View;

import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.become_a_customer.controller.BecomeACustomer;
import com.albedor.android.mbanking.feature.become_a_customer.model.BecomeACustomerModel;

import java.util.HashMap;

import base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds;

public final class SubmitClickListener implements View.OnClickListener {
    public final BecomeACustomer customer;

    public SubmitClickListener(BecomeACustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        final HashMap fields = new HashMap<>();
        // Rows map to template keys in order; putFieldValue decides what is stored for each row.
        BecomeACustomer.putFieldValue(fields, "firstName", customer.firstRow);
        BecomeACustomer.putFieldValue(fields, "lastName", customer.secondRow);
        BecomeACustomer.putFieldValue(fields, "addressLineOne", customer.thirdRow);
        BecomeACustomer.putFieldValue(fields, "addressLineTwo", customer.fourthRow);
        BecomeACustomer.putFieldValue(fields, "zipAndCity", customer.fifthRow);
        BecomeACustomer.putFieldValue(fields, "phone", customer.sixthRow);
        BecomeACustomer.putFieldValue(fields, "mobile", customer.seventhRow);
        BecomeACustomer.putFieldValue(fields, "email", customer.eighthRow);
        final Editable comment = customer.inputField.getText();
        // The comment comes from inputField and is always put into the map, wrapped as a template
        // string value, even when empty; the check below then tests it.
        fields.put("comment", new MustacheReplacementStringValue(comment.toString()));

        // Each check receives the result of the previous one
        if (!BecomeACustomer.hasFieldValue(fields,
                BecomeACustomer.hasFieldValue(fields,
                        BecomeACustomer.hasFieldValue(fields,
                                BecomeACustomer.hasFieldValue(fields,
                                        BecomeACustomer.hasFieldValue(fields, false, "addressLineOne"),
                                        "addressLineTwo"),
                                "phone"),
                        "mobile"),
                "email")) {
            // Reached when the chain over addressLineOne, addressLineTwo, phone, mobile and email,
            // seeded with false, ends false; firstName, lastName and zipAndCity are not part of
            // this check.
            final String errorMessage = customer.getString(StringIds.becomeACustomerFormHint);
            final String errorTitle = customer.getString(StringIds.dialogTitle);
            AlertDialogs.showOkDialog(customer, errorMessage, errorTitle);

        } else if (!BecomeACustomer.hasFieldValue(fields, false, "comment")) {
            // The comment check is seeded with false and looks only at the comment key.
            final String errorMessage = customer.getString(StringIds.becomeACustomerCommentHint);
            final String errorTitle = customer.getString(StringIds.dialogTitle);
            AlertDialogs.showOkDialog(customer, errorMessage, errorTitle);
        } else {
            // Only input that passed both checks reaches the network call: the request goes to the
            // service URL from the resource provider with the named template, the fields map and
            // the controller's httpClient, passes customer, and expects a BecomeACustomerModel.
            final PublicController controller = BaseApplication.getInstance()
                    .getServiceConfig().getPublicController();
            controller.postTemplateRequest(
                    BaseApplication.getInstance().getResourceProvider().getIxtaVoServiceUrl(),
                    "become_a_customer_request.mustache", fields, controller.httpClient, customer,
                    BecomeACustomerModel.class)
                    .addCallback(new SubmitCallback(this, customer));
        }
    }
}
