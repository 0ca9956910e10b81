/*
 * Lets the user confirm deactivating an environment. A click opens a confirm dialog, and only the
 * confirm button runs EnvironmentDeactivateRunnable. No listener is given for cancel.
 */
package app.environment2;

import android.view.View;

import app.common2.AlertDialogs;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.feature.environment.EnvironmentDetailsActivity;

public final class EnvironmentDeactivateClickListener implements View.OnClickListener {

    public final EnvironmentDetailsActivity activity;

    public EnvironmentDeactivateClickListener(EnvironmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The name is read on each click, not at construction, so the dialog acts on whatever
        // environment the activity holds at that moment.
        String environmentName = activity.environmentName;
        AlertDialogs.showConfirmDialog(activity, null, activity.getString(StringIds2.deactivateEnvironmentMessage), activity.getString(StringIds2.confirmButton),
                activity.getString(StringIds2.cancelButton), new EnvironmentDeactivateRunnable(activity, environmentName), null);

    }

}
