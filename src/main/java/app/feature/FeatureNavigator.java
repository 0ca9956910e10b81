package app.feature;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.features.ActivationCounter;
import base.BaseApplication;
import app.base.ConfigFlags;
import app.base.PreferenceAccessor;
import app.errors.ErrorHandler;
import app.resources.AnimIds;
import standingorder.StandingOrderFeatureOpeningPrecondition;
import visapayments.VisaPaymentsFeatureOpeningPrecondition;
import com.albedor.android.mbanking.base.controller.NotImplementedActivity;
import com.albedor.android.mbanking.base.controller.PadlockActivity;
import com.albedor.android.mbanking.base.feature.environment.EnvironmentActivity;
import com.albedor.android.mbanking.base.feature.model.AccountTransferOpeningPrecondition;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.feature.model.FeatureOpeningPrecondition;
import com.albedor.android.mbanking.base.feature.model.PaymentWizardFeatureOpeningPrecondition;
import com.albedor.android.mbanking.base.feature.model.StandingOrdersOverviewFeatureOpeningPrecondition;
import com.albedor.android.mbanking.base.session.login.controller.DeviceActivationActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.base.session.login.controller.ScanActivationCodeActivity;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialogListener;
import com.albedor.android.mbanking.feature.applications.controller.ApplicationsOverviewActivity;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;
import com.albedor.android.mbanking.feature.become_a_customer.controller.BecomeACustomer;
import com.albedor.android.mbanking.feature.become_a_customer.controller.BecomeACustomerWebView;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.FenroRiaActivity;
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.OrderPinCreditCardActivity;
import com.albedor.android.mbanking.feature.cards.controller.CardsActivity;
import com.albedor.android.mbanking.feature.cards.controller.cardstatus.debitcard.CardsBlockingUnblockingActivity;
import com.albedor.android.mbanking.feature.cards.ralnodex.overview.CardsRalnoDexActivity;
import com.albedor.android.mbanking.feature.cards.model.CardEditingFeatureOpeningPrecondition;
import com.albedor.android.mbanking.feature.contovista.controller.ContovistaActivity;
import com.albedor.android.mbanking.feature.contovista.controller.ContovistaWebViewActivity;
import com.albedor.android.mbanking.feature.customer_portal.CertWebViewActivity;
import com.albedor.android.mbanking.feature.documents.ui.DocumentsActivity;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatOverviewActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.MailOverviewActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;
import com.albedor.android.mbanking.feature.messages.view.MessagesOverviewActivity;
import com.albedor.android.mbanking.feature.news.controller.NewsActivity;
import com.albedor.android.mbanking.bcge.feature.news.controller.NewsDetailsActivity;
import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenrenexManageAccountsActivity;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.payments.pending.controller.ManagePendingPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.scanner.controller.PaymentScannerActivity;
import com.albedor.android.mbanking.feature.payments.standing_orders.controller.StandingOrdersOverviewActivity;
import com.albedor.android.mbanking.feature.payments.visieren.view.VisaPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;
import com.albedor.android.mbanking.feature.services.bankingConsultant.controller.BankingConsultantActivity;
import com.albedor.android.mbanking.feature.services.contact.bank_connection.controller.BankConnectionActivity;
import com.albedor.android.mbanking.feature.services.contact.controller.ContactActivity;
import com.albedor.android.mbanking.feature.services.contact.emergency.controller.EmergencyActivity;
import com.albedor.android.mbanking.feature.services.controller.ServicesOverviewActivity;
import com.albedor.android.mbanking.feature.services.location.controller.LocationsActivity;
import com.albedor.android.mbanking.feature.settings.SettingsActivity;
import com.albedor.android.mbanking.feature.trading.controller.TradingOverviewActivity;
import com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity;
import com.albedor.android.mbanking.feature.trading.exchange_rates.controller.ExchangeRatesActivity;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrdersActivity;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.controller.PreciousVeldeVelActivity;
import com.albedor.android.mbanking.feature.trading.security.buy.controller.SecurityBuyWizard;
import com.albedor.android.mbanking.feature.trading.security.search.controller.SearchAndBuyActivity;
import com.albedor.android.mbanking.feature.trading.security.sell.controller.SecuritySellWizard;
import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;

import concurrency.futures.CallbackDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Central routing for features. It maps feature names to intents and opening preconditions, gates
 * features behind login with a padlock, a fingerprint dialog or the start screen, and restarts the
 * app. Subclasses supply only showCallBank.
 */
public abstract class FeatureNavigator {

    /**
     * Keyed by feature name string. Several features share one precondition instance, such as the
     * payment wizard precondition for payments, transfers, pay-in slips, scanning and zenreNex. Only
     * features with an entry here are checked before opening.
     */
    public Map preconditions = new HashMap();
    /**
     * This runs during field initialization, before the constructor body. An override of
     * createFeatureIntents therefore runs before the subclass's own fields are set. The intents
     * stored here are shared instances, so flags and extras added to them by the getters below
     * stay on them for later calls.
     */
    public final Map featureIntents = createFeatureIntents();

    public FeatureNavigator() {
        initPreconditions();
    }

    public static void restartApp(FeatureNavigator featureNavigator, Activity currentActivity, boolean isFinish) {
        featureNavigator.relaunchApp(currentActivity, isFinish);
    }

    public final void initPreconditions() {
        PaymentWizardFeatureOpeningPrecondition paymentWizardFeatureOpeningPrecondition =
                new PaymentWizardFeatureOpeningPrecondition();
        StandingOrderFeatureOpeningPrecondition standingOrderFeatureOpeningPrecondition =
                new StandingOrderFeatureOpeningPrecondition();
        StandingOrdersOverviewFeatureOpeningPrecondition standingOrdersOverviewFeatureOpeningPrecondition =
                new StandingOrdersOverviewFeatureOpeningPrecondition();
        VisaPaymentsFeatureOpeningPrecondition visaPaymentsFeatureOpeningPrecondition =
                new VisaPaymentsFeatureOpeningPrecondition();
        AccountTransferOpeningPrecondition accountTransferOpeningPrecondition = new AccountTransferOpeningPrecondition();

        // Lookups elsewhere mix name() and featureName. An entry is found only if both give the
        // same string for the constant.
        preconditions.put(Feature.payment.name(), paymentWizardFeatureOpeningPrecondition);
        preconditions.put(Feature.accountTransfer.name(), accountTransferOpeningPrecondition);
        preconditions.put(Feature.domesticBankTransfer.name(), paymentWizardFeatureOpeningPrecondition);
        preconditions.put(Feature.orangePayInSlip.name(), paymentWizardFeatureOpeningPrecondition);
        preconditions.put(Feature.redPayInSlip.name(), paymentWizardFeatureOpeningPrecondition);
        preconditions.put(Feature.scanPaymentSlip.name(), paymentWizardFeatureOpeningPrecondition);
        preconditions.put(Feature.standingOrder.name(), standingOrderFeatureOpeningPrecondition);
        preconditions.put(Feature.standingOrders.name(), standingOrdersOverviewFeatureOpeningPrecondition);
        preconditions.put(Feature.visieren.name(), visaPaymentsFeatureOpeningPrecondition);
        preconditions.put(Feature.zenreNex.name(), paymentWizardFeatureOpeningPrecondition);
        preconditions.put(Feature.zenreNexManageAccounts.name(), paymentWizardFeatureOpeningPrecondition);
        CardEditingFeatureOpeningPrecondition cardEditingFeatureOpeningPrecondition =
                new CardEditingFeatureOpeningPrecondition();
        preconditions.put(Feature.cardBlocking.featureName, cardEditingFeatureOpeningPrecondition);
        preconditions.put(Feature.cardRalnoDex.featureName, cardEditingFeatureOpeningPrecondition);
    }

    /**
     * Returns the intent that must be used when starting the application.
     *
     * @param currentActivity the current activity from which the application is started
     * @return the intent which should be used when starting the application
     */
    public Intent getStartIntent(Activity currentActivity) {
        // Easy activation is chosen only when its config flag is on and no contract has been
        // activated yet. Otherwise the login screen opens.
        return isEasyActivationEnabled(currentActivity) ? getEasyActivationIntent() : getLoginIntent();
    }

    public final Intent getEasyActivationIntent() {
        // This returns the cached instance from featureIntents. CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance in the task, which receives the intent through onNewIntent.
        Intent easyActivationIntent = (Intent) featureIntents.get(Feature.easyActivation.name());
        easyActivationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return easyActivationIntent;
    }

    /**
     * Builds one intent per Feature constant, keyed by featureName. It runs once at construction
     * and again on each openFeatureFull and openStartScreen call.
     */
    public Map createFeatureIntents() {
        Map intents = new HashMap();
        for (Feature feature : Feature.values()) {
            // Every constant gets an entry, so a lookup by a constant's featureName never yields
            // null. Only unknown names do.
            Intent introIntent = createFeatureIntent(feature);
            intents.put(feature.featureName, introIntent);
        }
        return intents;
    }

    public Intent createFeatureIntent(Feature feature) {
        Intent intent = new Intent();
        switch (feature) {

            case login: {
                intent.setClass(BaseApplication.getInstance(), LoginActivity.class);
                break;
            }
            case activation: {
                intent.setClass(BaseApplication.getInstance(), DeviceActivationActivity.class);
                break;
            }
            case easyActivation: {
                intent.setClass(BaseApplication.getInstance(), ScanActivationCodeActivity.class);
                break;
            }
            case tutorial: {
                intent.setClass(BaseApplication.getInstance(), TutorialActivity.class);
                break;
            }
            case padlock: {
                intent.setClass(BaseApplication.getInstance(), PadlockActivity.class);
                break;
            }
            case assets: {
                intent.setClass(BaseApplication.getInstance(), AssetsActivity.class);
                break;
            }
            case payments: {
                intent.setClass(BaseApplication.getInstance(), PaymentsOverviewActivity.class);
                break;
            }
            case scanPaymentSlip: {
                intent.setClass(BaseApplication.getInstance(), PaymentScannerActivity.class);
                break;
            }

            // All five variants open the same wizard activity. The intent built here does not
            // carry which variant was chosen.
            case payment:
            case orangePayInSlip:
            case redPayInSlip:
            case accountTransfer:
            case domesticBankTransfer: {
                intent.setClass(BaseApplication.getInstance(), PaymentWizardActivity.class);
                break;
            }
            case visieren: {
                intent.setClass(BaseApplication.getInstance(), VisaPaymentsActivity.class);
                break;
            }

            case pendingPayments: {
                intent.setClass(BaseApplication.getInstance(), ManagePendingPaymentsActivity.class);
                break;
            }

            case signLaterPayments: {
                intent.setClass(BaseApplication.getInstance(), SignLaterPaymentsActivity.class);
                break;
            }
            case zenreNex: {
                intent.setClass(BaseApplication.getInstance(), LeonZenreNexActivity.class);
                break;
            }
            case zenreNexManageAccounts: {
                intent.setClass(BaseApplication.getInstance(), LeonZenrenexManageAccountsActivity.class);
                break;
            }
            case dalvoDor: {
                intent.setClass(BaseApplication.getInstance(), DalvoDorWizard.class);
                break;
            }
            case standingOrders: {
                intent.setClass(BaseApplication.getInstance(), StandingOrdersOverviewActivity.class);
                break;
            }
            case messages: {
                intent.setClass(BaseApplication.getInstance(), MessagesOverviewActivity.class);
                break;
            }
            case mailbox: {
                intent.setClass(BaseApplication.getInstance(), MailOverviewActivity.class);
                break;
            }
            case secureChat: {
                intent.setClass(BaseApplication.getInstance(), ChatOverviewActivity.class);
                break;
            }
            case composeMail: {
                intent.setClass(BaseApplication.getInstance(), CreateNewMailActivity.class);
                break;
            }

            case cards: {
                intent.setClass(BaseApplication.getInstance(), CardsActivity.class);
                break;
            }

            case cardBlocking: {
                intent.setClass(BaseApplication.getInstance(), CardsBlockingUnblockingActivity.class);
                break;
            }

            case cardRalnoDex: {
                intent.setClass(BaseApplication.getInstance(), CardsRalnoDexActivity.class);
                break;
            }

            case fenroRia: {
                intent.setClass(BaseApplication.getInstance(), FenroRiaActivity.class);
                break;
            }

            case cardMiveDor: {
                intent.setClass(BaseApplication.getInstance(), OrderPinCreditCardActivity.class);
                break;
            }

            case lordeRel: {
                intent.setClass(BaseApplication.getInstance(), SearchAndBuyActivity.class);
                break;
            }

            case activeOrders: {
                intent.setClass(BaseApplication.getInstance(), ActiveOrdersActivity.class);
                break;
            }

            case marketInfoApp: {
                intent.setClass(BaseApplication.getInstance(), NotImplementedActivity.class);
                break;
            }

            case trading: {
                intent.setClass(BaseApplication.getInstance(), TradingOverviewActivity.class);
                break;
            }

            case securitySell: {
                intent.setClass(BaseApplication.getInstance(), SecuritySellWizard.class);
                break;
            }
            case securityBuy: {
                intent.setClass(BaseApplication.getInstance(), SecurityBuyWizard.class);
                break;
            }
            case contovista: {
                intent.setClass(BaseApplication.getInstance(), ContovistaActivity.class);
                break;
            }
            case contovistaPage: {
                intent.setClass(BaseApplication.getInstance(), ContovistaWebViewActivity.class);
                break;
            }

            case solleNoFeature: {
                intent.setClass(BaseApplication.getInstance(), CertWebViewActivity.class);
                break;
            }

            case news: {
                intent.setClass(BaseApplication.getInstance(), NewsActivity.class);
                break;
            }

            case newsDetails: {
                intent.setClass(BaseApplication.getInstance(), NewsDetailsActivity.class);
                break;
            }

            case services: {
                intent.setClass(BaseApplication.getInstance(), ServicesOverviewActivity.class);
                break;
            }

            case currencyConverter: {
                intent.setClass(BaseApplication.getInstance(), CurrencyCalculatorActivity.class);
                break;
            }

            case exchangeRates: {
                intent.setClass(BaseApplication.getInstance(), ExchangeRatesActivity.class);
                break;
            }

            case preciousVeldeVel: {
                intent.setClass(BaseApplication.getInstance(), PreciousVeldeVelActivity.class);
                break;
            }

            case ixtaVo: {
                intent.setClass(BaseApplication.getInstance(), BecomeACustomer.class);
                break;
            }

            case ixtaVoWebView: {
                intent.setClass(BaseApplication.getInstance(), BecomeACustomerWebView.class);
                break;
            }

            case emergencyContact: {
                intent.setClass(BaseApplication.getInstance(), EmergencyActivity.class);
                break;
            }

            case bankConnection: {
                intent.setClass(BaseApplication.getInstance(), BankConnectionActivity.class);
                break;
            }

            case location: {
                intent.setClass(BaseApplication.getInstance(), LocationsActivity.class);
                break;
            }

            case ourWebsite: {
                intent.setClass(BaseApplication.getInstance(), NotImplementedActivity.class);
                break;
            }
            case contact: {
                intent.setClass(BaseApplication.getInstance(), ContactActivity.class);
                break;
            }
            case bankingConsultant: {
                intent.setClass(BaseApplication.getInstance(), BankingConsultantActivity.class);
                break;
            }

            case environmentSwitch: {
                intent.setClass(BaseApplication.getInstance(), EnvironmentActivity.class);
                break;
            }

            case settings: {
                intent.setClass(BaseApplication.getInstance(), SettingsActivity.class);
                break;
            }
            case applications: {
                intent.setClass(BaseApplication.getInstance(), ApplicationsOverviewActivity.class);
                break;
            }
            case documents: {
                intent.setClass(BaseApplication.getInstance(), DocumentsActivity.class);
                break;
            }
            // Constants without a case, for example callBank, keep an intent with no target class.
            // callBank is intercepted in openFeatureFull before any intent is used.
            default:
        }
        return intent;
    }

    /**
     * As with easy activation, this returns the shared cached login intent with the flags added to
     * it.
     */
    public final Intent getLoginIntent() {
        Intent loginIntent = (Intent) featureIntents.get(Feature.login.name());
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return loginIntent;
    }

    /**
     * Packs the locked feature's intent and its title and login texts into the cached padlock
     * intent under the mbanking.* keys. Only CLEAR_TOP is added, so with standard launch mode an
     * existing padlock instance is finished and recreated rather than reused.
     */
    public final Intent createPadlockIntent(Intent lockedIntent,
                                            String title, String lockedFeatureName, String loginMessage,
                                            String loginMessageUrl) {
        Intent padlockIntent = (Intent) featureIntents.get(Feature.padlock.name());
        padlockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        padlockIntent.putExtra("mbanking.locked_intent", lockedIntent);
        padlockIntent.putExtra("mbanking.padlock_title", title);
        padlockIntent.putExtra("mbanking.padlock_feature", lockedFeatureName);
        padlockIntent.putExtra("mbanking.login_message", loginMessage);
        padlockIntent.putExtra("mbanking.login_message_url", loginMessageUrl);
        return padlockIntent;
    }

    /*-------------- feature start up methods -----------------*/

    /**
     * Starts an activity with {@link Activity#startActivity(Intent)}, and also sets the standard application transition animation.
     *
     * @param activity the current activity which starts the new activity
     * @param intent   the started activity intent
     */
    public void startActivityWithTransition(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // The same animation is used for enter and exit. This call must come right after
        // startActivity to take effect.
        activity.overridePendingTransition(AnimIds.STANDARD, AnimIds.STANDARD);
    }

    /**
     * Starts an activity with {@link Activity#startActivityForResult(Intent, int)},
     * and also sets the standard application transition animation.
     *
     * @param activity the current activity which starts the new activity
     * @param intent   the started activity intent
     */
    public void startActivityForResultWithTransition(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        // The same rule applies as for startActivityWithTransition: this must come right after the
        // start call.
        activity.overridePendingTransition(AnimIds.STANDARD, AnimIds.STANDARD);
    }

    /**
     * Tries to open the given feature from the current activity.
     *
     * @param currentActivity the current activity
     * @param feature         the feature to be opened
     * @param addIntent       additional intent for configuring the feature.
     *                        If null, then only {@link Feature#featureName} will be used.
     */
    public void openFeature(AppCompatActivity currentActivity, Feature feature, Intent addIntent) {
        // Uses featureName, the key under which createFeatureIntents stores intents.
        String featureName = feature.featureName;
        openFeatureWithIntent(currentActivity, featureName, addIntent);
    }

    /**
     * Opens a feature given its name.
     *
     * @param currentActivity the current activity which is opening the feature
     * @param featureName     the name of the feature to be opened
     */
    public void openFeatureByName(AppCompatActivity currentActivity, String featureName) {
        openFeatureWithIntent(currentActivity, featureName, null);
    }

    /**
     * Opens the feature with the given name. If the user has to log in first,
     * a padlock is shown instead and the feature intent is packed into it.
     * <p>
     * An important characteristic is, that the flags and all extras of addIntent will
     * be passed.
     */
    public void openFeatureWithIntent(AppCompatActivity currentActivity, String featureName, Intent addIntent) {
        openFeatureAndFinish(currentActivity, featureName, addIntent, false);
    }

    /**
     * Opens the feature with the given name. If the user has to log in first,
     * a padlock is shown instead and the feature intent is packed into it.
     * <p>
     * An important characteristic is, that the flags and all extras of addIntent will
     * be passed.
     * <p>
     * If finishCurrentActivity is true, the current activity will be finished after opening, i.e.
     * <code>currentActivity.finish()</code> will be called.
     *
     * @see #openFeatureWithIntent
     */
    public void openFeatureAndFinish(AppCompatActivity currentActivity, String featureName, Intent addIntent, boolean finishCurrentActivity) {
        // A request code of -1 makes openFeatureFull use startActivity instead of
        // startActivityForResult.
        openFeatureFull(currentActivity, featureName, addIntent, finishCurrentActivity, -1);
    }

    /**
     * The most comprehensive opening feature method.
     *
     * @see #openFeatureAndFinish
     */
    public void openFeatureFull(AppCompatActivity currentActivity, String featureName, Intent addIntent, boolean finishCurrentActivity, int requestCode) {

        // With no name, addIntent is started as given. There is no login check, no precondition
        // and no flag merging.
        if (featureName == null) {
            startActivityWithTransition(currentActivity, addIntent);
            return;
        }

        // Handle the case for feature name 'callBank' separately
        if (featureName.equals(Feature.callBank.name())) {
            showCallBank(currentActivity);
            return;
        }

        // Unknown features are treated as public home features
        boolean isPublic = true;
        boolean isHomeFeature = true;
        // Feature definitions are created anew on each open.
        FeatureInfo featureInfo = BaseApplication.getInstance().createFeatures().getFeatureInfo(featureName);
        if (featureInfo != null) {
            isPublic = featureInfo.isPublicFeature();

            // Home feature or sub feature?
            isHomeFeature = featureInfo.isHomeFeature();
        }

        // For login, addIntent itself is what gets started when the user is logged in. When logged
        // out, login is treated as a non-public sub-feature, so the fingerprint dialog or the
        // start intent replaces it.
        Intent intent = addIntent;

        // Special behavior if this is the Login feature:
        if (featureName.equals(Feature.login.name())) {
            isPublic = false;
            isHomeFeature = false;
        } else {
            // default behavior: create the intent for the activity we want to go to
            Map featureIntents = createFeatureIntents();
            intent = (Intent) featureIntents.get(featureName);

            if (intent == null) {
                ErrorHandler.handleRuntimeException(currentActivity,
                        new RuntimeException("Intent for feature " + featureName +
                                " is not defined"), "");
                return;
            }

            // Add the flags and extras of addIntent to intent
            if (addIntent != null) {
                // Only flags and extras carry over from addIntent. Its target class and action are
                // ignored. Flags are ORed onto the feature intent's flags.
                intent.addFlags(addIntent.getFlags());
                Bundle extras = addIntent.getExtras();
                if (extras != null && !extras.isEmpty()) {
                    intent.putExtras(extras);
                }
            }

            // Home features reuse an existing instance instead of stacking a new one.
            if (isHomeFeature) {
                // Bring an existing instance of the home activity to the top:
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }

        boolean isLoggedIn = BaseApplication.getInstance().getLoginManager().isLoggedIn();

        // if the user has not yet authenticated and needs to login (it is not a public feature)
        // then we check if we have padlock to display
        if (!isLoggedIn && !isPublic) {
            // Reaching here requires isPublic false and isHomeFeature true. Both come only from a
            // non-null featureInfo, because unknown names default to true/true and login is forced
            // non-home.
            if (isHomeFeature) {
                // This is a main feature and the user is not logged in.
                // Therefore the feature intent and it's parameters will be stored inside
                // an intent extra of the padlock intent:

                String titleKey = featureInfo.getTitle();
                Resources resources = currentActivity.getResources();
                // getIdentifier returns 0 when no string resource has this name, and getString(0)
                // then throws Resources.NotFoundException.
                int id = resources.getIdentifier(titleKey, "string", currentActivity.getPackageName());

                String title = resources.getString(id);

                // The padlock intent wraps the fully built feature intent, including the merged
                // flags and extras.
                intent = createPadlockIntent(intent, title, featureName,
                        featureInfo.getLoginMessage(),
                        featureInfo.getLoginMessageUrl());
            } else {
                // A logged-out sub-feature offers fingerprint login only when the "enableTouchId"
                // preference is set and the service reports fingerprint login available. On
                // success the callback reopens the feature with this intent as addIntent.
                // Otherwise the target is dropped and the start screen opens instead.
                if (PreferenceAccessor.getPreferenceBoolean("enableTouchId") && BaseApplication.getInstance().getFingerprintService().isFingerprintSetUp()) {
                    showFingerprintDialog(currentActivity, featureName, intent, new FingerprintFeatureCallback(this,
                            currentActivity,
                            featureName,
                            intent));
                    return;
                }
                intent = getStartIntent(currentActivity);
            }
        } else if (preconditions.containsKey(featureName)) {
            FeatureOpeningPrecondition precondition = (FeatureOpeningPrecondition) preconditions.get(featureName);

            // When the caller is VisaPaymentsActivity, the visieren precondition replaces the
            // target's own. This happens only if the target has an entry at all.
            if (currentActivity.getClass() == VisaPaymentsActivity.class) {
                precondition = (FeatureOpeningPrecondition) preconditions.get(Feature.visieren.featureName);
            }

            if (!precondition.isPreconditionSatisfied()) {
                // The precondition shows the error and receives finishCurrentActivity. This method
                // does not finish the activity on this path.
                precondition.displayPreconditionError(currentActivity, finishCurrentActivity);
                return;// feature was not opened
            }
        }

        // Any negative request code means a plain start without a result.
        if (requestCode >= 0) {
            currentActivity.startActivityForResult(intent, requestCode);
        } else {
            currentActivity.startActivity(intent);
        }

        // set the transition
        if ((!isLoggedIn && !isHomeFeature && !isPublic) || featureName.equals(Feature.activation.name()))
            currentActivity.overridePendingTransition(AnimIds.SLIDE_OUT, AnimIds.STANDARD);
        else
            currentActivity.overridePendingTransition(AnimIds.SLIDE_IN, AnimIds.SLIDE_OUT_BACK);

        // finish current activity
        if (finishCurrentActivity) {
            // Finishing comes after the start call and the transition override.
            // overridePendingTransition must follow startActivity immediately.
            currentActivity.finish();
        }
    }

    /**
     * Opens the start screen of application
     *
     * @param currentActivity the activity for which the intent is created.
     * @param featureName     the name of a feature that must be known.
     */
    public void openStartScreen(Activity currentActivity, String featureName) {
        // The name is only checked for existence. The screen started is always getStartIntent,
        // whatever featureName is.
        Map featureIntents = createFeatureIntents();
        Intent intent = (Intent) featureIntents.get(featureName);
        if (intent == null) {
            ErrorHandler.handleRuntimeException(currentActivity,
                    new RuntimeException("Feature with name " + featureName + " not found."), "");
        }
        currentActivity.startActivity(getStartIntent(currentActivity));
    }

    /**
     * Starts an given intent if allowed, e.g., for starting the new transfer wizard.
     *
     * @param callerActivity the calling activity
     * @param newIntent      the intent to start
     * @param isTransfer     if <code>true</code> the intent is started even if the user is not logged in
     */
    public void startIntentIfAllowed(Activity callerActivity, Intent newIntent, boolean isTransfer) {
        // A null intent is ignored silently.
        if (newIntent == null) {
            return;
        }

        // isTransfer bypasses the login check. Otherwise nothing starts while logged out.
        if (!isTransfer && !BaseApplication.getInstance().getLoginManager().isLoggedIn()) {
            return;
        }

        callerActivity.startActivity(newIntent);
    }


    /**
     * Logs the user out and restarts the application once the logout has completed.
     *
     * @param currentActivity the activity which is closed
     * @param finishActivity  if <code>true</code> the restart is scheduled with an alarm
     */
    public void logoutAndRestart(final Activity currentActivity, final boolean finishActivity) {
        Objects.toString(currentActivity);
        // A null dispatcher means there is nothing to wait for. Otherwise the restart happens in
        // LogoutCallback on both success and failure.
        CallbackDispatcher logoutCompletion = BaseApplication.getInstance().getLoginManager().logout(currentActivity);
        if (logoutCompletion == null) {
            // Nothing to wait for, restart right away.
            relaunchApp(currentActivity, finishActivity);
        } else {
            logoutCompletion.completeOrAttach(new LogoutCallback(this, currentActivity, finishActivity));
        }
    }

    /*-------------- restart activity -----------------*/

    /**
     * Restarts the application from <code>currentActivity</code>.
     * No logout is done.
     *
     * @param currentActivity the activity which is closed
     * @param finishActivity  if <code>true</code> the restart is scheduled with an alarm,
     *                        otherwise the launch activity is started directly
     */
    public final void relaunchApp(Activity currentActivity, boolean finishActivity) {
        Intent mStartActivity = currentActivity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(currentActivity.getBaseContext().getPackageName());
        // NEW_TASK with CLEAR_TASK starts the launcher activity in a new task and removes every
        // activity of the old one.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        // true schedules the relaunch through an alarm. false starts it directly before the
        // process ends.
        if (finishActivity) {
            //start again and clear all the running activities
            int mPendingIntentId = 0;
            // Request code 0 with FLAG_IMMUTABLE. Immutability is required for PendingIntents when
            // targeting Android 12 or later.
            PendingIntent mPendingIntent = PendingIntent.getActivity(currentActivity.getBaseContext(),
                    mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
            // RTC does not wake the device. While the device sleeps, the relaunch waits until it
            // next wakes.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
        } else {
            currentActivity.startActivity(mStartActivity);
        }
        // exit(0) ends the process, so nothing after this runs and all static state is lost. In
        // the alarm branch the system relaunches the app about 1000 ms later. In the other branch
        // the launch was already requested before the exit.
        currentActivity.finish();
        Runtime.getRuntime().exit(0);
    }

    /**
     * Determines from the config flag and the activation state if easy activation must be performed.
     *
     * @param currentActivity The current activity
     * @return <code>true</code> if easy activation should be performed. <code>false</code> otherwise
     */
    public final boolean isEasyActivationEnabled(Activity currentActivity) {
        // Both the config flag and the activation state must agree, as in getStartIntent.
        boolean flag = ConfigFlags.getConfigFlag(Feature.easyActivation.toString(), "enabled");
        boolean hasNoActivatedContracts = ActivationCounter.hasNoActivatedContracts(currentActivity);
        return flag && hasNoActivatedContracts;
    }

    /**
     * Shows the fingerprint login dialog. lockedFeature and intentAfterLogin travel in the
     * arguments, and the stage is always LOGIN.
     */
    public void showFingerprintDialog(AppCompatActivity currentActivity, String lockedFeature, Intent intent, FingerprintDialogListener listener) {
        int fingerPrintDialogStyle = FingerprintDialog.DEFAULT_FLAGS;
        Bundle arguments = new Bundle();
        arguments.putString("lockedFeature", lockedFeature);
        arguments.putParcelable("intentAfterLogin", intent);
        arguments.putSerializable("stage", FingerprintDialog.Stage.LOGIN);

        FingerprintDialog fingerprintDialog = new FingerprintDialog();
        fingerprintDialog.setArguments(arguments);
        // The listener is set on the instance, not in the arguments Bundle.
        fingerprintDialog.listener = listener;

        //noinspection ConstantConditions
        FragmentTransaction transaction = currentActivity.getSupportFragmentManager()
                .beginTransaction();
        transaction.add(fingerprintDialog, "FingerprintDialog");
        // commit() throws IllegalStateException if called after the activity saved its state. The
        // dialog appears once the transaction executes, which is asynchronous.
        transaction.commit();
    }

    /*-------------------- helper methods ---------------------*/

    /**
     * Shows how the bank can be called.
     */
    public abstract void showCallBank(AppCompatActivity currentActivity);
}
