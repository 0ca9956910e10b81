/*
 * Wraps another HttpStack and, once the delegate has finished a DELETE, GET, POST or PUT, parses
 * the returned bytes as JSON into a ResponseObject that is attached to the response. The charset
 * for decoding is read from the configuration once, at construction. Each request can opt out
 * through isDecodingDisabled, in which case the delegate's response passes through untouched.
 * Parse failures never propagate: the status code is still recorded and the body is left unset.
 */
package app.network2;

import android.app.Activity;
import android.content.Context;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.HttpOptions;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.json.JSONException;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.http.decorator.HttpDecorator;
import io.StreamUtils;

public final class JsonDecodingHttpClient extends HttpDecorator {

    /**
     * Charset name taken once from the configuration and used for every decoded body.
     */
    public final String charset;
    public JsonDecodingHttpClient(final HttpStack delegate, HttpConfiguration configuration) {
        super(delegate);
        this.charset = configuration.getCharset();
    }

    /**
     * Always builds and attaches a ResponseObject, even when there is no response data. The status
     * code is always copied, but the body only when the data is present and parses. The same
     * Response instance is modified and returned.
     */
    public static Response decodeResponse(final Response response, final String charset) {
        final ResponseObject responseObject = new ResponseObject();
        responseObject.statusCode = response.getStatusCode();

        if (response.getResponseData() != null) {
            final ByteArrayInputStream bais = new ByteArrayInputStream(response.getResponseData());

            try {
                final String jsonString = new String(StreamUtils.readBytes(bais), charset);
                // A top-level array is wrapped so that body is always an object: "[1,2]" becomes
                // {"data":[1,2]}. Only the first character is tested, so whitespace before "["
                // sends the text down the object branch.
                if (jsonString.startsWith("[")) {
                    final json.TypedJsonObject tmpObject = new json.TypedJsonObject();
                    tmpObject.put("data", new json.TypedJsonArray(jsonString));
                    responseObject.body = tmpObject;
                } else {
                    responseObject.body = new json.TypedJsonObject(jsonString);
                }
            } catch (final IOException e) {
                // an unreadable body leaves the body unset
            } catch (final JSONException e) {
            } catch (final RuntimeException e) {
                // Other runtime failures are reported when the context is an Activity, yet the
                // response is still returned with the body unset.
                final Context context = BaseApplication.getInstance().getApplicationContext();
                if (context instanceof Activity) {
                    ErrorHandler.handleRuntimeException((Activity) context, new RuntimeException(e), "Cannot deserialize JSON object");
                }
            }

        }

        // set response object
        response.setResponseObject(responseObject);

        return response;
    }

    /**
     * Returns true to skip decoding. Each of the four verb methods consults it after the delegate
     * call, so a skipped response carries no ResponseObject.
     */
    public final boolean isDecodingDisabled(final Request request) {
        final HttpOptions requestOptions = request.getRequestConfiguration();
        // Decoding stays on without a request configuration; it is off only when getExpectContinue() returns
        // false.
        return requestOptions != null && !requestOptions.getExpectContinue();
    }

    @Override
    public final Response delete(final Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        // The delegate runs first, and its exceptions propagate unchanged, so decoding only ever
        // sees a completed response.
        final Response response = super.delete(request);
        if (isDecodingDisabled(request)) {
            return response;
        }
        return decodeResponse(response, charset);
    }

    @Override
    public final Response get(final Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        // Follows the same order as delete: delegate first, then pass the response through or
        // decode it, depending on this request's options.
        final Response response = super.get(request);
        if (isDecodingDisabled(request)) {
            return response;
        }
        return decodeResponse(response, charset);
    }

    @Override
    public final Response post(final Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        // Follows the same pass-through-or-decode order as delete.
        final Response response = super.post(request);
        if (isDecodingDisabled(request)) {
            return response;
        }
        return decodeResponse(response, charset);
    }

    @Override
    public final Response put(final Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        // Follows the same pass-through-or-decode order as delete.
        final Response response = super.put(request);
        if (isDecodingDisabled(request)) {
            return response;
        }
        return decodeResponse(response, charset);
    }
}
