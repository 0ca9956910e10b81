package app.base;

import android.content.Intent;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.albedor.android.mbanking.base.navigation.main_menu.view.FlyInMenu;

import app.menu.FlyInMenuItem;
import callbacks.OnMenuItemClickListener;

/**
 * A screen with the fly-in menu: the entry tapped last is kept, and its feature is opened once
 * the menu has closed (FeatureNavigationHandler).
 */
public abstract class FeatureScreen extends BaseActivity implements OnMenuItemClickListener {

    public FlyInMenuItem padlockInfo;

    public FlyInMenu flyInMenu;

    public static FlyInMenuItem getPadlockInfo(final FeatureScreen screen) {
        return screen.padlockInfo;
    }

    /**
     * Adds the menu as the decor view's second child, the one FlyInMenu slides; its logout row
     * logs the session out.
     */
    @Override
    public void initViews() {
        super.initViews();
        flyInMenu = new FlyInMenu(this, PreferenceAccessor.getPreferenceBoolean("useAllCapsTitles"));
        flyInMenu.setMenuItems(0);
        flyInMenu.setOnMenuItemClickListener(this);
        flyInMenu.setToggleListener(new FeatureNavigationHandler(this));
        flyInMenu.setOnLogoutClickListener(SessionActivity::logoutSession);
        ((ViewGroup) getWindow().getDecorView()).addView(flyInMenu);
    }

    /**
     * The home button opens the menu, with its badges brought up to date, unless the screen uses
     * it to go back.
     */
    @Override
    public boolean handleOptionsItem(final MenuItem item) {
        if (item.getItemId() == android.R.id.home && !handlesBackNavigation()) {
            flyInMenu.getMenuAdapter().notifyDataSetChanged();
            flyInMenu.show();
            return true;
        }
        return super.handleOptionsItem(item);
    }

    @Override
    public boolean onMenuItemClick(final FlyInMenuItem item, final int position) {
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
