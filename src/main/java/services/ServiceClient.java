package services;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.base.service.controller.HttpServiceBase;

import java.security.KeyStore;

import app.base.BaseApplication;
import app.network2.JsonDecodingHttpClient;
import app.network2.UrlConnectionHttpClient;

/**
 * JSON service client of the logged-in user: its connections authenticate with the activation key
 * store, configured by the "http.private" section.
 */
public final class ServiceClient extends HttpServiceBase {

    private static final String CONFIG_NAME = "http.private";

    public ServiceClient(final KeyStore keyStore, final String keyStorePassword) {
        final HttpConfiguration config =
                HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig().getConfig(CONFIG_NAME));
        init(new JsonDecodingHttpClient(new UrlConnectionHttpClient(config, keyStore, keyStorePassword), config),
                CONFIG_NAME);
    }
}
