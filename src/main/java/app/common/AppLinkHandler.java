/*
 * Handles a tap on a feature list entry whose feature is registered as an app link. It reads the
 * feature's config and then either launches an installed app, offers that app's store page, or
 * opens a web link. In each of these three cases it passes an Intent to
 * AlertDialogs.showIntentDialog, so the user confirms before anything opens. The activity and item
 * are fixed at construction, and open() does nothing for features that are not app links.
 */
package app.common;

import android.content.Intent;
import android.net.Uri;

import app.base.BaseActivity;
import app.base.BaseApplication;
import app.base.LanguageAwareConfig;
import app.common2.AlertDialogs;
import app.feature.list.FeatureListItem;
import app.resources.StringIds2;
import org.apache.commons.lang3.StringUtils;

public final class AppLinkHandler {
    public final BaseActivity context;
    public final FeatureListItem featureListItem;

    public AppLinkHandler(BaseActivity context, FeatureListItem featureListItem) {
        this.context = context;
        this.featureListItem = featureListItem;
    }

    /**
     * Only features registered as app links are handled. A "link" value failing StringUtils.startsWith
     * against "http" is treated as a package name, and any other value is opened as a web link.
     */
    public void open() {
        String featureKey = this.featureListItem.getFeatureInfo().getKey();
        if (BaseApplication.getInstance().createFeatures().isAppLink(featureKey)) {
            // LanguageAwareConfig wraps the feature's config section. The link is read through
            // this wrapper, while the title below is read from the raw section.
            LanguageAwareConfig linkConfig = new LanguageAwareConfig(BaseApplication.getInstance().getConfig().getConfig(featureKey));
            String appPackage = linkConfig.getString("link");
            if (!StringUtils.startsWith(appPackage, "http")) {
                // getLaunchIntentForPackage returns null when no installed package has this name,
                // and that null selects the store branch.
                Intent alternateApp = context.getPackageManager().getLaunchIntentForPackage(appPackage);
                String appTitle = BaseApplication.getInstance().getConfig().getConfig(featureKey).getString("title");
                // The "title" config value is the name of a string resource, looked up at run
                // time. getIdentifier returns 0 when nothing matches, and getString then throws,
                // so the named resource must exist.
                int id = context.getResources().getIdentifier(appTitle, "string", context.getPackageName());
                appTitle = context.getString(id);
                if (alternateApp != null) {
                    String message = context.getFormattedString(StringIds2.open_app_message, appTitle);
                    String okButtonText = context.getString(StringIds2.app_link_confirm);
                    String cancelButtonText = context.getString(StringIds2.cancel);
                    AlertDialogs.showIntentDialog(context, message, okButtonText, cancelButtonText, alternateApp);
                } else {
                    String link = "market://details?id=" + appPackage;
                    String message = context.getFormattedString(StringIds2.install_app_message, appTitle);
                    alternateApp = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    String okButtonText = context.getString(StringIds2.app_link_confirm);
                    String cancelButtonText = context.getString(StringIds2.cancel);
                    AlertDialogs.showIntentDialog(context, message, okButtonText, cancelButtonText, alternateApp);
                }
            } else {
                // Values starting with "http" (which includes "https") go straight into an
                // ACTION_VIEW intent.
                String link = appPackage;
                String message = context.getString(StringIds2.open_link_message);
                Intent alternateApp = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                String okButtonText = context.getString(StringIds2.app_link_confirm);
                String cancelButtonText = context.getString(StringIds2.cancel);
                AlertDialogs.showIntentDialog(context, message, okButtonText, cancelButtonText, alternateApp);
            }
        }
    }
}
