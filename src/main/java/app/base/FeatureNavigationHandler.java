/*
 * Opens the feature behind a padlocked fly-in menu item when the main menu toggles. The padlock
 * item comes from the host screen. Its feature name is looked up in the account service's
 * feature-intent map to learn the target activity class. The feature is then opened with padlock
 * title, feature name and login message extras. This is skipped when the host already shows that
 * class, or when messages is requested from a messages, mailbox or secure chat screen.
 */
package app.base;

import android.content.Intent;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.navigation.main_menu.view.ToggleListener;

import app.menu.FlyInMenuItem;

public final class FeatureNavigationHandler implements ToggleListener {

   public final FeatureScreen host;

   public FeatureNavigationHandler(final FeatureScreen host) {
      this.host = host;
   }

   public final void onToggle() {
      final FeatureScreen screen = host;
      final FlyInMenuItem padlockInfo = FeatureScreen.getPadlockInfo(screen);

      // Without a padlock item the toggle does nothing.
      if (padlockInfo != null) {
         final String currentScreen = screen.getFeatureFromIntent(screen.getIntent());
         String featureName = padlockInfo.data.key;
         String targetClassName;
         Intent featureIntent;

         featureIntent = (Intent) BaseApplication.getInstance().createAccountService().createFeatureIntents().get(featureName);
         // The map must hold an intent with an explicit component for featureName, because its
         // class name is read directly.
         targetClassName = featureIntent.getComponent().getClassName();

         // Only one case is excluded here: host feature messages, mailbox or secureChat together
         // with target messages. For example, secureChat opening messages is skipped, while
         // secureChat opening any other feature goes on.
         if (((!Feature.messages.name().equals(screen.getFeatureName()) && !Feature.mailbox.name().equals(screen.getFeatureName()))
                 && !Feature.secureChat.name().equals(screen.getFeatureName()))
                 || !Feature.messages.name().equals(featureName)) {

            // Compares class names so the screen already on display is not opened again.
            if (!currentScreen.equals(targetClassName)) {
               final String title = padlockInfo.title.toString();
               Intent intent = new Intent();
               intent.putExtra("mbanking.padlock_title", title);
               intent.putExtra("mbanking.padlock_feature", featureName);
               intent.putExtra("mbanking.login_message", (CharSequence) padlockInfo.loginMessage);
               intent.putExtra("mbanking.login_message_url", (CharSequence) padlockInfo.loginMessageUrl);
               BaseApplication.getInstance().createAccountService().openFeatureWithIntent(screen, featureName, intent);
               return;
            }
         }
      }
   }

}
