/*
 * Runnable that, when run, asks KeyboardUtils to show the soft keyboard for the activity's
 * searchInput field; the caller chooses when it runs.
 */
package app.payments.selectaccount;

import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForPaymentActivity;

import keyboard.KeyboardUtils;

public final class SearchFieldRunnable implements Runnable
{

    public final PaymentSpecifyAccountForPaymentActivity oOuter;

    public SearchFieldRunnable(PaymentSpecifyAccountForPaymentActivity oOuter)
    {
        this.oOuter = oOuter;
    }

    @Override
    public void run()
    {
        KeyboardUtils.showKeyboard(oOuter.searchInput);
    }
}
