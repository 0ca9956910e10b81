package app.base;

import android.os.Bundle;

import shortcuts.ShortcutPublisher;

/**
 * Activity that, once all features are done, opens the feature the app was started for
 * from an app shortcut.
 */
public abstract class ShortcutAwareActivity extends BaseActivity2 {

    @Override
    public void onAllFeaturesDone(Bundle savedInstanceState) {
        super.onAllFeaturesDone(savedInstanceState);

        ShortcutPublisher appShortcuts = BaseApplication.getInstance().getAppShortcuts();
        if (appShortcuts.lastShortcutKey != null) {
            if (appShortcuts.lastShortcutKey == null) {
                throw new IndexOutOfBoundsException("No feature available to pop. Should check with " + ShortcutPublisher.class.getSimpleName() + ".isAppStartedFromAppShortcut()");
            }
            String popShortcutKey = appShortcuts.lastShortcutKey;
            // The key is cleared before starting the feature, so a later onAllFeaturesDone does
            // not open the same shortcut again.
            appShortcuts.lastShortcutKey = null;
            BaseApplication.getInstance().createAccountService().openFeatureByName(this, popShortcutKey);
        }
    }
}
