package app.base;

import android.content.Intent;

import app.menu.MenuItem2;
import callbacks.OnMenuItemClickListener;

/**
 * A screen with the fly-in menu: the entry tapped last is kept, and its feature is opened once
 * the menu has closed (FeatureNavigationHandler).
 */
public abstract class FeatureScreen extends BaseActivity implements OnMenuItemClickListener {

    public MenuItem2 padlockInfo;

    public static MenuItem2 getPadlockInfo(final FeatureScreen screen) {
        return screen.padlockInfo;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem2 item, final int position) {
        padlockInfo = item;
        return true;
    }

    /**
     * @return the class name of the screen the intent opens
     */
    public String getFeatureFromIntent(final Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : getClass().getName();
    }
}
