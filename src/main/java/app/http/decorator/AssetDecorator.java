/*
 * Serves requests whose URI scheme begins with "assets" from files opened through the AssetLoader,
 * instead of from the wrapped stack. Each HTTP verb builds the matching request method over the
 * delegate and hands it to loadFromAssets, which takes one of three paths. When shouldLoadAsset is
 * true, the request goes straight to the delegate. For an asset URI, the response is built from
 * the file. Otherwise the request goes to the delegate.
 */
package app.http.decorator;

import app.assets.AssetLoader;
import io.StreamUtils;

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

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class AssetDecorator extends HttpDecorator {
    public AssetLoader assetLoader;

    public AssetDecorator(HttpStack decorated, AssetLoader assetLoader) {
        super(decorated);
        this.assetLoader = assetLoader;
     }

    /**
     * An asset file is read only when shouldLoadAsset gives false; when it gives true, even an
     * asset URI is sent to the delegate unchanged.
     */
    public final Response loadFromAssets(Request request,
                                    HttpClientBase method) throws IOException, HttpCommunicationException, HttpTimeoutException {
        if (shouldLoadAsset(request)) {
            return method.execute(request);
        } else if (isAssetUri(request.getUri())) {
            InputStream is = assetLoader.open(request.getUri().getHost() + request.getUri().getPath());
            byte[] buf;
            try {
                buf = StreamUtils.readBytes(is);
            } finally {
                // Closing in finally releases the stream even when reading the bytes throws.
                is.close();
            }

            Response response = new Response();
            // The new response gets this request's id; the body bytes are the only other thing set
            // on it.
            response =  HttpModelUtil.createResponseWithRequestId(request.getId(), response);
            response.setResponseData(buf);

            return response;
        } else {
            return method.execute(request);
        }
    }

    /**
     * Gives true only when the request has a configuration and getStaleCheck() on it returns false.
     */
    public boolean shouldLoadAsset(Request request) {

        HttpOptions config = request.getRequestConfiguration();

        return (config != null && !config.getStaleCheck());
    }

    /**
     * The scheme is matched by prefix, so any scheme that starts with "assets" counts as an asset
     * URI.
     */
    public boolean isAssetUri(URI uri) {
        return uri.getScheme().startsWith("assets");
    }

    @Override
    public Response delete(Request request) throws
            HttpCommunicationException, HttpTimeoutException, IOException {

        return loadFromAssets(request, new DeleteRequestMethod(getDelegate()));
    }

    @Override
    public Response get(Request request) throws
            HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = loadFromAssets(request, new GetRequestMethod(getDelegate()));

        return response;
    }

    public Response post(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = loadFromAssets(request, new PostRequestMethod(getDelegate()));

        return response;
    }

    @Override
    public Response put(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = loadFromAssets(request, new PutRequestMethod(getDelegate()));

        return response;
    }
}
