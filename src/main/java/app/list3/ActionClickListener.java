/*
 * Forwards each click on a view to the stored add-account listener; with a null listener, clicks
 * do nothing.
 */
package app.list3;

import android.view.View;

import accounts.AddAccountListener;

/**
 * {@link View.OnClickListener} that executes an action
 *
 */
public final class ActionClickListener implements View.OnClickListener {

    public final AddAccountListener action;

    public ActionClickListener(final AddAccountListener action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View v) {
        if (null != action) {
            action.onAddAccount();
        }
    }
}
