/*
 * Static shortcut reading a boolean by key from the application config.
 */
package app.base;

public abstract class PreferenceAccessor {

   public static boolean getPreferenceBoolean(final String key) {
      return BaseApplication.getInstance().getConfig().getBoolean(key);
   }
}
