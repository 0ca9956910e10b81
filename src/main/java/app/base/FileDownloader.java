package app.base;

import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.model.Response;
import com.google.common.util.concurrent.FutureCallback;

import java.net.URI;
import java.util.concurrent.Callable;

import app.network2.BodyRequest;

/**
 * Downloads a file linked from a web page (a PDF of the customer portal) through the client of
 * the logged-in user; the callback gets the response with the file's bytes.
 */
public final class FileDownloader {

    public void download(final String url, final FutureCallback<Response> callback) {
        final HttpStack http = BaseApplication.getInstance().getServiceConfig().authenticatedController.httpClient;
        BaseApplication.getInstance().getTaskRunner().submit(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return http.get(new BodyRequest(new URI(url)));
            }
        }).addCallback(callback);
    }
}
