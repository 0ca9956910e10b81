/*
 * Counter menu item that reads its Counter from the application's value map under data.key. A
 * missing key yields null, and a value of another type fails the cast.
 */
package app.menu;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.navigation.main_menu.model.Counter;
import com.albedor.android.mbanking.base.navigation.main_menu.view.MenuItemData;

public final class CachedCounterMenuItem extends CounterMenuItem {

    public CachedCounterMenuItem(MenuItemData data, String key, String href, String transitionId) {
        super(data, key, href, transitionId);
    }

    @Override
    public final Counter getCounter() {
        return (Counter) BaseApplication.getInstance().getValueMap().get(data.key);
    }
}
