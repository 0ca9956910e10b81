/*
 * Finishes the manage-accounts activity when run, serving as the callback after the rejection
 * message.
 */
package zenrenex;

import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenrenexManageAccountsActivity;

// closes the activity
public final class LeonZenrenexManageAccountsCloseRunnable implements Runnable {
    public final LeonZenrenexManageAccountsActivity activity;

    public LeonZenrenexManageAccountsCloseRunnable(final LeonZenrenexManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
