/*
 * Combines the support menu and submenu contracts into one type.
 */
package app.menu2;

import android.view.SubMenu;

import androidx.core.internal.view.SupportMenu;

public interface ExtendedMenu extends SupportMenu, SubMenu {
}
