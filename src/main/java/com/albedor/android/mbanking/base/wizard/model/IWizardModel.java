package com.albedor.android.mbanking.base.wizard.model;

/**
 * The model behind one wizard page. The wizard moves past a page only while its model is valid.
 */
public interface IWizardModel {

    /**
     * Resets the values entered on the page.
     */
    void clearModel();

    /**
     * @return true when the page holds everything needed to go on.
     */
    boolean isValid();
}
