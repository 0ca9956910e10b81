package com.albedor.android.mbanking.base.navigation.main_menu.view;

/**
 * What a fly-in menu entry shows: the feature key, icon, title, whether it can be tapped and the
 * group it is listed in.
 */
public final class MenuItemData {

    public final String key;
    public final int iconId;
    public final int titleId;
    public final boolean enabled;
    public final int menuGroupId;

    public MenuItemData(String key, int iconId, int titleId, boolean enabled, int menuGroupId) {
        this.key = key;
        this.iconId = iconId;
        this.titleId = titleId;
        this.enabled = enabled;
        this.menuGroupId = menuGroupId;
    }
}
