/*
 * Reads URL settings once from the Config passed in and builds each URL on request.
 */
package app.common2;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisterPushNotificationsRequest;
import com.typesafe.config.ConfigException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseApplication;
import app.errors.ErrorHandler;

import com.typesafe.config.Config;

/**
 * Builds server URLs from Config keys. URL templates carry {name} placeholders that are filled
 * by String.replace, which replaces every occurrence. For demo logins, most id-bearing URLs get
 * fixed ids regardless of the arguments.
 */
public class ServerUrls {

   /**
    * Maps a density in dpi (boxed int keys) to the key under "corporateImage" for that density;
    * only mdpi and xhdpi are listed.
    */
   public static Map densityFolders;
   public final Config config;

   public ServerUrls(final Config appConfig) {
      this.config = appConfig;
   }

   static {
      densityFolders = new HashMap<>();
      densityFolders.put(DisplayMetrics.DENSITY_DEFAULT, "mdpi");
      densityFolders.put(DisplayMetrics.DENSITY_XHIGH, "xhdpi");
   }

   public static Map getDensityFolders() {
      return densityFolders;
   }

   /**
    * Demo logins use id 1 here; other logins put contractId into {id}.
    */
   public String getActivateContactlessPaymentUrl(String contractId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("activateContactlessPaymentUrl").replace("{id}", "1");
      }
      return resolveServiceUrl("activateContactlessPaymentUrl").replace("{id}", contractId);
   }

   public String getActivationUrl() {
      return getConfig().getString("activationUrl");
   }

   public String getAccountNotificationSettingUrl(String accountId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getAccountNotificationSettingUrl").replace("{id}", "1");
      }
      return resolveServiceUrl("getAccountNotificationSettingUrl").replace("{id}", accountId);
   }

   /**
    * Same key as getAccountNotificationSettingUrl, but demo logins get id 2 instead of 1.
    */
   public String getAccountNotificationSettingUrlWithId(String id) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getAccountNotificationSettingUrl").replace("{id}", "2");
      }
      return resolveServiceUrl("getAccountNotificationSettingUrl").replace("{id}", id);
   }

   public String getAccountAliasUrl(String accountId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getAccountAliasUrl").replace("{id}", "1");
      }
      return resolveServiceUrl("getAccountAliasUrl").replace("{id}", accountId);
   }

   public String getCardBlockingReasonsUrl(String accountId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getCardBlockingReasons").replace("{id}", "1");
      }
      return resolveServiceUrl("getCardBlockingReasons").replace("{id}", accountId);
   }

   /**
    * Same key as getAccountAliasUrl, but demo logins get id 2 instead of 1.
    */
   public String getAccountAliasUrlWithId(String id) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getAccountAliasUrl").replace("{id}", "2");
      }
      return resolveServiceUrl("getAccountAliasUrl").replace("{id}", id);
   }

   public String getAllAccountsUrl() {
      return resolveServiceUrl("getAllAccountsUrl");
   }

   public String getAllowAccountEbillUrl() {
      return resolveMobileBankingUrl("allowAccountEbill");
   }

   /**
    * Plain concatenation of "serverUrl" and "environmentUrl", with no placeholder filling.
    */
   public String getBaseUrl() {
      return (getConfig().getString("serverUrl") + (config.getString("environmentUrl")));
   }

   public String getIxtaVoServiceUrl() {
      return config.getString("ixtaVoServiceUrl");
   }

   public String getIxtaVoServiceWebViewUrl() {
      return getConfig().getString("ixtaVoServiceWebViewUrl");
   }

   public String getCardUnblockingReasonsUrl(String cardId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getCardUnblockingReasons").replace("{id}", "1");
      }
      return resolveServiceUrl("getCardUnblockingReasons").replace("{id}", cardId);
   }

   public String getCardsUrl() {
      return resolveServiceUrl("cardsUrl");
   }

   /**
    * Fills both {id} and {code}; demo logins get 1 and 12.
    */
   public String getBlockCardUrl(String cardId, String reason) {
      if (isDemoAccount()) {
         return resolveServiceUrl("blockCard").replace("{id}", "1").replace("{code}", "12");
      }
      return resolveServiceUrl("blockCard").replace("{id}", cardId).replace("{code}", reason);
   }

   public String getBlockCreditCardUrl() {
      return resolveMobileBankingUrl("blockCreditCard");
   }

   /**
    * Fills {id}, {code} and {orderNewPin}; demo logins get 1 for each.
    */
   public String getFenroRiaUrl(String cardId, String reason, String pin) {
      if (isDemoAccount()) {
         return resolveServiceUrl("fenroRiaUrl").replace("{id}", "1").replace("{code}", "1").replace("{orderNewPin}", "1");
      }
      return resolveServiceUrl("fenroRiaUrl").replace("{id}", cardId).replace("{code}", reason).replace("{orderNewPin}", pin);
   }

   public String getFenroRiaDetailsUrl(String id) {
      if (isDemoAccount()) {
         return resolveServiceUrl("fenroRiaDetailsUrl").replace("{id}", "1");
      }
      return resolveServiceUrl("fenroRiaDetailsUrl").replace("{id}", id);
   }

   public String getCardRalnoDexRegionsUrl(String id) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getCardRalnoDexRegionsUrl").replace("{id}", "1");
      }
      return resolveServiceUrl("getCardRalnoDexRegionsUrl").replace("{id}", id);
   }

   public String getCardMultikontoUrl() {
      return resolveMobileBankingUrl("getCardMultikonto");
   }

   public String getCardRegiFraudUrl() {
      return resolveMobileBankingUrl("getCardRegiFraud");
   }

   public String getCardsListUrl() {
      return resolveMobileBankingUrl("getCards");
   }

   /**
    * Uses {cardId} and {cardLimit} placeholders rather than {id}; demo logins get 1 for both.
    */
   public String getCardsUpdateMonthlyLimitUrl(String cardId, String limit) {
      if (isDemoAccount()) {
         return resolveServiceUrl("cardsUpdateMonthlyLimitUrl").replace("{cardId}", "1").replace("{cardLimit}", "1");
      }
      return resolveServiceUrl("cardsUpdateMonthlyLimitUrl").replace("{cardId}", cardId).replace("{cardLimit}", limit);
   }

   public String getCancelOrderUrl() {
      return resolveMobileBankingUrl("cancelOrder");
   }

   public String getCancelPaymentUrl() {
      return resolveMobileBankingUrl("cancelPayment");
   }

   public String getCheckBeneficiaryUrl() {
      return resolveMobileBankingUrl("checkBeneficiary");
   }

   public String getCheckStockOrderUrl() {
      return resolveMobileBankingUrl("checkStockOrder");
   }

   public String getConsultantUrl() {
      return resolveMobileBankingUrl("getConsultant");
   }

   /**
    * Any density not in the map falls back to the xhdpi entry, so a density of 480 dpi gets the
    * xhdpi image key.
    */
   public String getCorporateImage(final DisplayMetrics displayMetrics) {
      String deviceResolutionFolderName = (String) densityFolders.get(displayMetrics.densityDpi);
      if (deviceResolutionFolderName == null) {
         deviceResolutionFolderName = (String) densityFolders.get(DisplayMetrics.DENSITY_XHIGH);
      }
      return getConfig().getConfig("corporateImage").getString(deviceResolutionFolderName);
   }

   public String getCountersUrl() {
      return resolveMobileBankingUrl("getCounters");
   }

   public String getCustodyAccountAliasUrl(String accountId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getCustodyAccountAliasUrl").replace("{accountId}", "1");
      }
      return resolveServiceUrl("getCustodyAccountAliasUrl").replace("{accountId}", accountId);
   }

   public String getCustodyAccountAliasUrlWithId(String accountId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getCustodyAccountAliasUrl").replace("{accountId}", "2");
      }
      return resolveServiceUrl("getCustodyAccountAliasUrl").replace("{accountId}", accountId);
   }

   /**
    * Demo logins get account id 12345 rather than 1.
    */
   public String getCustodyAccountNotificationSettingUrl(String accountId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("getCustodyAccountNotificationSettingUrl").replace("{accountId}", "12345");
      }
      return resolveServiceUrl("getCustodyAccountNotificationSettingUrl").replace("{accountId}", accountId);
   }

   public String getOrderOverviewUrl() {
      return resolveMobileBankingUrl("getOrderOverview");
   }

   public String getCustomUrlsUrl() {
      return getConfig().getString("customUrlsUrl");
   }

   public String getDeactivateContactlessPaymentUrl(String contractId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("deactivateContactlessPaymentUrl").replace("{id}", "1");
      }
      return resolveServiceUrl("deactivateContactlessPaymentUrl").replace("{id}", contractId);
   }

   public String getDeleteMailUrl() {
      return resolveMobileBankingUrl("deleteMail");
   }

   public String getDepotPositionBookingsUrl() {
      return resolveMobileBankingUrl("getDepotPositionBookings");
   }

   public String getDepotPositionsUrl() {
      return resolveMobileBankingUrl("getDepotPositions");
   }

   /**
    * Demo logins fill only {deviceId} and {provider} with 12345; other logins also fill
    * {applicationId}.
    */
   public String getDeregisterPushNotificationsUrl(String provider, String deviceId, String applicationId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("deregisterPushNotificationsUrl").replace("{deviceId}", "12345").replace("{provider}", "12345");
      }
      return resolveServiceUrl("deregisterPushNotificationsUrl").replace("{deviceId}", deviceId).replace("{provider}", provider).replace("{applicationId}", applicationId);
   }

   /**
    * doc_state and doc_offset are bare tokens without braces, so any matching text elsewhere in
    * the template is replaced too; offset 20, year 2023 and month 4 become "20", "2023" and "4".
    */
   public String getDocumentsForMonthUrl(String state, int offset, int year, int month) {
      return resolveServiceUrl("getDocumentsForMonthUrl").replace("doc_state", state).replace("doc_offset", Integer.toString(offset)).replace("{year}", Integer.toString(year)).replace("{month}", Integer.toString(month));
   }

   /**
    * Both grouped-documents URLs share one template and differ only in the state token, ALL or
    * UNREAD.
    */
   public String getDocumentsGroupedAllUrl() {
      return resolveServiceUrl("getDocumentsGroupedUrl").replace("doc_state", "ALL");
   }

   public String getDocumentsGroupedUnreadUrl() {
      return resolveServiceUrl("getDocumentsGroupedUrl").replace("doc_state", "UNREAD");
   }

   /**
    * Demo logins get a fixed document id in place of the encrypted id.
    */
   public String getDownloadDocumentsUrl(String encryptedDocumentId) {
      if (BaseApplication.getInstance().getLoginManager().isLoginInWithDemoAccount()) {
         return resolveServiceUrl("getDownloadDocumentsUrl").replace("{documentId}", "5cc681a6e7372ce95ee6122b41573605a192249473885963154822");
      }
      return resolveServiceUrl("getDownloadDocumentsUrl").replace("{documentId}", encryptedDocumentId);

   }

   public String getDownloadMailAttachmentUrl() {
      return resolveMobileBankingUrl("downloadMailAttachment");
   }

   public String getDynamicSplashWelcomeImage() {
      return getConfig().getConfig("dynamicSplashWelcome").getString("dynamicSplashWelcomeImage");
   }

   /**
    * The term is form-encoded before use, so "a b&c" becomes "a+b%26c"; demo logins search for "1"
    * instead.
    */
   public String getElasticSearchAccountsUrl(String term) {
      final String encodedTerm = encodeOrEmpty(term);
      if (BaseApplication.getInstance().getLoginManager().isLoginInWithDemoAccount()) {
         return resolveServiceUrl("elasticSearchGetAccountsUrl").replace("{searchTerm}", "1");
      }
      return resolveServiceUrl("elasticSearchGetAccountsUrl").replace("{searchTerm}", encodedTerm);
   }

   public String getElasticSearchAuthenticationUrl() {
      return resolveServiceUrl("elasticSearchAuthenticationUrl");
   }

   /**
    * Returns the form-encoded value, for which spaces become '+', or an empty string if encoding
    * fails.
    */
   public String encodeOrEmpty(String operation) {
      String encodedOp = "";
      try {
         encodedOp = URLEncoder.encode(operation, "UTF-8");
      }
      catch (UnsupportedEncodingException e) {
         // falls back to an empty string
      }

      return encodedOp;
   }

   public String getElasticSearchIndexPaymentsUrl() {
      return resolveServiceUrl("elasticSearchIndexPaymentsUrl");
   }

   public String getElasticSearchIndexStateUrl() {
      return resolveServiceUrl("elasticSearchIndexStateUrl");
   }

   public String getZenrenexUrl() {
      return resolveMobileBankingUrl("getZenrenex");
   }

   public String getErgonAirlockUrl() {
      return getConfig().getString("ergonAirlock.url");
   }

   public String getExchangeRatesServiceUrl() {
      return getConfig().getString("exchangeRatesServiceUrl");
   }

   public String getFutureAccountBookingsUrl() {
      return resolveMobileBankingUrl("getFutureAccountBookings");
   }

   public String getIncomingMailsUrl() {
      return resolveMobileBankingUrl("getIncomingMails");
   }

   public String getJemmicUSafeUrl() {
      return getConfig().getString("jemmicUSafe.url");
   }

   public String getLoginLightUrl() {
      return resolveMobileBankingUrl("loginLightUrl");
   }

   public String getLoginUrl() {
      return getConfig().getString("loginUrl");
   }

   public String getLocationsServiceUrl() {
      return getConfig().getString("locationsServiceUrl");
   }

   public String getLogoutUrl() {
      return resolveMobileBankingUrl("logout");
   }

   public String getMailDefaultsUrl() {
      return resolveMobileBankingUrl("getMailDefaults");
   }

   public String getMarketInformationUrl() {
      return getConfig().getString("marketInformationUrl");
   }

   public String getMessagesUrl() {
      return resolveMobileBankingUrl("getMessages");
   }

   public String getNewsServiceUrl() {
      return getConfig().getString("newsServiceUrl");
   }

   /**
    * URLs of the web features whose hosts the customer portal may navigate to
    * ("solleNoFeature.featureUrls").
    */
   public List<String> getFeatureUrls() {
      return getConfig().getConfig("solleNoFeature").getStringList("featureUrls");
   }

   public String getNotificationChannelsUrl() {
      return resolveServiceUrl("getNotificationChannels");
   }

   /**
    * Only {type} is filled, with no demo substitution.
    */
   public String getNotificationSettingsUrl(String type) {
      return resolveServiceUrl("getNotificationSettingsUrl").replace("{type}", type);
   }

   public String getOrderPinCreditCardUrl() {
      return resolveMobileBankingUrl("orderPinCreditCard");
   }

   public String getOrderReplacementCardUrl() {
      return resolveMobileBankingUrl("orderReplacementCard");
   }

   public String getOrderReplacementCreditCardUrl() {
      return resolveMobileBankingUrl("orderReplacementCreditCard");
   }

   public String getOurWebsiteUrl() {
      return getConfig().getString("ourWebsiteUrl");
   }

   public String getExternalBrowserUrl() {
      return getConfig().getString("externalBrowserUrl");
   }

   public String getOutgoingMailsUrl() {
      return resolveMobileBankingUrl("getOutgoingMails");
   }

   public String getOverview30Url() {
      return resolveMobileBankingUrl("getOverview30");
   }

   public String getPaymentDefaultsUrl() {
      return resolveMobileBankingUrl("getPaymentDefaults");
   }

   public String getPaymentsUrl() {
      return resolveMobileBankingUrl("getPayments");
   }

   public String getPaymentsVisaUrl() {
      return resolveMobileBankingUrl("getPaymentsVisa");
   }

   public String getPermissionAndDefaultUrl() {
      return resolveMobileBankingUrl("getPermissionAndDefault");
   }

   public String getPortalUrlParametersEbillUrl() {
      return resolveMobileBankingUrl("portalUrlParametersEbill");
   }

   public String getPreciousVeldeVelServiceUrl() {
      return getConfig().getString("preciousVeldeVelServiceUrl");
   }

   /**
    * Only the account id changes for demo logins; {type} always takes the argument.
    */
   public String getPutCustodyAccountNotificationSettingForTypeUrl(String accountId, String type) {
      if (isDemoAccount()) {
         return resolveServiceUrl("putCustodyAccountNotificationSettingForTypeUrl").replace("{accountId}", "12345").replace("{type}", type);
      }
      return resolveServiceUrl("putCustodyAccountNotificationSettingForTypeUrl").replace("{accountId}", accountId).replace("{type}", type);
   }

   public String getRegisterEbillUrl() {
      return resolveMobileBankingUrl("registerEbill");
   }

   /**
    * Demo logins fill {deviceId} and {provider} with 12345; other logins fill only {provider} from
    * the request.
    */
   public String getRegisteringPushNotificationsUrl(RegisterPushNotificationsRequest registerPushNotificationsRequest) {
      if (isDemoAccount()) {
         return resolveServiceUrl("registeringPushNotificationsUrl").replace("{deviceId}", "12345").replace("{provider}", "12345");
      }
      return resolveServiceUrl("registeringPushNotificationsUrl").replace("{provider}", registerPushNotificationsRequest.getPushProvider());
   }

   public String getRegisteredDevicesForPushUrl() {
      return resolveServiceUrl("getRegisteredDevicesForPushUrl");
   }

   public String getRejectEbillUrl() {
      return resolveMobileBankingUrl("rejectEbill");
   }

   public String getReplacementCardDetailsUrl() {
      return resolveMobileBankingUrl("getReplacementCardDetails");
   }

   /**
    * Every demo branch in this class depends on this check of the current login.
    */
   public final boolean isDemoAccount() {
      return BaseApplication.getInstance().getLoginManager().isLoginInWithDemoAccount();
   }

   /**
    * Plain concatenation of "dalvoDor.baseUrl", "/tenant/" and "tenantId"; all session URLs start
    * with this.
    */
   public String getDalvoDorTenantUrl() {
      return config.getString("dalvoDor.baseUrl") + "/tenant/" + config.getString("tenantId");
   }

   public String getScanPaymentUrl(String sessionId) {
      // The slip data of the scanner plus goes to the paired session.
      return getSessionUrl(sessionId) + "/scanpayment";
   }

   public String getSendMailUrl() {
      return resolveMobileBankingUrl("sendMail");
   }

   /**
    * The tan is form-encoded before it becomes a path segment of the session URL.
    */
   public String getSessionUrl(String tan) {
      return getDalvoDorTenantUrl() + "/session/" + urlEncode(tan);
   }

   public String getSetMailStateReadUrl() {
      return resolveMobileBankingUrl("setMailStateRead");
   }

   public String getSetTermAcceptanceEbillUrl() {
      return resolveMobileBankingUrl("setTermAcceptanceEbill");
   }

   public String getSingleSignOnEbillUrl() {
      return resolveMobileBankingUrl("singleSignOnEbill");
   }

   /**
    * An absent "urlWhiteList" key yields an empty list rather than a ConfigException.
    */
   public List getUrlWhiteList() {
      if (getConfig().hasPath("urlWhiteList")) {
         return getConfig().getStringList("urlWhiteList");
      }
      else {
         return new ArrayList();
      }
   }

   public String getSubmitCardMultikontoUrl() {
      return resolveMobileBankingUrl("submitCardMultikonto");
   }

   public String getSubmitCardRegiFraudUrl() {
      return resolveMobileBankingUrl("submitCardRegiFraud");
   }

   public String getSubmitRalnoDexUrl(String cardId, String regionId) {
      if (isDemoAccount()) {
         return resolveServiceUrl("submitIBRalnoDexUrl").replace("{cardId}", "1").replace("{regionId}", "1");
      }
      return resolveServiceUrl("submitIBRalnoDexUrl").replace("{cardId}", cardId).replace("{regionId}", regionId);
   }

   public String getSubmitVisaUrl() {
      return resolveMobileBankingUrl("submitVisa");
   }

   public String getSubmitEbillUrl() {
      return resolveMobileBankingUrl("submitEbill");
   }

   public String getSubmitPaymentUrl() {
      return resolveMobileBankingUrl("submitPayment");
   }

   public String getSubmitReadUrl() {
      return resolveMobileBankingUrl("submitRead");
   }

   public String getTermAcceptanceEbillUrl() {
      return resolveMobileBankingUrl("getTermAcceptanceEbill");
   }

   public String getTermContentEbillUrl() {
      return resolveMobileBankingUrl("getTermContentEbill");
   }

   public String getTrustedRecipientsUrl() {
      return resolveMobileBankingUrl("getTrustedRecipients");
   }

   public String getUnblockCardUrl(String cardId, String reason) {
      if (isDemoAccount()) {
         return resolveServiceUrl("unblockCard").replace("{id}", "1").replace("{code}", "1");
      }
      return resolveServiceUrl("unblockCard").replace("{id}", cardId).replace("{code}", reason);
   }

   public String getUnblockCreditCardUrl() {
      return resolveMobileBankingUrl("unblockCreditCard");
   }

   public String getUnreadDocumentsCounterUrl() {
      return resolveServiceUrl("getUnreadDocumentsCounter");
   }

   public String getUpdateEnforcementServiceUrl() {
      return resolveMobileBankingUrl("updateEnforcementService");
   }

   public String getBlockDebitCardUrl() {
      return resolveMobileBankingUrl("blockDebitCard");
   }

   public String getUnblockDebitCardUrl() {
      return resolveMobileBankingUrl("unblockDebitCard");
   }

   public String getValorUrl() {
      return resolveMobileBankingUrl("getValor");
   }

   public String getContactsServiceUrl() {
      return getConfig().getString("contactsServiceUrl");
   }

   public String getAddressForBankAccountUrl() {
      return resolveMobileBankingUrl("getAddressForBankAccount");
   }

   public String getAddressForPostAccountUrl() {
      return  resolveMobileBankingUrl("getAddressForPostAccount");
   }

   public String getDefaultStockOrderUrl() {
      return resolveMobileBankingUrl("getDefaultStockOrder");
   }

   public String getAccountBookingDetailsWithWagePaymentUrl() {
      return  resolveMobileBankingUrl("getAccountBookingDetailsWithWagePayment");
   }

   public String getStandingOrdersUrl() {
      return  resolveMobileBankingUrl("getStandingOrders");
   }

   public String getStandingOrdersVisaUrl() {
      return  resolveMobileBankingUrl("getStandingOrdersVisa");
   }

   public String getAccountBookingsUrl() {
      return  resolveMobileBankingUrl("getAccountBookings");
   }

   public String getAcceptStockOrderUrl() {
      return  resolveMobileBankingUrl("acceptStockOrder");
   }

   /**
    * Same path as getSessionUrl with "/verify" added.
    */
   public String getVerifySessionUrl(String tan) {
      return getDalvoDorTenantUrl() + "/session/" + urlEncode(tan) + "/verify";
   }

   /**
    * Same path as getSessionUrl with "/approve" added.
    */
   public String getApproveSessionUrl(String tan) {
      return getDalvoDorTenantUrl() + "/session/" + urlEncode(tan) + "/approve";
   }

   /**
    * Returns null when encoding fails, after passing the error to ErrorHandler.
    */
   public final String urlEncode(final String data) {
      String urlEncoded = null;

      try {
         urlEncoded = URLEncoder.encode(data, "UTF-8");
      }
      catch (UnsupportedEncodingException e) {
         ErrorHandler.handleRuntimeException((Activity) BaseApplication.getInstance().getApplicationContext(), new RuntimeException(e), "");
      }
      return urlEncoded;
   }

   /**
    * Prefixes "serverUrl" and fills {environment} and {eusVersion} in the template; with serverUrl
    * S, template "/{environment}/v{eusVersion}/cards", environmentUrl "prod" and eusVersion "2",
    * the result is S + "/prod/v2/cards".
    */
   public final String resolveServiceUrl(final String key) {
      return getConfig().getString("serverUrl") + getConfig().getString(key).replace("{environment}", getConfig().getString("environmentUrl")).replace("{eusVersion}", config.getString("eusVersion"));
   }

   /**
    * A configured key returns its value as is, with no serverUrl prefix; otherwise the URL is
    * serverUrl + "/mobilebanking/" + key, so "logout" becomes serverUrl + "/mobilebanking/logout".
    */
   public final String resolveMobileBankingUrl(final String key) {
      try{
         if(config.hasPath(key)){
            return getConfig().getString(key);
         }
      } catch (ConfigException.BadPath bp) {
         // falls back to the default mobile banking path
      }
      return getConfig().getString("serverUrl") + "/mobilebanking/" + key;
   }

   public Config getConfig() {
      return config;
   }
}
