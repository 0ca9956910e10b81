/*
 * Shows or hides a progress view as the action view of the menu item found by
 * ViewIds.progressMenuItem. The caller must assign the public menu field before calls have any
 * effect. The progress view is inflated from the action bar's themed context on the first show,
 * kept in actionView, and reused on later calls.
 */
package app.actionbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.resources.ViewIds;
import app.resources.StringIds;

import app.base.ToolbarActivity;

public final class ProgressActionViewController extends ActionViewController {
    /**
     * Null until a caller sets it; while it is null, setProgressVisible does nothing.
     */
    public Menu menu;
    public View actionView = null;

    public ProgressActionViewController(ToolbarActivity host) {
        super(host);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        Menu currentMenu = this.menu;
        if (currentMenu != null) {
            MenuItem menuItem = currentMenu.findItem(ViewIds.progressMenuItem);
            if (menuItem != null) {
                if (visible) {
                    // the progress view is inflated lazily once and reused afterwards
                    if (this.actionView == null) {
                        ActionBar actionBar = this.host.getSupportActionBar();
                        // Without an action bar there is no themed context, so actionView stays
                        // null and the item is given a null action view.
                        Context context = actionBar != null ? actionBar.getThemedContext() : null;
                        if (context != null) {
                            this.actionView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                                    .inflate(StringIds.progressActionView, null);
                        }
                    }
                    menuItem.setActionView(this.actionView);
                    return;
                }
                // Hiding only detaches the view from the item; the cached actionView is kept for
                // the next show.
                menuItem.setActionView((View) null);
            }
        }
    }
}
