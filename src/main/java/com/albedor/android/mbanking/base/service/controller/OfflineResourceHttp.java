package com.albedor.android.mbanking.base.service.controller;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import app.assets.AssetLoader;
import io.StreamUtils;
import app.http.decorator.ErrorStatusDecorator;
import veltatra.OfflineResourceHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class OfflineResourceHttp extends OfflineResourceHttpClient {

    /**
     * Initializes class members.
     *
     * @param wrappedHttpStack HTTP stack that should be wrapped
     * @param config           HTTP configuration
     */
    public OfflineResourceHttp(ErrorStatusDecorator wrappedHttpStack, HttpConfiguration config) {
        super(wrappedHttpStack, config);
    }

    @Override
    public Response get(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        if (request.getUri().getScheme().equalsIgnoreCase("assets")) {
            Response response = new Response();
            AssetLoader web = new AssetLoader();
            String tempPath = "offline-resources" + request.getUri().getPath();
            // The stream is closed in the finally block even if reading fails; a failure then
            // propagates to the caller rather than producing an error response.
            InputStream is = web.open(tempPath);
            try {
                response.setStatusCode(HttpURLConnection.HTTP_OK);
                response.setResponseData(StreamUtils.readBytes(is));
            } finally {
                is.close();
            }
            return response;
        } else {
            // Requests without the "assets" scheme reach the parent class unchanged.
            return super.get(request);
        }
    }
}
