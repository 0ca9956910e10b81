/*
 * Base for stacks that wrap another HttpStack. Each verb and cleanUp forward to the delegate
 * unchanged, so a subclass overrides only the calls it alters and reaches the wrapped stack
 * through super or getDelegate(). Decorators can be nested, each delegate being the next stack
 * inward.
 */
package app.http.decorator;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.IOException;

public abstract class HttpDecorator implements HttpStack {
    public HttpStack delegate = null;

    /**
     * Instantiates a new http decorator.
     */
    public HttpDecorator(HttpStack delegate) {
        super();
        // A null delegate is refused here, so each forwarding call can use the field without
        // checking it.
        if (delegate == null) {
            throw new IllegalArgumentException("The decorated object must not be null");
        }
        this.delegate = delegate;
    }

    public HttpStack getDelegate() {
        return delegate;
    }

    @Override
    public void cleanUp() {
        delegate.cleanUp();
    }

    @Override
    public Response delete(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        return delegate.delete(request);
    }

    @Override
    public Response get(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        return delegate.get(request);
    }

    @Override
    public Response post(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        return delegate.post(request);
    }

    @Override
    public Response put(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        return delegate.put(request);
    }
}
