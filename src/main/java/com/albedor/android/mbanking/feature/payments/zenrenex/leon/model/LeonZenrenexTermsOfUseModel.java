package com.albedor.android.mbanking.feature.payments.zenrenex.leon.model;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

/**
 * The terms-of-use page of the eBill registration: the terms (Base64 text) and whether the user
 * accepted them. The page is done once they are accepted.
 */
public class LeonZenrenexTermsOfUseModel implements IWizardModel {

    private String termsOfUseContent;
    private boolean termsAccepted;

    @Override
    public void clearModel() {
        termsAccepted = false;
    }

    public String getTermsOfUseContent() {
        return termsOfUseContent;
    }

    @Override
    public boolean isValid() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setTermsOfUseContent(String termsOfUseContent) {
        this.termsOfUseContent = termsOfUseContent;
    }
}
