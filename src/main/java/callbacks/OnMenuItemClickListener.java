package callbacks;

import app.menu.MenuItem2;

/**
 * Told which fly-in menu entry was tapped.
 */
public interface OnMenuItemClickListener {

    /**
     * @return true to close the menu
     */
    boolean onMenuItemClick(MenuItem2 item, int position);
}
