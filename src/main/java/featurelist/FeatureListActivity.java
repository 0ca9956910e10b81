package featurelist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.AppLinkHandler;
import app.base.BaseActivity;
import base.BaseApplication;
import app.feature.list.FeatureListItem;
import app.resources.DrawableIds;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;

/**
 * Abstract base class that each extending activity will use
 */
public abstract class FeatureListActivity extends BaseActivity {
    /**
     * Stays null until onFlowStarted. Every method that uses it relies on that call having run
     * first.
     */
    private FeatureListController listController;
    private final AdapterView.OnItemClickListener itemClickListener = new FeatureItemClickListener(this);

    @Override
    public void onFlowReady() {
        super.onFlowReady();

        applyHeaderSetting();
    }

    @Override
    public void onFlowStarted() {
        super.onFlowStarted();

        // Created before initViews so subclasses can use getListController there.
        listController = new FeatureListController(this, getItemClickListener());
        initViews();
    }

    /**
     * Callback to initialize all views. This method is called by {@link #onFlowStarted()}
     */
    public abstract void initViews();

    /**
     * Callback on item click.
     *
     * @param listItem the clicked list item.
     */
    public void onFeatureClicked(final FeatureListItem listItem) {
        final FeatureInfo featureInfo = listItem.getFeatureInfo();
        String featureName = featureInfo.getKey();
        // Features marked as app links go to AppLinkHandler with the whole list item. All others
        // open through openFeature.
        if (BaseApplication.getInstance().createFeatures().isAppLink(featureName)) {
            new AppLinkHandler(this, listItem).open();
        } else {
            openFeature(listItem.getFeatureInfo());
        }
    }

    /**
     * Overrides the BaseActivity#onLoginFailed() to refresh the list, so the loading spinner won't be
     * shown forever.
     */
    @Override
    public void onLoginFailed(final ExceptionElement currentException) {
        super.onLoginFailed(currentException);
        listController.refreshAdapter();
    }

    /**
     * Applies the setting from the configuration if the headers should be shown.
     * */
    public void applyHeaderSetting(){
        final String featureToEdit = getFeatureKey();
        // Headers are shown when the feature config has no areHeadersEnabled key.
        boolean areHeadersEnabled = true;
        if (BaseApplication.getInstance().getConfig().getConfig(featureToEdit).
                hasPath("areHeadersEnabled")) {
            areHeadersEnabled = BaseApplication.getInstance().getConfig().getConfig(featureToEdit)
                    .getBoolean("areHeadersEnabled");
        }

        listController.reload(areHeadersEnabled);
    }

    public FeatureListController getListController() {
        // initViews runs before onFlowStarted too (BaseActivity.onAllFeaturesDone), once the layout is set.
        if (listController == null) {
            listController = new FeatureListController(this, getItemClickListener());
        }
        return listController;
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Shows a confirmation dialog. On confirmation the flow is finished and the given intent is started.
     *
     * @param dialogTitle the dialog title.
     * @param message the dialog message.
     * @param positivButtonName the label of the confirm button.
     * @param launchIntent the intent to start on confirmation, may be null.
     */
    public void showConfirmDialog(String dialogTitle, String message, String positivButtonName,
                                     final Intent launchIntent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle).setMessage(message)
                .setPositiveButton(positivButtonName, (DialogInterface.OnClickListener)
                        (dialog, id) -> launchIntentOnConfirm(launchIntent, dialog, id))
                .setNegativeButton(getString(StringIds2.dialogCancel), (dialog, id) -> dialog.cancel());


        // Do not show the dialog when the activity is going away
        if (!isFinishing() && !isDestroyed()) {
            // The dialog window may no longer be attachable, so any failure from show is swallowed
            // and no dialog appears.
            try {
                final Dialog dialog = builder.show();

                // Center the message and the title text.
                if (dialog != null) {
                    // Either text view may be missing from the dialog layout, hence the null
                    // checks.
                    TextView messageView = dialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setGravity(Gravity.CENTER);
                    }
                    TextView title = dialog.findViewById(android.R.id.title);
                    if (title != null) {
                        title.setGravity(Gravity.CENTER);
                    }
                }
            } catch (Exception ignored) {
                // A failure to show the dialog is ignored.
            }
        }
    }

    private void launchIntentOnConfirm(Intent launchIntent, DialogInterface dialog, int id) {
        // Without an intent, confirming only closes the dialog and the flow keeps running.
        if (launchIntent == null) {
            return;
        }

        // The current flow is finished before the target activity is started.
        finish();
        startActivity(launchIntent);
    }

    /**
     * This will refresh the adapter.
     */
    @Override
    public void onFlowRestarted() {
        super.onFlowRestarted();
        listController.refreshAdapter();
    }

    /**
     * The top bar will show an "Home" button instead of the back icon
     * if the current feature is defined as "home feature".
     */
    @Override
    public int getHomeIconResource() {
        // Unlike applyHeaderSetting there is no hasPath check, so the feature config is expected
        // to define homeFeature.
        if (BaseApplication.getInstance().getConfig().getConfig(getFeatureKey()).getBoolean("homeFeature")) {
            return DrawableIds.homeIcon;
        } else {
            return DrawableIds.backIcon;
        }
    }

    @Override
    public void onFlowResumed() {
        // Rebuilds the rows on every resume, so enabled states and badge counters are current.
        super.onFlowResumed();

        //reload items
        applyHeaderSetting();
    }
}
