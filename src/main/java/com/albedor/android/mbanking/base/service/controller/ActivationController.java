/*
 * Sends the account activation request. The constructor builds an HTTP stack from the
 * "http.activation" configuration, layering an ErrorStatusDecorator and then an XmlDecorator over
 * a URL-connection client. activate fills the "account_activation_request.mustache" template with
 * device values plus the contract number, password, activation code and public key. It then hands
 * everything to executePost with ActivationResponse as the model class.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;
import android.util.Base64;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.base.session.login.model.ActivationResponse;

import app.base.BaseApplication;
import app.http.decorator.ErrorStatusDecorator;
import app.http.decorator.XmlDecorator;
import app.network2.UrlConnectionHttpClient;
import concurrency.futures.CallbackDispatcher;

import java.security.PublicKey;
import java.util.Map;

public final class ActivationController extends AbstractRequestService {

    /**
     * Ends up holding the outermost XmlDecorator built by the constructor; activate passes it into
     * each request's params.
     */
    public HttpStack http = null;

    public ActivationController() {
        final HttpConfiguration activationConfig = HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig().getConfig("http.activation"));
        this.http = new UrlConnectionHttpClient(activationConfig, null, null);
        // Each cast relies on the preceding assignment, so the wrapping order must stay client,
        // then error status, then XML; reordering these lines makes the casts fail with a
        // ClassCastException.
        this.http = new ErrorStatusDecorator((UrlConnectionHttpClient) this.http);
        this.http = new XmlDecorator((ErrorStatusDecorator) this.http);
    }

    public CallbackDispatcher activate(
       final String contractNumber
       , final String password
       , final String activationCode
       , final PublicKey publicKey
       , final Activity activity) {


        final Map<String, MustacheReplacementValue> replacements = AbstractRequestService.createDeviceReplacements(activity);
        replacements.put("contractNumber", new MustacheReplacementStringValue(contractNumber));
        replacements.put("password", new MustacheReplacementStringValue(password));
        replacements.put("activationCode", new MustacheReplacementStringValue(activationCode));
        // Base64 with NO_WRAP puts the encoded key on one line without line breaks, so it fits
        // into the template as a single value.
        replacements.put("publicKey", new MustacheReplacementStringValue(Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP)));
        final String baseUrl = BaseApplication.getInstance().getResourceProvider().getActivationUrl();
        final PostRequestParams postRequestParams = new PostRequestParams();

        postRequestParams.setUrl(baseUrl);
        postRequestParams.setRequestTemplate("account_activation_request.mustache");
        postRequestParams.setReplacementMap(replacements);
        // No extra headers are set for this request.
        postRequestParams.setHeaderMap(null);
        postRequestParams.setHttp(this.http);
        postRequestParams.setContext(activity);
        postRequestParams.setModelClass(ActivationResponse.class);
        postRequestParams.setHandleExceptionElement(false);
        postRequestParams.setLogoutRequest(false);
        return executePost(postRequestParams);
    }

}
