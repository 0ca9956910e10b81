/*
 * Sends the logged-in user's service requests over an HTTP stack that each instance builds once,
 * from the "http.private" configuration and the given key store. Each public method collects
 * Mustache replacement values for one request template. It then hands the URL, template, values,
 * stack, activity and expected response class to the inherited request machinery, and gets back a
 * CallbackDispatcher for the asynchronous result. Logout instead fills PostRequestParams itself,
 * so that it can mark the request as a logout and switch off exception-element handling. The
 * constructor also replaces the process-wide default cookie handler.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;
import android.text.TextUtils;

import app.base.BaseApplication;
import app.network2.UrlConnectionHttpClient;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.base.session.login.model.CountersResponse;
import com.albedor.android.mbanking.base.session.login.model.LogoutResponse;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;
import com.albedor.android.mbanking.feature.mailbox.model.SendMailParams;
import com.albedor.android.mbanking.feature.mailbox.model.SendMailResponse;
import com.albedor.android.mbanking.feature.payments.model.SubmitPaymentResponse;
import com.albedor.android.mbanking.feature.payments.visieren.model.SightVisaResponse;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.util.TradingUtils.FidlegDocOption;

import concurrency.futures.CallbackDispatcher;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller responsible for authenticated services.
 */
public final class AuthenticatedController extends AbstractRequestService {

    /**
     * It is not final, but only the constructor sets it here, and every request method of this
     * class sends through it.
     */
    public HttpStack httpClient;
    /**
     * This is kept after construction; the same key store and password were also handed to the
     * plain client.
     */
    public final KeyStore keyStore;
    public final String keyStorePassword;

    /**
     * The stack is built once here, and the configuration read here is passed to
     * decorateHttpClient together with the plain client.
     */
    public AuthenticatedController( final KeyStore keyStore, final String keyStorePassword ) {
        this.keyStore = keyStore;
        this.keyStorePassword = keyStorePassword;

        // This is the plain http client, which is only responsible for performing http requests.
        final HttpConfiguration httpClientConfig = HttpConfiguration
            .fromConfig( BaseApplication.getInstance().getConfig().getConfig( "http.private" ) );
        // This client receives the key store and password, unlike the public client, which gets
        // nulls for both.
        final UrlConnectionHttpClient private1 =
            new UrlConnectionHttpClient( httpClientConfig, keyStore, keyStorePassword );
        // Decorate the plain client for the requests of this controller.
        httpClient = decorateHttpClient( private1, httpClientConfig );

        // Install a process-wide cookie handler that accepts all cookies.
        final CookieManager cm = new CookieManager( null, CookiePolicy.ACCEPT_ALL );
        // setDefault is global to the JVM, so each new controller replaces the previous
        // controller's cookie manager, and with it any cookies that manager had stored.
        CookieHandler.setDefault( cm );

    }

    /**
     * Getting the counters
     *
     * @param context activity
     * @param sign whether the e-bill counters are requested
     * @return callback
     */
    public final CallbackDispatcher fetchCounters(final Activity context, final boolean sign) {
        final HashMap<String, MustacheReplacementValue> replacementMap = new HashMap<>();
        // The three e-bill counters follow sign, rendered as "true" or "false"; with sign set to
        // false, the template receives "false" for each of them.
        replacementMap.put("countOpenZenrenex", new MustacheReplacementStringValue(String.valueOf(sign)));
        replacementMap.put("countUnreadZenrenex", new MustacheReplacementStringValue(String.valueOf(sign)));
        replacementMap.put("countDueZenrenex", new MustacheReplacementStringValue(String.valueOf(sign)));
        // Unread mails, and the sign-later count below, are always requested whatever sign is.
        replacementMap.put("countUnreadMails", new MustacheReplacementStringValue(String.valueOf(true)));
        // The boolean "enabled" of the "visieren" config node decides both visa counters, so
        // either both are requested or neither is.
        final boolean visaEnabled = BaseApplication.getInstance().getConfig().getConfig("visieren").getBoolean("enabled");
        // Sign counters
        replacementMap.put("countPaymentsVisa", new MustacheReplacementStringValue(String.valueOf(visaEnabled)));
        replacementMap.put("countStandingOrdersVisa", new MustacheReplacementStringValue(String.valueOf(visaEnabled)));
        replacementMap.put("countSignLater", new MustacheReplacementStringValue(String.valueOf(true)));
        
        return postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getCountersUrl(), "get_counters_request.mustache",
                replacementMap, httpClient, context, CountersResponse.class);
    }

    
    /**
     * Performs a mail replay mail request .
     * @param params request params
     * @return callback
     */
    public final CallbackDispatcher sendMail(SendMailParams params) {
        // There is no null check, so params must be non-null; its context is the activity passed
        // on with the request.
        HashMap<String, MustacheReplacementValue> replacementMap = new HashMap<>();
        replacementMap.put("mailId", new MustacheReplacementStringValue(params.getMailId()));
        replacementMap.put("mailIdRef", new MustacheReplacementStringValue(params.getMailIdRef()));
        replacementMap.put("subject", new MustacheReplacementStringValue(params.getSubject()));
        replacementMap.put("content", new MustacheReplacementStringValue(params.getContent()));
        replacementMap.put("contactIdFrom", new MustacheReplacementStringValue(params.getContactIdFrom()));
        replacementMap.put("contactNameFrom", new MustacheReplacementStringValue(params.getContactNameFrom()));
        replacementMap.put("contactIdTo", new MustacheReplacementStringValue(params.getContactIdTo()));
        replacementMap.put("contactNameTo", new MustacheReplacementStringValue(params.getContactNameTo()));

        return postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getSendMailUrl(),
                "send_mail_request.mustache", replacementMap, httpClient, params.getContext(), SendMailResponse.class);
    }
        
    /**
     * Executes get_default_stock_order_request.mustache request
     *
     * @param isin isin.
     * @param valorId valor id.
     * @param activity current activity.
     * @param buy {@code true} for buy, {@code false} for sell.
     * @param fidlegDocOptionPresents is fidlegDocOption present in transactionDetails
     * @param fidlegDocOption fidlegDocOption
     * @return callback
     */
    public final CallbackDispatcher fetchDefaultStockOrder( final String isin, final String valorId,
            final Activity activity, final boolean buy, final boolean fidlegDocOptionPresents, FidlegDocOption fidlegDocOption) {

        final String url = BaseApplication.getInstance().getResourceProvider().getDefaultStockOrderUrl();
        final HashMap<String, MustacheReplacementValue> replacementMap = new HashMap<>();
        // The isin goes through MustacheUtils.put, while valorId below is wrapped directly, so
        // only the isin passes through that helper's handling.
        MustacheUtils.put(isin, replacementMap, "isin");
        if (buy) {
            replacementMap.put("orderDirection", new MustacheReplacementStringValue("BUY"));
        } else {
            replacementMap.put("orderDirection", new MustacheReplacementStringValue("SELL"));
        }
        replacementMap.put("valorId", new MustacheReplacementStringValue(valorId));
        if(fidlegDocOptionPresents){
            // fidlegDocOption must be non-null whenever fidlegDocOptionPresents is true, because
            // toString is called on it; when the flag is false, the key is absent from the map.
            replacementMap.put("fidlegDocOption", new MustacheReplacementStringValue(fidlegDocOption.toString()));
        }

        return postTemplateRequest(url, "get_default_stock_order_request.mustache", replacementMap, httpClient,
                activity, DefaultStockOrderResponse.class);
    }

    /**
     * Fetches the overview information.
     *
     * @param context
     *            activity
     * @return callback
     */
    public final CallbackDispatcher fetchOverview( final Activity context ) {
        final HashMap<String, MustacheReplacementValue> replacementMap = new HashMap<>();
        // No caller input reaches this template, and entryNumber is fixed at one.
        replacementMap.put( "entryNumber", new MustacheReplacementStringValue( "1" ) );
        return postTemplateRequest( BaseApplication.getInstance().getResourceProvider().getOverview30Url(), "get_overview30_request.mustache",
            replacementMap, httpClient, context, OverviewResponse.class );
    }

    /**
     * Logs out.
     *
     * @param context
     *            activity
     * @return callback
     */
    public final CallbackDispatcher logout( final Activity context ) {
        // Create replacement map containing all the common replacements.
        final HashMap<String, MustacheReplacementValue> replacementMap = createDeviceReplacements( context );

        final String url = BaseApplication.getInstance().getResourceProvider().getLogoutUrl();
        final PostRequestParams params = new PostRequestParams();
        params.setUrl( url );
        params.setRequestTemplate( "logout_request.mustache" );
        params.setReplacementMap( replacementMap );
        // The null header map is passed on as it is; RequestCallable later hands it to
        // mapMustacheReplacementValueToString.
        params.setHeaderMap( null );
        params.setHttp( httpClient );
        params.setContext( context );
        params.setModelClass( LogoutResponse.class );
        // ResponseCallback.onSuccess returns at once for requests flagged as logout, so no offline
        // or exception-element checks run on the logout reply.
        params.setHandleExceptionElement( false );
        params.setLogoutRequest( true );
        // The method is set explicitly. A null method would also be sent as POST by
        // RequestCallable, but only the named "POST" case turns an unparsed reply into its raw
        // text.
        params.setRequestMethod( "POST" );
        return executePost( params );
    }

    /**
     * Executes visa submit payment
     *
     * @return CallbackDispatcher
     */
    public final CallbackDispatcher submitVisaPayment(String orderId, String paymentId, String standingOrderId, Activity activity) {

        String url = BaseApplication.getInstance().getResourceProvider().getSubmitVisaUrl();
        HashMap<String, MustacheReplacementValue> replacementMap = new HashMap<>();
        // The paymentId is always put, even when it is null or blank, while the other two ids are
        // added only when they contain non-whitespace text.
        replacementMap.put("paymentId", new MustacheReplacementStringValue(paymentId));
        if (StringUtils.isNotBlank(orderId)) {
            MustacheUtils.put(orderId, replacementMap, "orderId");
        }
        if (StringUtils.isNotBlank(standingOrderId)) {
            MustacheUtils.put(standingOrderId, replacementMap, "standingOrderId");
        }

        return postTemplateRequest(url, "submit_visa_request.mustache", replacementMap, httpClient, activity,
                SightVisaResponse.class);
    }

    /**
     * Executes submit payment
     *
     * @return CallbackDispatcher
     */
    public final CallbackDispatcher submitPayment(
        HashMap<String, MustacheReplacementValue> replacementMap, Activity activity, String paymentId, String contractIban
    ) {

        String url = BaseApplication.getInstance().getResourceProvider().getSubmitPaymentUrl();

        // TextUtils.isEmpty rejects only null and "", so a whitespace-only id is still added,
        // unlike the isNotBlank checks in submitVisaPayment.
        if (!TextUtils.isEmpty(paymentId)) {
            // The caller's map is modified in place, and the names cross over: paymentId goes
            // under the key "orderId" and contractIban under "paymentId".
            MustacheUtils.put(paymentId, replacementMap, "orderId");
        }

        if (!TextUtils.isEmpty(contractIban)) {
            MustacheUtils.put(contractIban, replacementMap, "paymentId");
        }

        return postTemplateRequest(url, "submit_payment_request.mustache", replacementMap, httpClient, activity,
                SubmitPaymentResponse.class);
    }
}
