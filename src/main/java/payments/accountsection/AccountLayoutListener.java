/*
 * Works through accountView.binding.passwordInput and must be added to that view's tree observer,
 * since that is the observer it removes itself from.
 */
package payments.accountsection;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.account.PaymentsAccountSectionView;

/**
 * Focuses the account input and shows the keyboard on the first layout pass,
 * then removes itself from the listeners.
 */
public final class AccountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PaymentsAccountSectionView accountView;

    public AccountLayoutListener(PaymentsAccountSectionView accountView) {
        this.accountView = accountView;
    }

    @Override
    public void onGlobalLayout() {
        accountView.binding.passwordInput.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) accountView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        inputMethodManager.showSoftInput(accountView.binding.passwordInput, InputMethodManager.SHOW_IMPLICIT);
        // Removing itself here limits it to one run; otherwise every later layout pass, such as
        // one caused by the keyboard opening, would refocus the field and request the keyboard
        // again.
        accountView.binding.passwordInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
