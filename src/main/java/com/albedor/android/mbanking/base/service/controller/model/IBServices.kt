/*
 * Sends requests for an elastic-search backend: authentication, index state, payment indexing and
 * payment search. The init block reads the HTTP configuration under IB_CONF and registers a
 * JSON-decoding client, wrapped around a URL-connection client, with HttpServiceBase. Most POST
 * calls get their parameters from createRequest and are sent through sendEmptyJsonRequest.
 * searchPayments builds its own POST instead. getIndexState goes through the GET path, where the
 * callback is attached to a future.
 */
package com.albedor.android.mbanking.base.service.controller.model

import android.app.Activity
import app.base.BaseApplication
import app.network.request.PostRequestFactory
import app.network.request.RequestHeadersConfigurer
import app.network.request.RequestParamsConfigurer
import app.network2.JsonDecodingHttpClient
import app.network2.ResponseObject
import app.network2.UrlConnectionHttpClient
import com.albedor.android.girders.core.network.http.HttpConfiguration
import com.albedor.android.girders.core.network.http.HttpStack
import com.albedor.android.mbanking.base.model.EmptyClass
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.base.service.controller.HttpServiceBase
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue
import com.albedor.android.mbanking.base.service.model.PostRequestParams
import java.security.KeyStore

open class IBServices(
    store: KeyStore?,
    url: String?
) : HttpServiceBase() {

    init {
        // The !! throws a NullPointerException if the application config is missing. The same
        // configuration object is passed to both the inner and the decoding client.
        val config =
            HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig()!!.getConfig(IB_CONF))
        init(
            JsonDecodingHttpClient(UrlConnectionHttpClient(config, store, url), config),
            IB_CONF
        )
    }

    /**
     * Builds a UTF-8 POST for the given URL using the current http client and headersMap. It
     * expects a ResponseObject with a JSON content type and turns off exception-element handling.
     */
    private fun createRequest(url: String, caller: Activity): PostRequestParams {
        val http = http
        val headerMap: Map<String, MustacheReplacementValue> = headersMap
        val postParams = PostRequestFactory.buildPostRequest(caller, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, ResponseObject::class.java, "POST", "application/json")
        RequestHeadersConfigurer.configure(postParams, headerMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        return postParams
    }


    /**
     * Posts to the authentication URL from the resource provider with an empty JSON body.
     */
    open fun authenticate(caller: Activity, responseCallback: BaseResponseCallback) {
        sendEmptyJsonRequest(
            createRequest(
                BaseApplication.getInstance().resourceProvider.getElasticSearchAuthenticationUrl(),
                caller
            ), responseCallback
        )
    }


    open fun getIndexState(caller: Activity, responseCallback: BaseResponseCallback) {
        // Any is used as the type argument, so no specific response type is fixed here.
        getRequestAsync<Any>(caller, BaseApplication.getInstance().resourceProvider.getElasticSearchIndexStateUrl(), http, responseCallback)
    }

    open fun <T> getRequestAsync(
        act: Activity,
        urlFormat: String,
        client: HttpStack,
        callback: BaseResponseCallback
    ) {
        // The request is prepared as a future first. The callback is then attached to that future,
        // so the call returns without waiting for the response.
        val responseFuture = prepareHttpGetFutureWithGlobalDispatcherJson(act, urlFormat, client)

        responseFuture.addCallback(callback)
    }


    /**
     * Same flow as authenticate, but it targets the URL for indexing payments.
     */
    open fun indexPayments(caller: Activity, responseCallback: BaseResponseCallback) {
        sendEmptyJsonRequest(
            createRequest(
                BaseApplication.getInstance().resourceProvider.getElasticSearchIndexPaymentsUrl(),
                caller
            ), responseCallback
        )
    }

    open fun searchPayments(
        caller: Activity,
        userQuery: String,
        responseCallback: BaseResponseCallback
    ) {

        // The resource provider builds the search URL from the raw user query.
        val searchUrl = BaseApplication.getInstance().resourceProvider.getElasticSearchAccountsUrl(userQuery)

        val http = http
        val headerMap: Map<String, MustacheReplacementValue> = headersMap
        val postParams = PostRequestFactory.buildPostRequest(caller, "context", http, searchUrl, "UTF-8")

        // No response class: the result is delivered as an EmptyClass
        RequestParamsConfigurer.configure(postParams, null, null, "POST", "application/json")
        RequestHeadersConfigurer.configure(postParams, headerMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, EmptyClass())
    }
    companion object {
        /**
         * This key selects the HTTP configuration section and is also the name passed to init.
         */
        private const val IB_CONF = "http.elasticSearch"

    }


}
