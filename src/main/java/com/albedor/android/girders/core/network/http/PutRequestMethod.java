/*
 * Adapts a wrapped HttpStack to the request-method abstraction for HTTP PUT. execute forwards the
 * request unchanged to the stack's put, and getName reports "PUT".
 */
package com.albedor.android.girders.core.network.http;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.IOException;

/**
 * Executes requests as HTTP PUT on the wrapped {@link HttpStack}.
 *
 */
public class PutRequestMethod extends HttpClientBase {

	public PutRequestMethod(HttpStack httpClientWrapper) {
		super(httpClientWrapper);
	}

	@Override
	public Response execute(final Request request)
			throws HttpCommunicationException, HttpTimeoutException,
			IOException {
        // The request, including any post data and content type, goes unchanged to the stack
        // obtained from getConfig. Any exception it throws propagates as is.
        return getConfig().put(request);
	}

	@Override
	public String getName() {
		return "PUT";
	}

}
