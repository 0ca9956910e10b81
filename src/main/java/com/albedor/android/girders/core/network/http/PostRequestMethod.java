package com.albedor.android.girders.core.network.http;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.IOException;

/**
 * Executes requests as HTTP POST on the wrapped {@link HttpStack}.
 *
 */
public class PostRequestMethod extends HttpClientBase {

    /**
     * Constructor
     * 
     * @param httpClientWrapper the stack to execute requests on
     */
    public PostRequestMethod(HttpStack httpClientWrapper) {
        super(httpClientWrapper);
    }

    @Override
    public Response execute(final Request request)
            throws HttpCommunicationException, HttpTimeoutException,
            IOException {
        return getConfig().post(request);
    }

    @Override
    public String getName() {
        return "POST";
    }

}
