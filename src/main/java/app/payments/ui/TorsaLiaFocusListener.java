/*
 * Once the payment view has been laid out, moves focus to its secure input field and asks for the
 * soft keyboard to be shown for that field.
 */
package app.payments.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.PaymentTorsaLiaView;


public final class TorsaLiaFocusListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final PaymentTorsaLiaView view;

  // Written out instead of generated, because Kotlin callers compile before javac runs.
  public TorsaLiaFocusListener(final PaymentTorsaLiaView view) {
    this.view = view;
  }

  @Override
  public final void onGlobalLayout() {
    view.binding.secureInput.requestFocus();
    InputMethodManager imm = (InputMethodManager) view.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view.binding.secureInput, InputMethodManager.SHOW_IMPLICIT);

    // Unregisters itself after the first call so later layout passes don't refocus the field or
    // reopen the keyboard.
    view.binding.secureInput.getViewTreeObserver().
        removeOnGlobalLayoutListener(this);
  }
}
