/*
 * Builds the HTTP stack used for requests made before login: a plain client configured from
 * "http.public", with no key store, wrapped in three decorators.
 */
package com.albedor.android.mbanking.base.service.controller;

import app.base.BaseApplication;
import app.http.decorator.ErrorStatusDecorator;
import app.http.decorator.XmlDecorator;
import app.network2.UrlConnectionHttpClient;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.HttpStack;

/**
 * Controller which is responsible for services before session login
 */
public final class PublicController extends AbstractRequestService {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = PublicController.class.toString();

    public HttpStack httpClient = null;

    public PublicController() {
        // This is the plain http client, which is only responsible for performing http requests.
        final HttpConfiguration httpClientConfig = HttpConfiguration
                .fromConfig(BaseApplication.getInstance().getConfig().getConfig("http.public"));
        final HttpStack plainHttpClient = new UrlConnectionHttpClient(httpClientConfig, null, null);
        httpClient = new ErrorStatusDecorator(plainHttpClient);
        // The cast relies on the line above having just assigned an ErrorStatusDecorator, so
        // reordering these lines would throw ClassCastException. XmlDecorator ends up outermost
        // and ErrorStatusDecorator innermost around the plain client.
        httpClient = new OfflineResourceHttp((ErrorStatusDecorator) httpClient, httpClientConfig);
        httpClient = new XmlDecorator(httpClient);
    }
}
