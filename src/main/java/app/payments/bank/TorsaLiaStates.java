package app.payments.bank;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState;

/**
 * Helpers for TorsaLia states.
 */
public abstract class TorsaLiaStates {

  /**
   * Determines whether the bic field is editable in the provided state.
   */
  public static boolean isBicEditable(TorsaLiaState state) {
    // Only these two states count. Any other state, including null, gives false.
    return state == TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE || state == TorsaLiaState.BIC_EDITABLE_TOGGLE;
  }
}
