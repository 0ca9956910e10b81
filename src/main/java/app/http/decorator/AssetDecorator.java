package app.http.decorator;

import app.assets.AssetLoader;
import app.file.StreamUtils;

import com.albedor.android.girders.core.network.http.a_2;
import com.albedor.android.girders.core.network.http.e_2;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.f_2;
import com.albedor.android.girders.core.network.http.g_2;
import com.albedor.android.girders.core.network.http.h_2;
import com.albedor.android.girders.core.network.http.i_2;
import com.albedor.android.girders.core.network.http.j_2;
import com.albedor.android.girders.core.network.http.model.HttpModelUtil;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * Answers requests whose URI scheme starts with "assets" from the AssetLoader instead of the next
 * layer.
 */
public class AssetDecorator extends HttpDecorator {
    public AssetLoader assetLoader;

    public AssetDecorator(g_2 decorated, AssetLoader assetLoader) {
        super(decorated);
        this.assetLoader = assetLoader;
     }

    public final Response loadFromAssets(Request request,
                                    a_2 method) throws IOException, HttpCommunicationException, HttpTimeoutException {
        if (shouldLoadAsset(request)) {
            return method.a(request);
        } else if (isAssetUri(request.getUri())) {
            InputStream is = assetLoader.load(request.getUri().getHost() + request.getUri().getPath());
            byte[] buf = StreamUtils.readBytes(is);

            Response response = new Response();
            response =  HttpModelUtil.createResponseWithRequestId(request.getId(), response);
            response.setResponseData(buf);

            return response;
        } else {
            return method.a(request);
        }
    }

    /**
     * Gives true only when the request has a configuration and b() on it returns false.
     */
    public boolean shouldLoadAsset(Request request) {

        j_2 config = request.getRequestConfiguration();

        return (config != null && !config.b());
    }

    /**
     * Matches any scheme that begins with "assets". A URI with no scheme makes getScheme() return
     * null, and this call then throws.
     */
    public boolean isAssetUri(URI uri) {
        return uri.getScheme().startsWith("assets");
    }

    @Override
    public Response delete(Request request) throws
            HttpCommunicationException, HttpTimeoutException, IOException {

        return loadFromAssets(request, new e_2(getDelegate()));
    }

    @Override
    public Response get(Request request) throws
            HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = loadFromAssets(request, new f_2(getDelegate()));

        return response;
    }

    public Response post(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = loadFromAssets(request, new h_2(getDelegate()));

        return response;
    }

    @Override
    public Response put(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response response = loadFromAssets(request, new i_2(getDelegate()));

        return response;
    }
}
