/*
 * Parses the wrapped stack's response bodies as JSON. Each verb first gets the response from the
 * delegate and then asks shouldDeserialize. A true result returns the response as it is. A false
 * result decodes the body with the charset taken from the configuration at construction and
 * attaches a TypedJsonObject as the response object.
 */
package app.http.decorator;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.HttpOptions;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.girders.core.serialization.json.JsonSerializationException;

import io.StreamUtils;
import json.TypedJsonObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.json.JSONException;

public class JsonDecorator extends HttpDecorator {

    public static final Logger logger = LoggerFactory.getLogger(JsonDecorator.class);

    public final String charset;

    public JsonDecorator(HttpStack decorated, HttpConfiguration config) {
        super(decorated);
        // The charset is read once here, so later changes to the configuration do not affect this
        // decorator.
        charset = config.getCharset();
    }

    @Override
    public Response delete(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response r = super.delete(request);
        // Parsing runs when shouldDeserialize is false, that is, for a request with no
        // configuration or one whose getExpectContinue() is true.
        if (shouldDeserialize(request)) {
            return r;
        } else {
            return deserializeJson(r, charset);
        }
    }

    /**
     * Fills and returns the same response instance. A null body fails at once with no text
     * attached. Any decoding or parsing failure, including an unknown charset name raised as an
     * IOException, is rethrown as JsonSerializationException carrying the decoded text, which
     * stays null when decoding itself failed.
     */
    public static Response deserializeJson(Response response, String charset) {
        String json = null;
        if (response.getResponseData() == null)
            throw new JsonSerializationException("The original object was null", null);
        else {
            ByteArrayInputStream bais = new ByteArrayInputStream(response.getResponseData());
            try {
                json = new String(StreamUtils.readBytes(bais), charset);
                response.setResponseObject(new TypedJsonObject(json));
                return response;
            } catch (RuntimeException | IOException | JSONException e) {

                throw new JsonSerializationException(e, json);
            }
        }
    }

    public boolean shouldDeserialize(Request request) {
        boolean result = false;

        HttpOptions config = request.getRequestConfiguration();
        if (config != null) {
            result = !config.getExpectContinue();
        }

        return result;
    }

    @Override
    public Response get(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response r = super.get(request);
        if (shouldDeserialize(request)) {
            return r;
        } else {
            return deserializeJson(r,charset);
        }
    }

    @Override
    public Response post(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response r = super.post(request);
        if (shouldDeserialize(request)) {
            return r;
        } else {
            return deserializeJson(r,charset);
        }
    }

    @Override
    public Response put(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response r = super.put(request);
        if (shouldDeserialize(request)) {
            return r;
        } else {
            return deserializeJson(r,charset);
        }
    }
}
