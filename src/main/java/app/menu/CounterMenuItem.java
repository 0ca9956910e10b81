/*
 * Base for menu items that expose a Counter through getCounter; constructor arguments go unchanged
 * to FlyInMenuItem.
 */
package app.menu;

import com.albedor.android.mbanking.base.navigation.main_menu.model.Counter;
import com.albedor.android.mbanking.base.navigation.main_menu.view.MenuItemData;

public abstract class CounterMenuItem extends FlyInMenuItem {

    public CounterMenuItem(MenuItemData data, String key, String href, String transitionId) {
        super(data, key, href, transitionId);
    }

    public abstract Counter getCounter();
}
