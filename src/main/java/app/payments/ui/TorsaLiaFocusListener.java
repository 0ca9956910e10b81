package app.payments.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.PaymentTorsaLiaView;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class TorsaLiaFocusListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final PaymentTorsaLiaView view;

  @Override
  public final void onGlobalLayout() {
    // Runs on a layout pass, when the input is laid out and can take focus.
    view.binding.bankInput.requestFocus();
    InputMethodManager imm = (InputMethodManager) view.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view.binding.bankInput, InputMethodManager.SHOW_IMPLICIT);

    // Unregisters itself so focus and keyboard are requested only once, not on every later layout.
    view.binding.bankInput.getViewTreeObserver().
        removeOnGlobalLayoutListener(this);
  }
}
