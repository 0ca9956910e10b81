/*
 * Static rules that turn a TorsaLiaState and form validity flags into decisions. isEditable
 * rejects five of the states. isSubmitAllowed picks its rule from the titled-address flag and then
 * combines the remaining flags.
 */
package torsaLia;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState;

public abstract class TorsaLiaRules {

    /**
     * Returns false for HIDDEN, BIC_EDITABLE_ADDRESS_UNEDITABLE,
     * BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE, UNEDITABLE_ADDRESS and BIC_EDITABLE_TOGGLE, and true
     * for any other state. A null state throws at the first equals.
     */
    public static boolean isEditable(TorsaLiaState torsaLiaState) {
        return !torsaLiaState.equals(TorsaLiaState.HIDDEN)
                && torsaLiaState != TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE
                && torsaLiaState != TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE
                && torsaLiaState != TorsaLiaState.UNEDITABLE_ADDRESS
                && !torsaLiaState.equals(TorsaLiaState.BIC_EDITABLE_TOGGLE);
    }

    public static boolean isSubmitAllowed(boolean isTitledAddressValid,
                                          boolean isCurrentNumberValid,
                                          TorsaLiaState torsaLiaState,
                                          boolean isOtherAddressValid,
                                          boolean isOtherCountryValid,
                                          boolean isOtherAddressEmpty,
                                          boolean isRecipientDataValid,
                                          boolean isRecipientCountryValid,
                                          boolean showInternationalPaymentError,
                                          boolean showInvalidData) {
        // If isTitledAddressValid is true, the only requirement is that isCurrentNumberValid is
        // false, and the state is never read, even when null. Otherwise the state must not be
        // BIC_EDITABLE_TOGGLE, and isOtherAddressValid, isOtherCountryValid,
        // showInternationalPaymentError and showInvalidData must all be true, with
        // isCurrentNumberValid false.
        return isTitledAddressValid
                ? !isCurrentNumberValid :
                !torsaLiaState.equals(TorsaLiaState.BIC_EDITABLE_TOGGLE)
                        && isOtherAddressValid
                        && isOtherCountryValid
                        && showInternationalPaymentError
                        && showInvalidData
                        && !isCurrentNumberValid;
    }
}
