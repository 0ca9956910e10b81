/*
 * Opens the detail screen for a tapped account row of the assets list. The row's
 * AssetsAccountModel wraps an AssetsModel, and that model's type ordinal picks the bookings screen
 * or the depot screen. The Intent carries the account or depot plus a balance date text. It is
 * handed to an account service from the application instance instead of being started directly.
 * The activity used as context comes from the holder reached through the adapter callbacks, so a
 * tap does nothing unless the callbacks, that holder and the model are all present.
 */
package app.assets;

import android.content.Intent;
import android.view.View;

import assets.AssetsActivityHolder;

import base.BaseApplication;

import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;
import com.albedor.android.mbanking.feature.assets.depots.view.AccountDepotsActivity;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsAccountModel;
import com.albedor.android.mbanking.feature.assets.overview.model.AssetsModel;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Gives the way to the adapter and its navigation holder; when it is null, every click does
     * nothing.
     */
    public final AdapterCallbacks callbacks;
    /**
     * A new listener is made on each bind, so this is the model shown in the row at that moment.
     */
    public final AssetsAccountModel accountModel;

    public AccountClickListener(AdapterCallbacks callbacks, AssetsAccountModel accountModel) {
        this.callbacks = callbacks;
        this.accountModel = accountModel;
    }

    @Override
    public final void onClick(View view) {
        if (callbacks != null) {
            AssetsActivityHolder holder = callbacks.adapter.navigation;
            if (holder != null && accountModel != null) {
                // getAccount is not null-checked, so a non-null row model must always carry an
                // AssetsModel.
                AssetsModel account = accountModel.getAccount();
                // ordinal 0 opens the account bookings, ordinal 1 the depot
                switch (account.getType().ordinal()) {
                    case 0: {
                        AssetsActivity activity = holder.activity;
                        Intent intent = new Intent(activity, AccountBookingsActivity.class);
                        // Both branches add the same balance_date extra; only the target screen
                        // and the selected object with its key differ.
                        intent.putExtra("selected_account", account.getAccount());
                        intent.putExtra("balance_date", account.getDescriptiveBalanceDate(activity));
                        // The service gets the holder's activity as context and decides about the
                        // launch; startActivity is not called here.
                        BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
                        break;
                    }
                    case 1: {
                        AssetsActivity activity = holder.activity;
                        Intent intent = new Intent(activity, AccountDepotsActivity.class);
                        intent.putExtra("selected_depot", account.getDepot());
                        intent.putExtra("balance_date", account.getDescriptiveBalanceDate(activity));
                        BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
                        break;
                    }
                    // Any other type ordinal leaves the tap without effect.
                    default:
                        break;
                }
            }
        }
    }
}
