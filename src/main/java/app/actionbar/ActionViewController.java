/*
 * Base for controllers that show or hide a progress indicator for the ToolbarActivity they hold.
 */
package app.actionbar;

import app.base.ToolbarActivity;

public abstract class ActionViewController {
    public final ToolbarActivity host;

    public ActionViewController(ToolbarActivity host) {
        this.host = host;
    }

    public abstract void setProgressVisible(boolean visible);
}
