/*
 * Mutable holder for one feature's configuration, filled mostly through setters; the constructor
 * fixes the key, the enabled state and the public flag. For the settings key, the constructor
 * ignores the given status and enables the feature when any of several settings conditions holds.
 * Instances sort by menu group and then by home position. getTitle can pass the stored title
 * through an optional resolver. equals and hashCode keep Object's identity behaviour.
 */
package com.albedor.android.mbanking.base.feature.model;

import app.common.SessionDataAccessor;

import com.albedor.android.mbanking.base.service.model.GeneralPermissions;

import base.BaseApplication;
import app.base.PreferenceAccessor;

import pinpoint.AnalyticsManager;

import permissions.NotificationPermissions;

import com.typesafe.config.Config;

/**
 * Object containing info about an activity specification. It is shared amongst all features screens.
 */
public class FeatureInfo implements Comparable<FeatureInfo> {

    private boolean homeFeature;
    private boolean publicFeature;
    private String key;
    /**
     * Secondary sort key within a menu group; because it is a double, a position of 1.5 sorts
     * between 1 and 2.
     */
    private double homeFeaturePosition;
    private String iconId;
    private String shortcutIconId;
    private String title;
    private String id;
    private String type;
    private String favPicture;
    private String favColor;
    private boolean favouriteFeature;
    private String badgeType;
    /**
     * Primary sort key; lower groups sort first.
     */
    private int menuGroupId;
    private String welcomeFeatureList;
    private String loginMessage;
    private String loginMessageUrl;
    /**
     * Starts from the constructor's status, is recomputed for settings, and can be changed later
     * through setEnabled.
     */
    private boolean enabled;

    private String phoneNumber;

    private DisplayCondition displayCondition;
    private TitleResolver titleResolver;
    private boolean standingOrdersEnabled;

    @Override
    public int compareTo(final FeatureInfo another) {
        // Orders ascending by menuGroupId and then by homeFeaturePosition. Example: group 1 at
        // position 5 comes before group 2 at position 0, and within group 1 position 2 comes
        // before position 5.
        if (this.menuGroupId > another.getMenuGroupId()) {
            return 1;
        } else if (this.menuGroupId < another.getMenuGroupId()) {
            return -1;
        }

        if (this.homeFeaturePosition > another.getHomeFeaturePosition()) {
            return 1;
        } else if (this.homeFeaturePosition == another.getHomeFeaturePosition()) {
            return 0;
        }

        return -1;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to Object, so two instances with the same key are still unequal.
        return super.equals(o);
    }

    /**
     * Constructor for feature info
     *
     * @param key    the string identifier for the feature
     * @param status the status for the feature
     */
    public FeatureInfo(final String key, final boolean status, final boolean publicFeature) {
        super();
        this.key = key;
        this.enabled = status;
        this.publicFeature = publicFeature;
        // The comparison ignores case, so "Settings" or "SETTINGS" also triggers the
        // recomputation.
        if (key.equalsIgnoreCase(Feature.settings.name())) {
            final Config mBankingConfig = BaseApplication.getInstance().getConfig();
            final GeneralPermissions permissions = SessionDataAccessor.getGeneralPermissions();
            final AnalyticsManager pushManager = BaseApplication.getInstance().getPushManager();

            // Touch ID counts only when the stored preference is on and the fingerprint service
            // reports it is available.
            final boolean isEnableTouchId = PreferenceAccessor.getPreferenceBoolean(
                    "enableTouchId") && BaseApplication.getInstance().getFingerprintService().isFingerprintAvailable();
            // Enabled when any one of these holds: touch ID as above, the demo-mode config flag,
            // manual language selection in the "language" config, or notifications being showable
            // for the current permissions and push manager. The status argument is discarded in
            // this branch. BaseApplication.getInstance() is used here, so the application must
            // already exist when a settings FeatureInfo is built.
            this.enabled = isEnableTouchId || mBankingConfig.getBoolean(
                    "enableDemoMode") || mBankingConfig.getConfig("language").getBoolean(
                    "manualLanguageSelection") || NotificationPermissions
                    .canShowNotifications(permissions, pushManager);
        }
    }

    public String getBadgeType() {
        return this.badgeType;
    }

    public DisplayCondition getDisplayCondition() {
        return this.displayCondition;
    }

    public String getFavColor() {
        return this.favColor;
    }

    public String getFavPicture() {
        return this.favPicture;
    }

    public double getHomeFeaturePosition() {
        return this.homeFeaturePosition;
    }

    public String getIconId() {
        return this.iconId;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getLoginMessage() {
        return this.loginMessage;
    }

    public String getLoginMessageUrl() {
        return this.loginMessageUrl;
    }

    public int getMenuGroupId() {
        return this.menuGroupId;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getShortcutIconId() {
        return this.shortcutIconId;
    }

    public String getTitle() {
        // When a resolver is set, it receives the raw title and its result is returned; without
        // one, the raw title is returned.
        return this.titleResolver != null ? this.titleResolver.resolveTitle(this.title) : this.title;
    }

    public TitleResolver getTitleResolver() {
        return this.titleResolver;
    }

    public String getType() {
        return this.type;
    }

    public String getWelcomeFeatureList() {
        return this.welcomeFeatureList;
    }

    @Override
    public int hashCode() {
        // Identity hash, matching the identity equals above; changing either one to compare fields
        // means changing the other as well.
        return super.hashCode();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isFavouriteFeature() {
        return this.favouriteFeature;
    }

    public boolean isHomeFeature() {
        return this.homeFeature;
    }

    public boolean isPublicFeature() {
        return this.publicFeature;
    }

    public boolean isStandingOrdersEnabled() {
        return this.standingOrdersEnabled;
    }

    public void setBadgeType(final String badgeType) {
        this.badgeType = badgeType;
    }

    public void setDisplayCondition(final DisplayCondition displayCondition) {
        this.displayCondition = displayCondition;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setFavColor(final String favColor) {
        this.favColor = favColor;
    }

    public void setFavPicture(final String favPicture) {
        this.favPicture = favPicture;
    }

    public void setFavouriteFeature(final boolean favouriteFeature) {
        this.favouriteFeature = favouriteFeature;
    }

    public void setHomeFeature(final boolean homeFeature) {
        this.homeFeature = homeFeature;
    }

    public void setHomeFeaturePosition(final double homeFeaturePosition) {
        this.homeFeaturePosition = homeFeaturePosition;
    }

    public void setIconId(final String iconId) {
        this.iconId = iconId;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setLoginMessage(final String loginMessage) {
        this.loginMessage = loginMessage;
    }

    public void setLoginMessageUrl(final String loginMessageUrl) {
        this.loginMessageUrl = loginMessageUrl;
    }

    public void setMenuGroupId(final int menuGroupId) {
        this.menuGroupId = menuGroupId;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPublicFeature(final boolean publicFeature) {
        this.publicFeature = publicFeature;
    }

    public void setShortcutIconId(final String shortcutIconId) {
        this.shortcutIconId = shortcutIconId;
    }

    public void setStandingOrdersEnabled(final boolean standingOrdersEnabled) {
        this.standingOrdersEnabled = standingOrdersEnabled;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTitleResolver(final TitleResolver titleResolver) {
        this.titleResolver = titleResolver;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setWelcomeFeatureList(final String welcomeFeatureList) {
        this.welcomeFeatureList = welcomeFeatureList;
    }

}
