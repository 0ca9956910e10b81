package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class MenuIds {

    public static final int activationWelcome = R.menu.activation_welcome;
    public static final int contovista_app_menu = R.menu.contovista_app_menu;
    public static final int environment = R.menu.environment;
}
