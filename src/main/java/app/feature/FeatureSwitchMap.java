/*
 * Builds a static lookup table that turns a Feature constant into a small case number, read as
 * table[feature.ordinal()]. The static initializer runs once, when the class is first used, and
 * fills the slots one at a time with 1 to 56 in the order listed. Slots for constants not listed
 * keep the default 0, which no assignment here produces, so 0 means unmapped. Each assignment sits
 * in its own try block, so one missing constant does not stop the rest from being filled.
 */
package app.feature;

import com.albedor.android.mbanking.base.feature.model.Feature;

/**
 * Maps each {@link Feature} ordinal to the case index used when switching over features.
 */
public abstract class FeatureSwitchMap {
  /**
   * Sized from Feature.values() so that every ordinal the enum has at runtime is a valid index.
   * Entries are keyed by ordinal() rather than by position in this list, so the table stays
   * correct when the enum's constant order differs from the order here.
   */
  public static final int[] $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature = new int[Feature.values().length];

  static {
    // NoSuchFieldError is raised when Feature, as loaded at runtime, lacks the named constant.
    // Catching it per entry leaves that slot at 0 and lets the following assignments run. The
    // empty catch is the whole fallback, and nothing is logged.
    try {
      // Worked example: if login has ordinal 0, slot 0 becomes 1, so a lookup for Feature.login
      // yields case 1 whatever other constants exist.
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.login.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.activation.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.easyActivation.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.tutorial.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.padlock.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.assets.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.payments.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.dalvoDor.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.scanPaymentSlip.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    // payment (10) and payments (7) are separate constants with separate case numbers, so a lookup
    // must not assume they share one.
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.payment.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.accountTransfer.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.redPayInSlip.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.orangePayInSlip.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.domesticBankTransfer.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.visieren.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.pendingPayments.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.signLaterPayments.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    // Case numbers rise by one per block in listing order, not in enum order. They must stay
    // distinct, because a duplicate would make two features indistinguishable to anything
    // comparing the looked-up value.
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.zenreNex.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.zenreNexManageAccounts.ordinal()] = 19;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.standingOrders.ordinal()] = 20;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.messages.ordinal()] = 21;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.mailbox.ordinal()] = 22;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.secureChat.ordinal()] = 23;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.composeMail.ordinal()] = 24;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.cards.ordinal()] = 25;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.cardBlocking.ordinal()] = 26;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.cardRalnoDex.ordinal()] = 27;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.fenroRia.ordinal()] = 28;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.cardMiveDor.ordinal()] = 29;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.lordeRel.ordinal()] = 30;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.activeOrders.ordinal()] = 31;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.marketInfoApp.ordinal()] = 32;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.trading.ordinal()] = 33;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.securitySell.ordinal()] = 34;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.securityBuy.ordinal()] = 35;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.contovista.ordinal()] = 36;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.contovistaPage.ordinal()] = 37;
    } catch (NoSuchFieldError e) {}
    // solleNoFeature is mapped like any other constant and gets its own case 38; nothing here
    // treats it specially.
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.solleNoFeature.ordinal()] = 38;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.news.ordinal()] = 39;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.newsDetails.ordinal()] = 40;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.services.ordinal()] = 41;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.currencyConverter.ordinal()] = 42;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.exchangeRates.ordinal()] = 43;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.preciousVeldeVel.ordinal()] = 44;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.ixtaVo.ordinal()] = 45;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.ixtaVoWebView.ordinal()] = 46;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.emergencyContact.ordinal()] = 47;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.bankConnection.ordinal()] = 48;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.location.ordinal()] = 49;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.ourWebsite.ordinal()] = 50;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.contact.ordinal()] = 51;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.bankingConsultant.ordinal()] = 52;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.environmentSwitch.ordinal()] = 53;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.settings.ordinal()] = 54;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.applications.ordinal()] = 55;
    } catch (NoSuchFieldError e) {}
    // documents receives 56, the highest case number assigned. A Feature constant present in the
    // enum but not listed here still has a slot, thanks to the values()-based size, and reads 0.
    try {
      $SwitchMap$com$albedor$android$mbanking$base$feature$model$Feature[Feature.documents.ordinal()] = 56;
    } catch (NoSuchFieldError e) {}
  }
}
