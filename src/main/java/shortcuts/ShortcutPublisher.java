package shortcuts;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import app.base.BaseApplication;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.controller.SplashScreenActivity;
import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.feature.model.FeaturesConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sets the app shortcuts (dynamic shortcuts).
 *
 * <p>Short labels and icons, in form of resource names, necessary for the creation of the shortcuts
 * are taken from the list of shortcut features.
 *
 * <p>The intents for the shortcuts start the {@link SplashScreenActivity}, setting the feature key
 * as an extra and using {@link Intent#ACTION_MAIN ACTION_MAIN} as the action.
 *
 * <p>Pinned shortcuts that are no longer among the dynamic shortcuts are disabled.
 */
public final class ShortcutPublisher {

  public final BaseApplication context;

  public final FeaturesConfiguration features;

  public volatile String lastShortcutKey = null;

  public ShortcutPublisher(BaseApplication context, FeaturesConfiguration features) {
    this.context = context;
    this.features = features;
  }

  /**
   * Removing every dynamic shortcut leaves no ids to keep, so every pinned shortcut gets disabled.
   */
  public void removeShortcuts() {
    ShortcutManager mgr = context.getSystemService(ShortcutManager.class);
    mgr.removeAllDynamicShortcuts();
    disableStaleShortcuts(mgr, context.getString(StringIds2.shortcut_disabled_message));
  }

  public void publishShortcuts() {

    final List<FeatureInfo> features = this.features.getShortcutFeatures();
    ShortcutManager mgr = context.getSystemService(ShortcutManager.class);
    final List<ShortcutInfo> shortcuts = new ArrayList<>(features.size());
    for (FeatureInfo feature : features) {
      // Titles and icons are resource names. getIdentifier returns 0 when a name is not found, and
      // getString(0) then throws.
      int stringId = context.getResources().getIdentifier(feature.getTitle(), "string", context.getPackageName());
      String shortLabel = context.getString(stringId);
      int shortcutIconId = context.getResources().getIdentifier(feature.getShortcutIconId(), "drawable", context.getPackageName());
      Icon icon = Icon.createWithResource(context, shortcutIconId);
      final Intent intent = new Intent(context, SplashScreenActivity.class);
      // The launched activity receives the feature key under this extra name.
      intent.putExtra("com.albedor.android.mbanking.base.navigation.controller.AppShortcutService.EXTRA_FEATURE_KEY", feature.getKey());
      intent.setAction(Intent.ACTION_MAIN);
      // clear the existing task before the activity is started
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // The feature key doubles as the shortcut id, and disableStaleShortcuts matches pinned
      // shortcuts by that id.
      final ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, feature.getKey());
      final ShortcutInfo shortcut = builder.setShortLabel(shortLabel).setIcon(icon).setIntent(intent).build();
      shortcuts.add(shortcut);
    }
    // This replaces the whole dynamic set, so features left out of the list are dropped.
    mgr.setDynamicShortcuts(shortcuts);
    // This must run after setDynamicShortcuts so the dynamic ids reflect the new list.
    disableStaleShortcuts(mgr, context.getString(StringIds2.shortcut_disabled_message));
  }

  /**
   * Disables pinned shortcuts whose id is not among the current dynamic ones. An empty stale list
   * is still passed on.
   */
  public static void disableStaleShortcuts(ShortcutManager mgr, final String disabledMessage) {
    final Set<String> dynIds = new HashSet<>();
    for (final ShortcutInfo d : mgr.getDynamicShortcuts()) {
      dynIds.add(d.getId());
    }
    final List<ShortcutInfo> pinned = mgr.getPinnedShortcuts();
    List<String> stale = new ArrayList<>(pinned.size());
    for (final ShortcutInfo p : pinned) {
      if (!dynIds.contains(p.getId())) {
        stale.add(p.getId());
      }
    }
    mgr.disableShortcuts(stale, disabledMessage);
  }
}
// vim:et:sw=2:
