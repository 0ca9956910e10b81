package app.tutorial2;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.typesafe.config.Config;

import java.util.ArrayList;

import base.BaseApplication;
import preferences.PreferenceStore;

/**
 * The tutorial's configuration (the "tutorial" section: enabled, background and the pages with
 * version, feature, image, title and description), the app settings it reads and the preferences
 * that keep the last shown tutorial version.
 */
public final class TutorialConfig {

    /** The "tutorial" section. */
    public final Config config;
    /** The whole app configuration. */
    public final Config settings;
    /** The pages in configured order, null when none are configured. */
    public final ArrayList<Config> tutorialPages;
    /** The name of the background drawable, null when none is configured. */
    public final String backgroundName;
    public final PreferenceStore preferences = new PreferenceStore();

    public TutorialConfig(final Config settings) {
        this.settings = settings;
        this.config = settings.getConfig(Feature.tutorial.featureName);
        this.tutorialPages = config.hasPath("pages") ? new ArrayList<Config>(config.getConfigList("pages")) : null;
        this.backgroundName = config.hasPath("background") ? config.getString("background") : null;
    }

    /**
     * Read anew from the current configuration on every call.
     */
    public static TutorialConfig create() {
        return new TutorialConfig(BaseApplication.getInstance().getConfig());
    }
}
