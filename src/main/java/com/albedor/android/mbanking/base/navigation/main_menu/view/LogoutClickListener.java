/*
 * Forwards a click to the menu's logout listener, which is read at click time so a listener set
 * later still applies; with none set the click does nothing.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.view.View;

public final class LogoutClickListener implements View.OnClickListener {

    public final FlyInMenu menu;

    public LogoutClickListener(FlyInMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        LogoutListener listener = menu.logoutListener;
        if (listener != null) {
            listener.onLogout();
        }
    }
}
