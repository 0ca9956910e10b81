package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.mbanking.base.exception_handling.model.MBankingException;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.NonCriticalResponse;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.samskivert.mustache.Template;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.common2.AlertDialogs;
import app.errors.ErrorHandler;
import ioutil.IoUtils;
import app.http.decorator.AssetDecorator;
import app.http.decorator.CacheDecorator;
import app.http.decorator.ErrorStatusDecorator;
import app.http.decorator.JsonDecorator;
import app.http.decorator.XmlDecorator;
import app.resources.StringIds2;
import app.assets.AssetLoader;
import concurrency.futures.CallbackDispatcher;
import concurrency.futures.TaskHandle;
import veltatra.OfflineResourceHttpClient;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public abstract class AbstractRequestService extends TemplateRequestBase {

    /**
     * Wraps the client in one decorator per enabled feature, each around the previous result. The
     * last wrap is the outermost, so a request passes caching first, then JSON, XML, offline,
     * asset loading and error status before reaching the base client. Reordering these steps
     * changes which layer sees raw or parsed responses.
     */
    public static HttpStack decorateHttpClient(HttpStack http, HttpConfiguration configuration) {
        if (configuration.isErrorHandlingEnabled()) {
            http = new ErrorStatusDecorator(http);
        }

        if (configuration.isAssetLoadingEnabled()) {
            http = new AssetDecorator(http, new AssetLoader());
        }

        if (configuration.isOfflineModeEnabled()) {
            http = new OfflineResourceHttpClient(http, configuration);
        }

        if (configuration.isXmlParsingEnabled()) {
            http = new XmlDecorator(http);
        }

        if (configuration.isJsonParsingEnabled()) {
            http = new JsonDecorator(http, configuration);
        }
        if (configuration.isCachingEnabled()) {
            http = new CacheDecorator(http, configuration);
        }
        return http;
    }

    /**
     * Creates the replacements for the following variables:
     * <ul>
     * <li><strong>appName</strong></li>
     * <li><strong>appVersion</strong></li>
     * <li><strong>deviceBrand</strong></li>
     * <li><strong>deviceId</strong></li>
     * <li><strong>deviceType</strong></li>
     * <li><strong>osName</strong></li>
     * <li><strong>osVersion</strong></li>
     * <li><strong>securityLevel</strong></li>
     * </ul>
     *
     * @param context needed to get some of the values from the system
     * @return a Map containing all replacements which will be used to replace the Strings in the current Templates.
     */
    public static HashMap createDeviceReplacements(final Activity context) {
        // Keys are the variable names used in the request templates; every value is a string
        // replacement.
        final HashMap replacementMap = new HashMap();
        final BaseApplication application = BaseApplication.getInstance();
        replacementMap.put("appName", new MustacheReplacementStringValue(application.getAppName()));
        replacementMap.put("appVersion", new MustacheReplacementStringValue(application.getVersionName()));
        replacementMap.put("deviceBrand", new MustacheReplacementStringValue(StringUtils.capitalize(Build.MANUFACTURER)));
        // ANDROID_ID is read from the device's secure settings through the activity's content
        // resolver.
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        replacementMap.put("deviceId", new MustacheReplacementStringValue(androidId));
        replacementMap.put("deviceType", new MustacheReplacementStringValue(Build.MODEL));
        replacementMap.put("osName", new MustacheReplacementStringValue("Android"));
        replacementMap.put("osVersion", new MustacheReplacementStringValue(Build.VERSION.RELEASE));
        // A preference that was never written counts as not confirmed.
        boolean rootConfirmed = context.getSharedPreferences("root_preferences", Context.MODE_PRIVATE)
                .getBoolean("root_confirmed", false);
        // 0 = false, 1=true
        String rootConfirmedStr = "0";
        if (rootConfirmed) {
            rootConfirmedStr = "1";
        }
        // Sent as "1" only when root_confirmed is true, otherwise as "0".
        replacementMap.put("securityLevel", new MustacheReplacementStringValue(rootConfirmedStr));
        return replacementMap;

    }

    /**
     * Handles an Exception Element as response occurred on a request, which needs to be examined.
     * The more detailed behavior is specified for Exceptions with the codes 0010 and 0007.
     * For all other exception elements the default behavior applies.
     *
     * @param exceptionElement  which was a response on a request
     * @param context           with which the Element should be handled. needed to invoke a Listener after an alertDialog has been closed.
     * @param sessionLogoutSent information about whether or not a logout request has already been sent.
     */
    public static void handleExceptionElement(ExceptionElement exceptionElement, Activity context,
                                              boolean sessionLogoutSent) {

        // Id "0010" deactivates the app locally only when no logout has been sent yet and the
        // deactivateAccountEnabled preference is true. In every other case the server message is
        // shown and the session is logged out after the dialog closes.
        if ("0010".equals(exceptionElement.getId())) {
            boolean accountActivated = PreferenceAccessor.getPreferenceBoolean("deactivateAccountEnabled");
            //only if the logout has not been sent yet, deactivate the app
            if (sessionLogoutSent || !accountActivated) {
                AlertDialogs.showMessageWithCallback(context, exceptionElement.getMessage(),
                        new SessionLogoutRunnable(context));
            } else {
                try {
                    BaseApplication.getInstance().getLoginManager().deactivateLocally(context);
                    AlertDialogs.showMessageWithCallback(context, context.getString(StringIds2.app_deactivated),
                            new ActivityLogoutRunnable(context));
                } catch (ObjectStorageException e) {
                    // If the deactivation cannot be stored, no dialog is shown and the failure
                    // goes to the error handler.
                    ErrorHandler.handleRuntimeException(
                            context
                            , new RuntimeException(e), "");
                }
            }
        } else if ("0007".equals(exceptionElement.getId())) {
            // Id "0007" always ends the session after the message, whatever sessionLogoutSent
            // says.
            AlertDialogs.showMessageWithCallback(context, exceptionElement.getMessage(),
                    new SessionLogoutRunnable(context));
        } else {
            // Any other id is reported as an MBankingException, e.g. "Server responded with
            // unexpected id: [0001] and message: [text]".
            final String message = "Server responded with unexpected id: [" + exceptionElement.getId()
                    + "] and message: [" + exceptionElement.getMessage() + "]";
            ErrorHandler.handleMBankingException(new MBankingException(message, context));
        }
    }

    /**
     * Renders a static Template or value. <br/>
     * The replacement values are mapped to Strings before the template is rendered.
     *
     * @param templateName       the name of the template which will be rendered.
     * @param replacementMapping which is a map with key value pairs corresponding to the key and value in the template.
     * @return the whole template string which was provided with the replacements of the key-value pairs.
     */
    public final String renderTemplate(String templateName, Map replacementMapping) {
        // A null or empty name yields a null body instead of an exception.
        if (TextUtils.isEmpty(templateName)) {
            //we don't have a template, no processing needed
            return null;
        }
        // Compiled templates are cached by name, so an asset is read and compiled only on a cache
        // miss.
        Template parsedTemplate = TemplateRequestBase.TEMPLATE_CACHE.getIfPresent(templateName);
        if (parsedTemplate == null) {
            InputStreamReader reader = null;
            InputStream in = null;
            try {
                final BaseApplication application = BaseApplication.getInstance();
                final AssetManager assets = application.getAssets();
                // Templates live under this asset folder, and the asset path must match the folder
                // spelling exactly.
                final String assetName = "requestTempates/" + templateName;
                in = assets.open(assetName);
            } catch (IOException e) {
                // Reported where the context is an Activity; the request gets no body.
                final Context context = BaseApplication.getInstance().getApplicationContext();
                if (context instanceof Activity) {
                    ErrorHandler.handleRuntimeException((Activity) context, new RuntimeException(e), "");
                }
                return null;
            }
            reader = new InputStreamReader(in, Charset.forName("UTF-8"));
            //template will be cached in this method, too
            parsedTemplate = TemplateRequestBase.TEMPLATE_COMPILER.compile(reader);
            TemplateRequestBase.TEMPLATE_CACHE.put(templateName, parsedTemplate);
            // Both streams are closed only after compilation has consumed the reader.
            IoUtils.closeReader(reader);
            IoUtils.closeInput(in);

        }
        // Replacement values are turned into strings before rendering.
        return parsedTemplate.execute(mapMustacheReplacementValueToString(replacementMapping));
    }


    /**
     * Executes a request to a certain URL.
     *
     * @param activity    the host of the view which does the request and will be the context for error handling
     * @param url         the target of the request
     * @param http,       The Http client to be used for the request. This client might be decorated with features like caching or response parsing
     * @param returnClass the Class of which the response should be parsed.
     * @return a CallbackDispatcher which is used to handle how the http response will be used eventually.
     */
    public final CallbackDispatcher dispatchRequest(final Activity activity, final String url, final HttpStack http, final Class returnClass) {

        TaskHandle dispatcher = null;
        try {
            // The request runs on the application's shared dispatcher, not on the calling thread.
            dispatcher = BaseApplication.getInstance()
                    .getTaskRunner().submit(
                            new PlainRequestCallable(this, url, returnClass, http));
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(activity, e, "Exception occurred while preparing the global Dispatcher.");
        }

        // EmptyResponseHandler is attached before the caller can add its own callbacks.
        return dispatcher.addCallback(new EmptyResponseHandler(activity));
    }


    /**
     * Executes a POST request to a certain URL with a certain request Template.
     *
     * @param postRequestParams the parameters describing the request
     * @return a CallbackDispatcher which is used to handle how the http response will be used eventually.
     */
    public final CallbackDispatcher executePost(final PostRequestParams postRequestParams) {

        // Headers are merged into a fresh map with the common headers first and the caller's after
        // them. A caller value therefore replaces a common one with the same key. A null caller
        // map is allowed.
        final Map<String, MustacheReplacementValue> headerMap =
                postRequestParams.getHeaderMap();
        final HashMap<String, MustacheReplacementValue> mergedHeaderMap =
                new HashMap<String, MustacheReplacementValue>();

        if (postRequestParams.isPutCommonHeaders()) {
            putCommonHeaders(mergedHeaderMap);
        }
        if (headerMap != null) {
            mergedHeaderMap.putAll(headerMap);
        }
        postRequestParams.setHeaderMap(mergedHeaderMap);

        // Replacements follow the same rule: common ones go in first, and caller entries override
        // them on equal keys.
        final HashMap<String, MustacheReplacementValue> mergedReplacements = new HashMap<String, MustacheReplacementValue>();
        putCommonTemplateReplacements(mergedReplacements);
        final Map<String, MustacheReplacementValue> replacements =
                postRequestParams.getReplacementMap();
        if (replacements != null) {
            mergedReplacements.putAll(replacements);
        }
        // The params object now holds the merged maps, and the caller's original maps are left
        // unchanged.
        postRequestParams.setReplacementMap(mergedReplacements);
        // The body is rendered here on the calling thread. The same string goes to both the
        // request and its response callback.
        final String requestBody = renderTemplate(postRequestParams.getRequestTemplate(),
                postRequestParams.getReplacementMap());
        TaskHandle dispatcher = null;
        try {
            dispatcher = BaseApplication.getInstance()
                    .getTaskRunner().submit(
                            new RequestCallable(this, postRequestParams, requestBody));
        } catch (RuntimeException e) {
            ErrorHandler.handleRuntimeException(postRequestParams.getContext(), e,
                    "Exception occurred while preparing the global Dispatcher.");
        }

        return dispatcher.addCallback(new ResponseCallback(this, postRequestParams, requestBody));
    }

    /**
     * Posts a template request to the given URL.
     *
     * @param url                the target of the request
     * @param templateFileName   the name of the request template
     * @param templateParameters the replacements for the template
     * @param http               the Http client to be used for the request
     * @param context            the context for error handling
     * @param returnClass        the Class of which the response should be parsed
     * @return a CallbackDispatcher which is used to handle how the http response will be used eventually.
     */
    public final CallbackDispatcher postTemplateRequest(final String url, final String templateFileName,
                                                        final HashMap templateParameters, final HttpStack http, Activity context, Class returnClass) {

        PostRequestParams postRequestParams = new PostRequestParams();
        postRequestParams.setUrl(url);
        postRequestParams.setRequestTemplate(templateFileName);
        postRequestParams.setReplacementMap(templateParameters);
        // No extra headers are set, so executePost adds only the common headers, and only if the
        // params ask for them.
        postRequestParams.setHeaderMap(null);
        postRequestParams.setHttp(http);
        postRequestParams.setContext(context);
        postRequestParams.setModelClass(returnClass);
        // make sure we do handle exceptions
        postRequestParams.setHandleExceptionElement(true);
        // make sure we do not treat this as a logout request
        postRequestParams.setLogoutRequest(false);
        // perform the request via a POST request
        postRequestParams.setRequestMethod("POST");
        return executePost(postRequestParams);
    }

    /**
     * Failures of logout requests are dropped without any message. Otherwise a timeout shows a
     * dialog and an expired certificate deactivates the app. Anything else is reported unless the
     * expected model is a NonCriticalResponse.
     */
    public void handleRequestFailure(Throwable exception, PostRequestParams postRequestParams) {
        Activity context = postRequestParams.getContext();
        if (!postRequestParams.isLogoutRequest()) {
            if (exception instanceof HttpTimeoutException) {
                // This exception only carries the context for the dialog; it is neither thrown nor
                // logged here.
                final MBankingException exceptionHTTPTimeout = new MBankingException("No responce recieved " +
                        "within the configured time (20s default).", postRequestParams.getContext());
                AlertDialogs.showMessage(exceptionHTTPTimeout.getContext(),
                        exceptionHTTPTimeout.getContext().getString(StringIds2.request_timeout));
            } else if (exception instanceof SSLException && StringUtils.containsIgnoreCase(ExceptionUtils.getStackTrace(exception), "CERTIFICATE_EXPIRED")) {
                //the certificate has expired: deactivate the app locally and inform the user
                try {
                    BaseApplication.getInstance().getLoginManager().deactivateLocally(context);
                    AlertDialogs.showMessageWithCallback(context, context.getString(StringIds2.app_deactivated),
                            new LogoutRunnable(context));
                } catch (ObjectStorageException e) {
                    ErrorHandler.handleRuntimeException(
                            context
                            , new RuntimeException(e), "");
                }
            } else {
                // Requests that expect a NonCriticalResponse subtype fail silently here.
                if (!NonCriticalResponse.class.isAssignableFrom(postRequestParams.getModelClass())) {
                    ErrorHandler.handleThrowable("Exception occurred while posting the request.",
                            postRequestParams.getContext(), exception);
                }
            }
        }
    }

}
