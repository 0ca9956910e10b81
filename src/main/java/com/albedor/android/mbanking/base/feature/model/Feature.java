package com.albedor.android.mbanking.base.feature.model;

/**
 * Available feature keys.
 */
public enum Feature {

    /**
     * feature for logging in to mobile banking
     */
    login("login"),
    /**
     * feature for performing classic activations
     */
    activation("activation"),
    /**
     * feature for performing easy activations
     */
    easyActivation("easyActivation"),
    /**
     * feature for performing direct activations
     */
    directActivation("directActivation"),
    /**
     * padlock feature
     */
    padlock("padlock"),
    /**
     * news feature
     */
    news("news"),
    /**
     * news details feature
     */
    newsDetails("newsDetails"),
    /**
     * applications feature
     */
    applications("applications"),
    /**
     * assets feature
     */
    assets("assets"),
    /**
     * trading feature
     */
    trading("trading"),
    /**
     * payments feature
     */
    payments("payments"),
    /**
     * mailbox feature
     */
    mailbox("mailbox"),
    /**
     * services feature
     */
    services("services"),
    /**
     * Service for sell operation for security
     */
    securitySell("securitySell"),
    /**
     * Service for buy operation for security
     */
    securityBuy("securityBuy"),
    /**
     * pending payments feature
     */
    pendingPayments("pendingPayments"),
    /**
     * Visieren feature
     */
    visieren("visieren"),
    /**
     * specific payment feature
     */
    payment("payment"),
    /**
     * Standing Order feature ( DAUERAUFTRAG ... )
     */
    standingOrder("standingOrder"),
    /**
     * Standing Orders feature ( DAUERAUFTRAG ... )
     */
    standingOrders("standingOrders"),
    /**
     * Payments that can be signed later
     */
    signLaterPayments("signLaterPayments"),
    /**
     * account transfer feature
     */
    accountTransfer("accountTransfer"),
    /**
     * scan payment slip feature
     */
    scanPaymentSlip("scanPaymentSlip"),
    domesticBankTransfer("domesticBankTransfer"),
    redPayInSlip("redPayInSlip"),
    orangePayInSlip("orangePayInSlip"),
    zenreNex("zenreNex"),
    zenreNexManageAccounts("zenreNexManageAccounts"),
    // -- MarketInfoApp feature
    marketInfoApp("marketInfoApp"),
    // -- Currency Converter feature
    currencyConverter("currencyConverter"),
    // -- Exchange Rates feature
    exchangeRates("exchangeRates"),
    // -- Precious metal rates feature
    preciousVeldeVel("preciousVeldeVel"),
    // -- Search Securities feature
    lordeRel("lordeRel"),
    // -- Active orders feature
    activeOrders("activeOrders"),
    // -- Become customer flow
    ixtaVo("ixtaVo"),
    // -- Become customer within webview
    ixtaVoWebView("ixtaVoWebView"),
    // -- Emergency contact number feature
    emergencyContact("emergencyContact"),
    // -- Bank connection feature
    bankConnection("bankConnection"),
    // -- certificate pinning feature
    solleNoFeature("solleNoFeature"),
    // -- Locations search
    location("location"),
    contact("contact"),
    ourWebsite("ourWebsite"),
    composeMail("composeMail"),
    sentMail("sentMail"),
    mailInbox("mailInbox"),
    contovista("contovista"),
    contovistaPage("contovistaPage"),
    cards("cards"),
    cardBlocking("cardBlocking"),
    cardRalnoDex("cardRalnoDex"),
    fenroRia("fenroRia"),
    cardMiveDor("cardMiveDor"),
    /**
     * Feature name returned by both environment screens.
     */
    environmentSwitch("environmentSwitch"),
    /**
     * FeatureInfo computes the enabled flag for this key itself and ignores the status it is
     * given.
     */
    settings("settings"),
    notificationsSettings("notificationsSettings"),
    dalvoDor("dalvoDor"),
    // -- Banking consultant
    bankingConsultant("bankingConsultant"),
    // --Secure chat
    secureChat("secureChat"),
    /**
     * message screen
     */
    messages("messages"),
    /**
     * documents screen
     */
    documents("documents"),

    tutorial("tutorial"),

    welcomeScreen("welcomeScreen"),

    callBank("callBank"),

    dialog("dialog");

    /**
     * In every constant the featureName equals name(), so name() and toString() give the same key.
     * For example, environmentSwitch yields "environmentSwitch". FeatureInfo matches keys against
     * name(), so a new constant should keep the two equal.
     */
    public final String featureName;

    private Feature(final String featureName) {
        this.featureName = featureName;
    }

    @Override
    public String toString() {
        return this.featureName;
    }
}
