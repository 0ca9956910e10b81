/*
 * Callback run when the menu's logout entry is clicked.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

public interface LogoutListener {
    void onLogout();
}
