package com.albedor.android.mbanking.base.wizard.model;

/**
 * Model of the closing submit page of a wizard. The page only shows the outcome, so there is
 * nothing to enter and it is always valid.
 */
public class TransferSubmitModel implements IWizardModel {

    @Override
    public void clearModel() {
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
