/*
 * Wizard model holding a single payment recipient, valid exactly when the recipient is non-null;
 * clearModel sets it back to null.
 */
package app.wizard;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.PaymentRecipientModel;

public final class PaymentRecipientWizardModel implements IWizardModel {

    public PaymentRecipientModel recipient;

    @Override
    public void clearModel() {

        this.recipient = null;

    }

    @Override
    public boolean isValid() {

        if (recipient == null) {
            return false;
        }
        return true;
    }

}
