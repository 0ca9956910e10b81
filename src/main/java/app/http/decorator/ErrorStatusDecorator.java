package app.http.decorator;

import com.albedor.android.girders.core.network.http.HttpStatusCodeCategory;
import com.albedor.android.girders.core.network.http.exception.HttpErrorException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.HttpOptions;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.charset.Charset;

/**
 * The purpose of this decorator is to check the status of the response
 * and if an error is return, to discover the reason for this error and
 * wrap it into an HttpErrorException. The decorator is comprehended of
 * two stages: determining whether or not the request should be checked
 * for errors and if so identifying the exact reason.
 * <p>
 * The second stage is governed by the status code of the response.
 */
public class ErrorStatusDecorator extends ResponseProcessingDecorator {
    /**
     * The logger
     */
    public static final Logger logger = LoggerFactory.getLogger(ErrorStatusDecorator.class);

    /**
     * Instantiates a new decorator.
     *
     * @param decorated the decorated
     */
    public ErrorStatusDecorator(HttpStack decorated) {
        super(decorated);
    }

    /**
     * When shouldCheckStatus returns true, the response passes through untouched. Otherwise client
     * errors, server errors and codes of unknown category become an HttpErrorException carrying
     * the reason phrase and status code. Every other category is returned as is.
     */
    @Override
    public Response processResponse(Request request, Response response) {
        if (shouldCheckStatus(request)) {
            return response;
        } else {
            // The response must be non-null here, because its status code is read without a check.
            int statusCode = response.getStatusCode();
            HttpStatusCodeCategory category = HttpStatusCodeCategory.getStatusCodeCategory(statusCode);

            switch (category) {
                case CLIENT_ERROR:
                    // fall through
                case SERVER_ERROR:
                    // fall through
                case UNKNOWN:
                    // decode the response body
                    String responseStr = null;
                    byte[] bytes = response.getResponseData();
                    if (bytes != null) {
                        Charset cset = Charset.forName("UTF-8");
                        responseStr = new String(bytes, cset);
                    }

                    // A response with no body still reaches this throw.
                    throw new HttpErrorException(response.getStatusReasonPhrase(), statusCode);
                default:
                    return response;
            }
        }
    }

    /**
     * Gives true only when the request has a configuration and getRedirect() on it returns false. A request
     * without a configuration gives false.
     */
    public boolean shouldCheckStatus(Request request) {
        boolean result = false;

        HttpOptions config = request.getRequestConfiguration();
        if (config != null) {
            result = !config.getRedirect();
        }

        return result;
    }
}
