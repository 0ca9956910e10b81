package com.albedor.android.mbanking.base.navigation.main_menu.view;

/**
 * Listener handed to the menu's hide animation.
 */
public interface ToggleListener {
}
