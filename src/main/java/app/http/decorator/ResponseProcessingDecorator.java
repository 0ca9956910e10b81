package app.http.decorator;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.IOException;

/**
 * The ResponseProcessingDecorator is a base class that could be used for
 * all decorators that do processing of the response coming from http requests.
 * The only method required to implement is the processResponse one.
 */
public abstract class ResponseProcessingDecorator extends HttpDecorator {

    /**
     * Instantiates a new http decorator.
     *
     * @param decorated the decorated
     */
    public ResponseProcessingDecorator(HttpStack decorated) {
        super(decorated);
    }

    /**
     * @return Response with data after possible create process (for ex. executing
     * something on the data)(should always return at least its second parameter)
     */
    public abstract Response processResponse(Request request, Response payload);

    /**
     * Each call first runs the rest of the chain through super, then hands the result to
     * processResponse. Whatever processResponse returns or throws is what the caller sees, for all
     * four methods alike.
     */
    @Override
    public Response delete(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response oldResponse = super.delete(request);

        return processResponse(request, oldResponse);
    }

    @Override
    public Response get(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response oldResponse = super.get(request);

        return processResponse(request, oldResponse);
    }

    @Override
    public Response post(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response oldResponse = super.post(request);

        return processResponse(request, oldResponse);
    }

    @Override
    public Response put(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response oldResponse = super.put(request);

        return processResponse(request, oldResponse);
    }
}
