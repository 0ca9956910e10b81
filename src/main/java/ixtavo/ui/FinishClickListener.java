/*
 * Dialog button handler that closes the BecomeACustomer activity; the dialog and the pressed
 * button are ignored, so any button finishes it.
 */
package ixtavo.ui;

import android.content.DialogInterface;

import com.albedor.android.mbanking.feature.become_a_customer.controller.BecomeACustomer;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final BecomeACustomer customer;

    public FinishClickListener(BecomeACustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        customer.finish();
    }
}
