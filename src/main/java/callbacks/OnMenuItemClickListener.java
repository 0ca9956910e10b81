package callbacks;

import app.menu.FlyInMenuItem;

/**
 * Told which fly-in menu entry was tapped.
 */
public interface OnMenuItemClickListener {

    /**
     * @return true to close the menu
     */
    boolean onMenuItemClick(FlyInMenuItem item, int position);
}
