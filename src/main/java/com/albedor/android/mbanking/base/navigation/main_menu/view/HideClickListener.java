/*
 * Hides the given fly-in menu whenever the view it is attached to, the menu overlay, is clicked.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {

    public final FlyInMenu menu;

    public HideClickListener(FlyInMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        menu.hide();
    }
}
