/*
 * Caches the wrapped stack's responses, keyed by each request's cache identifier, and holds a lock
 * per identifier so concurrent requests for the same key run one at a time. A request enters
 * through execute. If shouldBypassCache is true, it goes straight to the delegate. Otherwise the
 * lock is taken, fetchOrCache returns the cached response or calls the delegate and stores a 200
 * result, and the lock is released. All four verbs take this path with the same kind of key.
 * cleanUp empties the cache after the delegate has cleaned up.
 */
package app.http.decorator;

import com.google.common.cache.Cache;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.HttpClientBase;
import com.albedor.android.girders.core.network.http.DeleteRequestMethod;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.GetRequestMethod;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.PostRequestMethod;
import com.albedor.android.girders.core.network.http.PutRequestMethod;
import com.albedor.android.girders.core.network.http.HttpOptions;
import com.albedor.android.girders.core.network.http.model.HttpModelUtil;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import app.cache.tiered.CacheUtil;
import app.cache.tiered.CacheView;
import app.cache.tiered.TieredCacheFactory;

import java.io.IOException;
import java.net.HttpURLConnection;

public class CacheDecorator extends HttpDecorator {

    public Cache cache;
    public RequestLockManager lockManager;

    public CacheDecorator(HttpStack delegate, HttpConfiguration config) {
        this(delegate, config, null, null);
    }


    /**
     * A null cache is replaced by a new tiered cache, and a null lock manager by a new
     * RequestLockManager.
     */
    public CacheDecorator(HttpStack delegate, HttpConfiguration config, Cache cache, RequestLockManager lock) {
        super(delegate);
        if (lock == null)
            this.lockManager = new RequestLockManager();
        else
            this.lockManager = lock;

        if (cache == null)
            this.cache = TieredCacheFactory.create();
        else
            this.cache = cache;
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        // Entries are invalidated and pending cache maintenance is run before a CacheView is
        // handed back through CacheUtil.
        cache.invalidateAll();
        cache.cleanUp();
        if (cache instanceof CacheView)
            CacheUtil.release((CacheView)cache);
    }

    @Override
    public Response delete(Request request) throws
            HttpCommunicationException, HttpTimeoutException, IOException {

        return execute(request, new DeleteRequestMethod(getDelegate()));
    }

    public final Response execute(Request request,
                             HttpClientBase method) throws IOException, HttpTimeoutException, HttpCommunicationException {
        // The cache is skipped only when the request has a configuration whose getCompression() is
        // false; a request with no configuration is cached.
        if (shouldBypassCache(request)) {
            return method.execute(request);
        }

        Response result;
        String identifier = request.getCacheIdentifier();
        try {
            // Holding the lock across both the fetch and the store makes a second request with the
            // same identifier wait, then find the first one's stored response instead of calling
            // the delegate again.
            lockManager.acquire(identifier);

            result = fetchOrCache(request, method);

        } finally {
            // Releasing in finally keeps an exception from the delegate from leaving this
            // identifier locked for later requests.
            lockManager.release(identifier);
        }

        return result;
    }

    public boolean shouldBypassCache(Request request) {

        HttpOptions config = request.getRequestConfiguration();

        return (config != null && !config.getCompression());
    }

    public final Response fetchOrCache(Request request, HttpClientBase method) throws IOException, HttpTimeoutException, HttpCommunicationException {

        // The cache is raw, so the stored value is cast back to Response.
        Response response = (Response) cache.getIfPresent(request.getCacheIdentifier());
        if (response == null) {
            response = method.execute(request);
            if (isCacheable(response)) {
                cache.put(request.getCacheIdentifier(), response);
            }
        }

        // Whether it came from the cache or from the delegate, the returned response carries this
        // request's id.
        response = HttpModelUtil.createResponseWithRequestId(request.getId(), response);

        return response;
    }

    public boolean isCacheable(Response response) {
        // Only HTTP 200 is stored; a 404 or 500 response is still returned, but the next request
        // for that key calls the delegate again.
        return (response != null) && (response.getStatusCode() == HttpURLConnection.HTTP_OK);
    }

    @Override
    public Response get(Request request) throws
            HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = execute(request, new GetRequestMethod(getDelegate()));

        return response;
    }

    public Response post(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = execute(request, new PostRequestMethod(getDelegate()));

        return response;
    }

    @Override
    public Response put(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = execute(request, new PutRequestMethod(getDelegate()));

        return response;
    }
}
