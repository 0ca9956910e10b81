/*
 * Passes a clicked row's item, looked up by position in the static menu list, together with the
 * position to the menu's item listener, and hides the menu only when that listener returns true.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.view.View;
import android.widget.AdapterView;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final FlyInMenu menu;

    public MenuItemClickListener(FlyInMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callbacks.OnMenuItemClickListener listener = menu.onMenuItemClickListener;
        if (listener != null && listener.onMenuItemClick(FlyInMenu.menuItems.get(position), position)) {
            menu.hide();
        }
    }
}
