/*
 * Wraps one HTTP GET of a URL as a Callable so it can run on an executor. call builds a Request
 * from the URL and sends it through the httpClient of the given PdfWebViewClient, returning that
 * client's result unchanged.
 */
package app.base;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.Callable;

public final class HttpRequestTask implements Callable {
   public final PdfWebViewClient requestFactory;
   public final String url;


   public HttpRequestTask(final PdfWebViewClient requestFactory, final String url) {
      this.requestFactory = requestFactory;
      this.url = url;
   }

   @Override
   public final Object call() throws HttpCommunicationException, HttpTimeoutException, IOException {
      // URI.create throws an unchecked IllegalArgumentException for a malformed url, which escapes
      // call.
      final Request request = new Request(URI.create(url));
      return requestFactory.httpClient.get(request);
   }
}
