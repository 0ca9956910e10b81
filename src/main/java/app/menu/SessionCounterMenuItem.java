/*
 * Counter menu item that takes its Counter from the current session under data.key. It yields null
 * when the login manager reports no login or SessionAccessor returns no session, so callers must
 * accept a null counter.
 */
package app.menu;

import app.base.BaseApplication;
import app.base.SessionAccessor;

import com.albedor.android.mbanking.base.navigation.main_menu.model.Counter;
import com.albedor.android.mbanking.base.navigation.main_menu.view.MenuItemData;
import com.albedor.android.mbanking.base.session.model.Session;

public final class SessionCounterMenuItem extends CounterMenuItem {

    public SessionCounterMenuItem(MenuItemData data, String key, String href, String transitionId) {
        super(data, key, href, transitionId);
    }

    @Override
    public final Counter getCounter() {
        if (BaseApplication.getInstance().getLoginManager().isLoggedIn()) {
            Session session = SessionAccessor.getSession();
            if (session != null) {
                return session.getCounter(data.key);
            }
        }
        return null;
    }
}
