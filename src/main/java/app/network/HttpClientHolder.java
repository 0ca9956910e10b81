/*
 * Lazily creates one shared holder whose client is an OfflineResourceHttpClient over an SSL stack,
 * built from a default configuration with pinning turned off.
 */
package app.network;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.SslHttpStack;

import veltatra.OfflineResourceHttpClient;

public final class HttpClientHolder {

  public static HttpClientHolder instance;
  public OfflineResourceHttpClient client = null;

  public HttpClientHolder() {
    HttpConfiguration httpConfiguration = HttpConfiguration.fromConfig(null);
    httpConfiguration.setPinningEnabled(false);
    SslHttpStack httpStack = new SslHttpStack(httpConfiguration);
    client = new OfflineResourceHttpClient(httpStack, httpConfiguration);
  }

  /**
   * Synchronized so concurrent first calls create only one holder.
   */
  public static synchronized HttpClientHolder getInstance() {
    if (instance == null) {
      instance = new HttpClientHolder();
    }
    return instance;
  }

  public OfflineResourceHttpClient getClient() {
    return client;
  }
}
