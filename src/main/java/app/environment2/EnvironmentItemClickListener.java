/*
 * Opens the details screen for a tapped environment. The row position picks a name from the
 * activity's environmentNames list. That name goes to EnvironmentDetailsActivity as the
 * "extras_env" extra, and the account service starts the screen with a transition.
 */
package app.environment2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import base.BaseApplication;

import com.albedor.android.mbanking.base.feature.environment.EnvironmentActivity;
import com.albedor.android.mbanking.base.feature.environment.EnvironmentDetailsActivity;

public final class EnvironmentItemClickListener implements AdapterView.OnItemClickListener {

    public final EnvironmentActivity activity;

    public EnvironmentItemClickListener(final EnvironmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position is used directly as an index, so environmentNames must list the names in
        // the same order as the rows shown.
        String environmentName = (String) activity.environmentNames.get(position);

        Intent intent = new Intent(activity, EnvironmentDetailsActivity.class);
        intent.putExtra("extras_env", environmentName);
        BaseApplication.getInstance().createAccountService().startActivityWithTransition(activity, intent);
    }

}
