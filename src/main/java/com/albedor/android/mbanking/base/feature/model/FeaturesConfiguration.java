package com.albedor.android.mbanking.base.feature.model;

import android.content.Context;

import com.albedor.android.mbanking.base.session.model.Session;
import com.typesafe.config.ConfigException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.base.BaseActivity2;
import app.base.BaseApplication;
import app.base.SessionAccessor;

import com.typesafe.config.Config;

import debug.DebugSettings;

import app.resources.StringIds2;

import org.apache.commons.lang3.StringUtils;

/**
 * Class with configuration details about the different application features
 */
public abstract class FeaturesConfiguration {

   /** Constant for logging */
   private static final String LOG_TAG = "FeaturesConfiguration";
   /** All features of the application */
   private final Map<String, FeatureInfo> featuresMap = new HashMap<>(Feature.values().length);
   /** Features shown on the dashboard */
   private static List<FeatureInfo> homeFeatures;
   /** Features shown on the payment tab */
   private static List<FeatureInfo> listPaymentHeaderFeatures;
   /** Features shown as sub-features on the payment tab */
   private static Map<Integer, List<FeatureInfo>> mapPaymentSubFeatures;
   /** Features shown as sub-features on the mailbox feature */
   private static Map<Integer, List<FeatureInfo>> mapMailboxSubFeatures;
   /** Features shown as sub-features on the service feature */
   private static Map<Integer, List<FeatureInfo>> mapServicesSubFeatures;
   /** Features shown as sub-features on the trading feature */
   private static Map<Integer, List<FeatureInfo>> mapTradingSubFeatures;
   /** Features shown on the quickview sub-features tab */
   private static Map<Integer, List<FeatureInfo>> applicationSubFeatures;
   /** Favourite features such as shortcut, payment, accounts */
   private static List<FeatureInfo> favouriteFeatures;
   /** Features shown as application shortcuts on the quick view tab */
   private static List<FeatureInfo> shortcutFeatures;
   /** Application shortcuts are enabled */
   private final boolean appShortcutsEnabled;

   /** The application config */
   private final Config config;

   /** The extra server features */
   private final ServerExtraFeatures serverExtraFeatures;

   /**
    * Constructor
    *
    * @param config The config root
    */
   public FeaturesConfiguration(final Config config) {
      // Assigned first because getAppLinks reads this.config further down in this constructor.
      this.config = config;
      // This key is required; the constructor does not catch a missing value here.
      this.appShortcutsEnabled = config.getBoolean("shortcuts.enabled");
      // generateExtraServerFeatures is overridable and runs during the constructor, so an override
      // runs before the subclass's own field initializers. The base part is read from the required
      // serverExtraFeatures section.
      this.serverExtraFeatures = generateExtraServerFeatures(config, generateBaseExtraServerFeatures(config));

      // Every Feature value gets an entry, whether or not the config file has a section for it.
      for (final Feature feature : Feature.values()) {
         addFeatures(config, feature.featureName);
      }

      // app links from the config
      final List<String> linkUrls = getAppLinks();
      // App links are added after the built-in features, so a link with the same key replaces that
      // feature's entry.
      for (final String linkUrl : linkUrls) {
         addFeatures(config, linkUrl);
      }
   }

   /**
    * @param serverExtrasConfig The config root
    * @return The base extra server features instance
    */
   private static ServerExtraFeatures generateBaseExtraServerFeatures(final Config serverExtrasConfig) {
      final Config extrasConfig = serverExtrasConfig.getConfig("serverExtraFeatures");
      return new ServerExtraFeatures(extrasConfig);
   }

   /**
    * Retrieves the configuration for the given feature from the list of features in the configuration file
    *
    * @param featureName Name of the feature
    * @param featuresConfigData Key value pair data for configuring features
    * @return Info about the given feature
    */
   private FeatureInfo getInfoForFeature(final String featureName, final Config featuresConfigData) {
      // A feature is public by default when publicFeature is not set.
      boolean publicFeature;
      try {
         publicFeature = featuresConfigData.getBoolean("publicFeature");
      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("publicFeature", e);
         publicFeature = true;
      }
      // "enabled" has no fallback: if a configured feature section lacks it, the exception is not
      // caught here and leaves the constructor.
      final FeatureInfo featureInfo = new FeatureInfo(
            featureName,
            featuresConfigData.getBoolean("enabled"),
            publicFeature);

      // Each optional key is read on its own, so a missing key only leaves that FeatureInfo
      // property at its default and does not affect the others.
      try {
         featureInfo.setTitle(featuresConfigData.getString("title"));
      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("title", e);
      }

      try {
         featureInfo.setLoginMessage(featuresConfigData.getString("loginMessage"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("loginMessage", e);
      }

      try {
         featureInfo.setLoginMessageUrl(featuresConfigData.getString("loginMessageUrl"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("loginMessageUrl", e);
      }

      try {
         featureInfo.setBadgeType(featuresConfigData.getString("badgeType"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("badgeType", e);
      }

      try {
         featureInfo.setHomeFeature(featuresConfigData.getBoolean("homeFeature"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("homeFeature", e);
      }

      try {
         featureInfo.setHomeFeaturePosition(featuresConfigData.getDouble("homeFeaturePosition"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("homeFeaturePosition", e);
      }

      try {
         featureInfo.setMenuGroupId(featuresConfigData.getInt("menuGroupId"));
      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("menuGroupId", e);
      }

      try {
         featureInfo.setId(featuresConfigData.getString("id"));
      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("id", e);
      }

      try {
         featureInfo.setIconId(featuresConfigData.getString("iconId"));
      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("iconId", e);
      }

      try {
         featureInfo.setType(featuresConfigData.getString("type"));
      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("type", e);
      }

      try {
         featureInfo.setFavouriteFeature(featuresConfigData.getBoolean("favourite"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("favourite", e);
      }

      try {
         featureInfo.setFavPicture(featuresConfigData.getString("favPicture"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("favPicture", e);
      }

      try {
         featureInfo.setFavColor(featuresConfigData.getString("favColor"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("favPicHighlighted", e);
      }

      // A missing shortcut icon, welcome list or phone number is not logged, unlike the other
      // optional keys.
      try {
         featureInfo.setShortcutIconId(featuresConfigData.getString("shortcutIconId"));
      } catch (final ConfigException.Missing e) {
         // noop
      }
      
      try {
         featureInfo.setStandingOrdersEnabled(featuresConfigData.getBoolean("standingOrdersEnabled"));

      } catch (final ConfigException.Missing e) {
         logFeatureNotSet("standingOrdersEnabled", e);
      }

      try {
         featureInfo.setWelcomeFeatureList(featuresConfigData.getString("welcomeFeatureList"));

      } catch (final ConfigException.Missing e) {
         // noop
      }

      try {
         featureInfo.setPhoneNumber(featuresConfigData.getString("phoneNumber"));

      } catch (final ConfigException.Missing e) {
         // noop
      }

      return featureInfo;
   }

   /**
    * Builds the FeatureInfo for one name and stores it, replacing any earlier entry under that
    * name.
    */
   public void addFeatures(final Config c, final String featureName) {
      Config config;
      try {
         // as not all of the features are configured in the configuration file we have to look if a configuration
         // exists
         config = c.getConfig(featureName);
      } catch (final ConfigException.Missing e) {
         int logLevel = DebugSettings.level;
         config = null;
      }
      FeatureInfo featureInfo;
      if (config != null) {
         // A configured section goes through getInfoForFeature, where "enabled" is mandatory.
         featureInfo = getInfoForFeature(featureName, config);
      } else {
         // generate new feature info in case a new feature has been introduced in the code base but is not
         // yet configured
         featureInfo = new FeatureInfo(featureName, true, true);
      }

      // The name match ignores case.
      if (Feature.bankingConsultant.name().equalsIgnoreCase(featureName)) {
         // The consultant entry is visible only if a session exists, the user is logged in, and
         // the advisor id passes StringUtils.isNotBlank and is not "0".
         featureInfo.setDisplayCondition(new DisplayCondition() {

            @Override
            public boolean checkVisibility() {
            // set visibility of consultant accounts based on advisorInfo
               Session session = SessionAccessor.getSession();
               if (session != null) {
                  String advisorId =
                     BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse()
                        .getAdvisorId();
                  if (BaseApplication.getInstance().getLoginManager().isLoggedIn() && StringUtils.isNotBlank(advisorId)
                     && !"0".equals(advisorId)) {
                     return true;
                  }
               }
               return false;
            }
         });
      }

      // This is the only place featuresMap is filled.
      featuresMap.put(featureName, featureInfo);
   }

   /**
    * Read the extra server features from the config
    *
    * @param config The config root
    * @param baseFeatures
    * @return The {@link ServerExtraFeatures} instance
    */
   public ServerExtraFeatures generateExtraServerFeatures(final Config config, final ServerExtraFeatures baseFeatures) {
      return baseFeatures;
   }

   /**
    * @return all app-links available to be used in the app
    */
   public List<String> getAppLinks() {
      // The config is scanned again on every call; nothing is cached.
      final ArrayList<String> linkUrls = new ArrayList<String>();
      for (final Map.Entry entry : (Set<Map.Entry>) (Set) config.entrySet()) {
         // An entry counts as an app link when its key ends in "type" and its value equals
         // "appLink", ignoring case. The link name is made from the key with StringUtils.substringBefore and
         // ".".
         if (((String) entry.getKey()).endsWith("type")
            && "appLink".equalsIgnoreCase(config.getString((String) entry.getKey()))) {
            linkUrls.add(StringUtils.substringBefore((String) entry.getKey(), "."));
         }
      }
      return linkUrls;
   }

   /**
    * Gets the applications sub features.
    *
    * @return the applications sub features.
    */
   public synchronized Map<Integer, List<FeatureInfo>> getApplicationsSubFeatures() {
      // The cache is static, so it is built from the first instance that calls this and kept for
      // every later instance. Names from applications.subFeatures that have no entry are skipped.
      if (applicationSubFeatures == null) {
         applicationSubFeatures = new LinkedHashMap<Integer, List<FeatureInfo>>();
         List<String> features;
         List<FeatureInfo> featureInfoList = new ArrayList<FeatureInfo>();

         features = config.getStringList("applications.subFeatures");
         for (final String featureName : features) {
            if (getFeatureInfo(featureName) != null) {
               featureInfoList.add(getFeatureInfo(featureName));
            }
         }
         // All entries go into a single section keyed by the applications title id.
         applicationSubFeatures.put(StringIds2.applicationsTitle, featureInfoList);
      }
      return applicationSubFeatures;
   }

   /**
    * Selects from given list of features names that are enabled, and returns corresponding list of feature info.
    *
    * @param context The context
    * @param featureNames List of feature names.
    * @return List of feature info corresponding to feature names list that are enabled.
    */
   public synchronized List<FeatureInfo> getEnabledFeaturesFromList(final Context context, final List<String> featureNames) {
      final List<FeatureInfo> featureInfoList = new ArrayList<FeatureInfo>();
      // Every name must resolve to a known feature, because the lookup result is used without a
      // null check.
      for (final String featureName : featureNames) {
         final FeatureInfo featureInfo = getFeatureInfo(featureName);
         if (featureInfo.isEnabled()) {
            featureInfoList.add(featureInfo);
         }
      }
      return featureInfoList;
   }

   /**
    * Gets the favouriteFeatureKeys.
    *
    * @return the favouriteFeatureKeys.
    */
   public synchronized List<FeatureInfo> getFavouriteFeatures() {
      // This is a static cache filled once. The order follows HashMap iteration, so it is not
      // defined by the config.
      if (favouriteFeatures == null) {
         favouriteFeatures = new ArrayList<FeatureInfo>();
         for (final Map.Entry<String, FeatureInfo> featureItem : featuresMap.entrySet()) {
            final String name = featureItem.getKey();
            final FeatureInfo info = featureItem.getValue();
            // Only features that are both favourite and enabled are included.
            if (info.isFavouriteFeature() && info.isEnabled()) {
               favouriteFeatures.add(info);
            }
         }
      }
      return favouriteFeatures;
   }

   /**
    * Returns the information for the specified feature.
    *
    * @param feature
    *           the feature to retrieve the information for
    * @return the feature's information or null if the feature is unknown
    */
   public FeatureInfo getFeatureInfo(final String feature) {
      return featuresMap.get(feature);
   }

   /**
    * Retrieves the list of features that should be present on the home screen.
    *
    * @return The home features
    */
   public synchronized List<FeatureInfo> getHomeFeatures() {
      // This is a static cache filled once. Disabled home features are included too, since there
      // is no enabled check.
      if (homeFeatures == null) {
         homeFeatures = new ArrayList<FeatureInfo>();
         for (final Map.Entry<String, FeatureInfo> feature : featuresMap.entrySet()) {
            final String name = feature.getKey();
            final FeatureInfo info = feature.getValue();
            if (info.isHomeFeature()) {
               homeFeatures.add(info);
            }
         }
      }
      // The shared list is sorted in place on every call, using FeatureInfo's natural ordering.
      Collections.sort(homeFeatures);
      return homeFeatures;
   }

   /**
    * Returns the sub-features for the mailbox feature.
    *
    * @param activity Activity used to retrieve the strings
    * @return All features belonging to a certain header feature like mailbox
    */
   public synchronized Map<Integer, List<FeatureInfo>> getMailBoxSubFeatures(final Context activity) {

      // This is a static cache. The LinkedHashMap keeps the sections in insertion order: first
      // messages (inbox, sent), then new message (compose).
      if (mapMailboxSubFeatures == null) {
         mapMailboxSubFeatures = new LinkedHashMap<Integer, List<FeatureInfo>>();
         ArrayList<FeatureInfo> featureInfoList = new ArrayList<FeatureInfo>();

         FeatureListHelper.addFeatureInfo(Feature.mailInbox, this, featureInfoList);
         FeatureListHelper.addFeatureInfo(Feature.sentMail, this, featureInfoList);

         mapMailboxSubFeatures.put(StringIds2.mailboxMessagesTitle, featureInfoList);

         featureInfoList = new ArrayList<FeatureInfo>();
         FeatureListHelper.addFeatureInfo(Feature.composeMail, this, featureInfoList);
         mapMailboxSubFeatures.put(StringIds2.mailboxNewMessageTitle, featureInfoList);
      }
      return mapMailboxSubFeatures;
   }

   /**
    * The header list is rebuilt and stored in the static field on every call. Its order is: scan
    * slip, payment, scanner plus, account transfer. No entries are filtered out by enabled state.
    */
   public synchronized List<FeatureInfo> getPaymentHeaderFeatures(final Context context) {
      ArrayList<FeatureInfo> featureInfoList = new ArrayList<>();
      FeatureListHelper.addFeatureInfo(Feature.scanPaymentSlip, this, featureInfoList);
      FeatureListHelper.addFeatureInfo(Feature.payment, this, featureInfoList);
      FeatureListHelper.addFeatureInfo(Feature.dalvoDor, this, featureInfoList);
      featureInfoList.add(getFeatureInfo(Feature.accountTransfer.name()));
      setListPaymentHeaderFeatures(featureInfoList);
      return getListPaymentHeaderFeatures();
   }

   /**
    * Returns the HashMap of sub-features for the payment feature.
    *
    * @param activity Activity used to retrieve the strings
    * @return the HashMap of sub-features for the payment feature
    */
   public synchronized Map<Integer, List<FeatureInfo>> getPaymentSubFeatures(final Context activity) {
      // A fresh static map is built on every call, so session-dependent entries are re-evaluated
      // each time.
      setMapPaymentSubFeatures(new LinkedHashMap<Integer, List<FeatureInfo>>());
      ArrayList<FeatureInfo> featureInfoList = new ArrayList<FeatureInfo>();
      Config config;

      // The payments section is fetched here, so it must be present in the config.
      config = this.config.getConfig("payments");

      // Pending payment sub-feature
      final Feature pendingPayments = Feature.pendingPayments;
      // Each sub-feature is listed only if it is enabled. The zenreNex entries also need a session
      // whose permissions allow zenreNex.
      if (getFeatureInfo(pendingPayments.name()).isEnabled()) {
         FeatureListHelper.addFeatureInfo(pendingPayments, this, featureInfoList);
      }

      // zenrenex sub-feature
      final Feature zenreNex = Feature.zenreNex;
      if (getFeatureInfo(zenreNex.name()).isEnabled()) {
         final Session session = SessionAccessor.getSession();
         if (session != null
            && session.getPermissionsAndDefaultsResponse().isLeonZenreNexEnabled()) {
            FeatureListHelper.addFeatureInfo(zenreNex, this, featureInfoList);
         }
      }

      // manage accounts for zenrenex
      final Feature zenreNexManageAccounts = Feature.zenreNexManageAccounts;
      if (getFeatureInfo(zenreNexManageAccounts.name()).isEnabled()) {
         final Session session = SessionAccessor.getSession();
         if (session != null
            && session.getPermissionsAndDefaultsResponse().isLeonZenreNexEnabled()) {
            FeatureListHelper.addFeatureInfo(zenreNexManageAccounts, this, featureInfoList);
         }
      }

      // standing order sub-feature
      final Feature standingOrders = Feature.standingOrders;
      if (getFeatureInfo(standingOrders.name()).isEnabled()) {
         FeatureListHelper.addFeatureInfo(standingOrders, this, featureInfoList);
      }

      // visieren sub-feature
      final Feature visieren = Feature.visieren;
      if (getFeatureInfo(visieren.name()).isEnabled()) {
         FeatureListHelper.addFeatureInfo(visieren, this, featureInfoList);
      }

      // sign later payments sub-feature
      final Feature signLaterPayments = Feature.signLaterPayments;
      if (getFeatureInfo(signLaterPayments.name()).isEnabled()) {
         FeatureListHelper.addFeatureInfo(signLaterPayments, this, featureInfoList);
      }

      // add new features to payment tab here....
      // get Map corresponding to payment tab then clear to revalidate.
      getMapPaymentSubFeatures().clear();
      // then add sub features list to Map with key as payment
      getMapPaymentSubFeatures().put(StringIds2.paymentsTitle, featureInfoList
         );

      // The result has one section, keyed by the payments title id.
      return getMapPaymentSubFeatures();
   }

   /**
    * Gets the extra server features
    *
    * @return The {@link ServerExtraFeatures} instance
    */
   @SuppressWarnings("unchecked")
   public final <T extends ServerExtraFeatures> T getServerExtraFeatures() {
      // The cast is unchecked. A caller asking for a subclass gets a ClassCastException unless
      // generateExtraServerFeatures returned that type.
      return (T) serverExtraFeatures;
   }

   /**
    * Gets the hash map of sub-features for service feature
    *
    * @param activity Activity used to retrieve the strings
    * @return the HashMap of sub-features for services
    */
   public synchronized Map<Integer, List<FeatureInfo>> getServicesSubFeatures(final Context activity) {
      // Rebuilt on every call, like the payment sub-features.
      mapServicesSubFeatures = new LinkedHashMap<Integer, List<FeatureInfo>>();

      ArrayList<FeatureInfo> featureInfoList = new ArrayList<FeatureInfo>();

      // add feature pinning
      FeatureListHelper.addFeatureInfo(Feature.solleNoFeature, this, featureInfoList);
      // banking consultant sub-feature
      FeatureListHelper.addFeatureInfo(Feature.bankingConsultant, this, featureInfoList);
      // contact sub-feature
      FeatureListHelper.addFeatureInfo(Feature.contact, this, featureInfoList);
      // location sub-feature
      FeatureListHelper.addFeatureInfo(Feature.location, this, featureInfoList);
      // our website sub-feature
      FeatureListHelper.addFeatureInfo(Feature.ourWebsite, this, featureInfoList);
      // bank connection feature
      FeatureListHelper.addFeatureInfo(Feature.bankConnection, this, featureInfoList);

      // The first section holds the service entries in the order added above.
      mapServicesSubFeatures.put(StringIds2.servicesTitle, featureInfoList);

      // emergencyContact sub-feature
      featureInfoList = new ArrayList<FeatureInfo>();
      FeatureListHelper.addFeatureInfo(Feature.emergencyContact, this, featureInfoList);
      FeatureListHelper.addFeatureInfo(Feature.ixtaVo, this, featureInfoList);
      FeatureListHelper.addFeatureInfo(Feature.ixtaVoWebView, this, featureInfoList);

      // The second section holds emergency contact and the become-customer entries.
      mapServicesSubFeatures.put(StringIds2.servicesMoreTitle, featureInfoList);

      return mapServicesSubFeatures;
   }

   /**
    * Retrieves all shortcutFeatures that were configured.
    *
    * @return a list of enabled shortcut features
    */
   public synchronized List<FeatureInfo> getShortcutFeatures() {
      // This returns an immutable empty list when shortcuts are switched off, and the cache stays
      // unbuilt.
      if (!appShortcutsEnabled) {
         return Collections.emptyList();
      }
      if (shortcutFeatures == null) {
         // The 5 is only an initial capacity; the list can grow beyond it.
         shortcutFeatures = new ArrayList<FeatureInfo>(5);
         final List<String> shortcutFeatureNames = config.getStringList("shortcuts.shortcutFeatures");
         for (final String shortcutName : shortcutFeatureNames) {
            // Every name listed under shortcuts.shortcutFeatures must have an entry, because the
            // lookup is not null-checked.
            final FeatureInfo featureInfo = getFeatureInfo(shortcutName);
            if (featureInfo.isEnabled()) {
               shortcutFeatures.add(featureInfo);
            }
         }
      }
      return shortcutFeatures;
   }

   /**
    * Gets the hash map of sub-features for trading feature.
    *
    * @param activity Activity used to retrieve the strings.
    * @return the HashMap of sub-features for trading.
    */
   public synchronized Map<Integer, List<FeatureInfo>> getTradingSubFeatures(final BaseActivity2 activity) {
      // This is a static cache. It has three sections in this order: orders, search, market.
      if (mapTradingSubFeatures == null) {

         mapTradingSubFeatures = new LinkedHashMap<Integer, List<FeatureInfo>>();

         ArrayList<FeatureInfo> featureInfoList = new ArrayList<FeatureInfo>();

         // orders.
         FeatureListHelper.addFeatureInfo(Feature.activeOrders, this, featureInfoList);

         mapTradingSubFeatures.put(StringIds2.tradingOrdersTitle, featureInfoList);

         // Security search
         featureInfoList = new ArrayList<FeatureInfo>();
         FeatureListHelper.addFeatureInfo(Feature.lordeRel, this, featureInfoList);
         mapTradingSubFeatures.put(StringIds2.tradingSearchTitle, featureInfoList);

         // market info and exchange rates
         featureInfoList = new ArrayList<FeatureInfo>();
         FeatureListHelper.addFeatureInfo(Feature.marketInfoApp, this, featureInfoList);
         FeatureListHelper.addFeatureInfo(Feature.exchangeRates, this, featureInfoList);
         FeatureListHelper.addFeatureInfo(Feature.preciousVeldeVel, this, featureInfoList);
         FeatureListHelper.addFeatureInfo(Feature.currencyConverter, this, featureInfoList);

         mapTradingSubFeatures.put(StringIds2.tradingMarketTitle, featureInfoList);
      }

      return mapTradingSubFeatures;
   }

   /**
    * @param feature The feature name
    * @return true if the given feature is an app-link from configuration
    */
   public boolean isAppLink(final String feature) {
      // Each call rescans the whole config through getAppLinks.
      return getAppLinks().contains(feature);
   }

   /**
    * @return Whether or not app shortcuts are enabled
    */
   public boolean isAppShortcutsEnabled() {
      return appShortcutsEnabled;
   }

   public static List<FeatureInfo> getListPaymentHeaderFeatures() {
      return listPaymentHeaderFeatures;
   }

   /**
    * These static accessors share state across all instances.
    */
   public static void setListPaymentHeaderFeatures(List<FeatureInfo> listPaymentHeaderFeatures) {
      FeaturesConfiguration.listPaymentHeaderFeatures = listPaymentHeaderFeatures;
   }

   public static Map<Integer, List<FeatureInfo>> getMapPaymentSubFeatures() {
      return mapPaymentSubFeatures;
   }

   public static void setMapPaymentSubFeatures(Map<Integer, List<FeatureInfo>> mapPaymentSubFeatures) {
      FeaturesConfiguration.mapPaymentSubFeatures = mapPaymentSubFeatures;
   }

   public static Map<Integer, List<FeatureInfo>> getMapServicesSubFeatures() {
      return mapServicesSubFeatures;
   }

   public static void setMapServicesSubFeatures(
      Map<Integer, List<FeatureInfo>> mapServicesSubFeatures) {
      FeaturesConfiguration.mapServicesSubFeatures = mapServicesSubFeatures;
   }

   public static Map<Integer, List<FeatureInfo>> getMapTradingSubFeatures() {
      return mapTradingSubFeatures;
   }

   public static void setMapTradingSubFeatures(Map<Integer, List<FeatureInfo>> mapTradingSubFeatures) {
      FeaturesConfiguration.mapTradingSubFeatures = mapTradingSubFeatures;
   }

   /**
    * @param featureName The feature name
    * @param e Exception to check
    */
   private void logFeatureNotSet(String featureName, final Exception e){
      // Only the log level is read here; nothing is written.
      int logLevel = DebugSettings.level;
   }
}
