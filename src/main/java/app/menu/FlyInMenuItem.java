package app.menu;

import com.albedor.android.mbanking.base.navigation.main_menu.view.MenuItemData;

/**
 * An entry of the fly-in menu: the feature it opens and the texts a padlock shows for it.
 */
public class FlyInMenuItem {

    public final MenuItemData itemData;
    /**
     * The same data as itemData, under the name the counter items read it by.
     */
    public final MenuItemData data;
    public final String title;
    public final String loginMessage;
    public final String loginMessageUrl;

    public FlyInMenuItem(MenuItemData data, String title, String loginMessage, String loginMessageUrl) {
        this.itemData = data;
        this.data = data;
        this.title = title;
        this.loginMessage = loginMessage;
        this.loginMessageUrl = loginMessageUrl;
    }
}
