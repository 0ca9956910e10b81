package app.base;

import android.view.View;

import com.albedor.android.mbanking.base.controller.PadlockActivity;

import app.common2.AlertDialogs;

/**
 * {@link View.OnClickListener} to show the dialog for opening the login message link.
 */
public final class PadlockClickListener implements View.OnClickListener {

    public final PadlockActivity activity;

    /**
     * Instantiates a new instance of {@link PadlockClickListener}.
     * 
     * @param activity
     *            the {@link PadlockActivity} that hosts this listener
     */
    public PadlockClickListener(PadlockActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // The URL is read at click time, so changes made after this listener was created are
        // picked up.
        AlertDialogs.showOpenLinkDialog(this.activity, activity.loginMessageUrl);
    }
}
