package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank;

/**
 * How the bank section of the recipient form is shown: hidden, with an editable or a read-only
 * bank address, with a toggle for the address, and whether the BIC (or clearing number) may be
 * edited.
 */
public enum TorsaLiaState {
    HIDDEN,
    EDITABLE_ADDRESS,
    UNEDITABLE_ADDRESS,
    ADDRESS_TOGGLE,
    BIC_EDITABLE_TOGGLE,
    BIC_EDITABLE_ADDRESS_UNEDITABLE,
    BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE
}
