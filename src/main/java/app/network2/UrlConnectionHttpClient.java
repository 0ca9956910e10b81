/*
 * Performs HTTP requests over HttpURLConnection for the HttpStack interface. openConnection
 * prepares each connection: stored cookies, body length and type, custom headers, basic auth from
 * the configured credentials, caching, connect timeout, redirect policy and, for HTTPS, the
 * SSLContext built in the constructor. send writes a BodyRequest body for DELETE, POST and PUT,
 * while get only reads. readResponse stores Set-Cookie values in the shared CookieManager, copies
 * a CSRF-TOKEN value into the current session, and collects the data, status and headers. The
 * connection is disconnected in a finally block after reading.
 */
package app.network2;

import io.StreamUtils;

import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;

import ch.boye.httpclientandroidlib.conn.ssl.BrowserCompatHostnameVerifier;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.exception.ServiceInitializationException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.mbanking.base.session.model.Session;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.base.BaseApplication;
import app.base.SessionAccessor;
import app.errors.ErrorHandler;

import org.apache.commons.lang3.StringUtils;

public final class UrlConnectionHttpClient implements HttpStack {

    /**
     * Source of the TLS, authentication, caching, timeout and redirect settings, read by
     * initSslContext and by every openConnection call.
     */
    public final HttpConfiguration configuration;
    /**
     * Pretty-printing Gson used only to reformat JSON bodies in the response log text.
     */
    public final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * When true, a failure reading the response stream is logged and the response is returned
     * without data instead of the IOException being thrown.
     */
    public boolean ignoreIoErrors = false;
    /**
     * Set by initSslContext and used for the socket factory of every HTTPS connection.
     */
    public SSLContext sslContext;

    public UrlConnectionHttpClient(final HttpConfiguration configuration, KeyStore customKeyStore,
                                   String customKeyStorePassword) {
        this.configuration = configuration;

        try {
            // initSslContext reads the configuration field, so the assignment above must come
            // before this call.
            initSslContext(customKeyStore, customKeyStorePassword);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException
                | UnrecoverableKeyException exception) {
            // the SSL context stays unset on failure
        }
    }

    /**
     * Recursively splits the specified text into substrings whose length does not exceed 4000 characters.
     * The substrings are not written anywhere.
     *
     * @param text The text to split.
     */
    public static void logInChunks(final String text) {
        // For example, a 9500-character text recurses on the last 5500 characters, then on the
        // last 1500, and stops once the remainder fits. The recursion depth grows with length /
        // 4000.
        final int maximumChunkLength = 4000;
        try {
            if (text.length() > maximumChunkLength) {
                final String substring = text.substring(0, maximumChunkLength);
                logInChunks(text.substring(maximumChunkLength));
            }
        } catch (final OutOfMemoryError error) {
        }
    }


    public final Response send(Request request, String method) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) openConnection(request);
        // Output is enabled for every method routed here, before the method is set and before any
        // body is written, because getOutputStream needs doOutput to be true.
        connection.setDoOutput(true);
        connection.setRequestMethod(method);

        if (request instanceof BodyRequest) {
            final BodyRequest bodyRequest = (BodyRequest) request;
            // A null or empty body writes nothing. This matches openConnection, which sets
            // Content-Length only for a non-empty body.
            if (StringUtils.isNotEmpty(bodyRequest.body)) {
                final OutputStream os = connection.getOutputStream();
                // Encoded the same way as the Content-Length set in openConnection, so the byte
                // counts agree.
                final byte[] requestBody = bodyRequest.body.getBytes(StandardCharsets.UTF_8);
                os.write(requestBody);
                os.flush();
                os.close();
            }
        }
        try {
            // readResponse calls getInputStream and getResponseCode, which complete the exchange
            // after the body has been written. The finally block disconnects even when reading
            // throws.
            return readResponse(request.getId(), connection);
        } finally {
            connection.disconnect();
        }
    }

    public final Response readResponse(String requestId, HttpURLConnection connection) throws IOException {
        // The cookie manager is shared across the app, so cookies stored here are picked up by
        // openConnection on later requests to the same URL.
        final CookieManager cookieManager = CookieManager.getInstance();
        List<String> cookielist = connection.getHeaderFields().get("Set-Cookie");
        if (cookielist != null) {
            for (String cookie : cookielist) {
                // Every cookie is stored for this URL, so openConnection sends it back on later
                // requests.
                cookieManager.setCookie(connection.getURL().toString(), cookie);
                final String expectedCsrfHeaderName = "CSRF-TOKEN";
                // Any cookie containing CSRF-TOKEN counts; the token is the text after "=" in its
                // first ";" segment: "CSRF-TOKEN=abc; Path=/" gives "abc", "CSRF-TOKEN=ab==" gives
                // "ab==". An empty value is ignored.
                if (StringUtils.isNotBlank(cookie) && cookie.contains(expectedCsrfHeaderName)) {
                    final String[] tokenArray = cookie.split(";");
                    if (tokenArray.length > 0) {
                        // The limit of 2 keeps any further "=" inside the value instead of
                        // splitting on it.
                        final String[] singleTokenSplit = tokenArray[0].split("=", 2);
                        if (singleTokenSplit.length == 2 && StringUtils.isNotEmpty(singleTokenSplit[1])) {
                            final String token = singleTokenSplit[1];
                            // With no current session, the token is dropped.
                            Session session = SessionAccessor.getSession();
                            if (session != null) {
                                session.setCsrfToken(token);
                            }
                        }
                    }
                }
            }
        }
        final Response response = new Response();
        byte[] respData;
        try {
            // HttpURLConnection.getInputStream throws for error statuses such as 404. Unless
            // ignoreIoErrors is set, such a response therefore surfaces as an IOException rather
            // than as a Response.
            respData = StreamUtils.readBytes(connection.getInputStream());
            response.setResponseData(respData);
        } catch (final IOException e) {
            if (!ignoreIoErrors) {
                throw e;
            } else {
                Log.w("d", "could not get response data", e);
            }
        }
        response.setContentType(connection.getContentType());
        response.setRequestId(requestId);
        // Read after the stream attempt; the code and reason phrase are still available when
        // reading the data failed and was ignored.
        response.setStatusCode(connection.getResponseCode());
        response.setStatusReasonPhrase(connection.getResponseMessage());

        // Only the first value of each header is kept. The null key, which HttpURLConnection uses
        // for the status line, and empty value lists are skipped.
        final Map<String, String> headers = new HashMap<String, String>();
        for (final Map.Entry<String, List<String>> headerEntryValue : connection.getHeaderFields()
                .entrySet()) {
            if (headerEntryValue.getKey() != null && headerEntryValue.getValue() != null
                    && headerEntryValue.getValue().size() > 0) {
                headers.put(headerEntryValue.getKey(), headerEntryValue.getValue().get(0));
            }
        }
        response.setHeaders(headers);

        // The content type may be null; StringUtils.contains returns false for null, so no log
        // text is built in that case.
        final String contentType = response.getContentType();
        // Log text is built only when StringUtils.contains holds for xml, text or json.
        if (StringUtils.contains(contentType, "xml")
                || StringUtils.contains(contentType, "text")
                || StringUtils.contains(contentType, "json")) {
            String log = "\n--- RESPONSE FROM : " + connection.getURL() + " ID: " + response.getRequestId() + " ---";
            log += "\nSTATUS CODE: " + response.getStatusCode();
            log += "\nHEADERS: " + "\n"
                    + Joiner.on('\n').withKeyValueSeparator(" -> ").join(response.getHeaders());
            if (response.getResponseData() != null) {
                final String responseString = StringUtils.toEncodedString(response.getResponseData(),
                        StandardCharsets.UTF_8);
                // JSON bodies are re-parsed and pretty printed. Any other textual body is appended
                // as UTF-8 text.
                if (StringUtils.contains(contentType, "json")) {
                    log += "\nBODY: " + "\n"
                            + gson.toJson(JsonParser.parseString(responseString));
                } else {
                    log += "\nBODY: " + "\n" + responseString;
                }
            }
            log += "--- END OF RESPONSE ---";
            logInChunks(log);
        }
        // The header map always gets a Location key after this, holding null when the response has
        // no such header.
        String redirection = connection.getHeaderField("Location");
        response.getHeaders().put("Location", redirection);
        if (response.getStatusCode() >= 300 && response.getStatusCode() < 400
                && StringUtils.isNotBlank(redirection)) {
            // Only 3xx responses whose Location contains "login" in any case go to the error
            // handler, which has no activity here and shows no dialog; the response is still
            // returned.
            if (redirection.toLowerCase().contains("login")) {
                ErrorHandler.handleRuntimeException(null, new RuntimeException("REDIRECTION EXCEPTION"), "Error while storing the PDF file");
            }
        }
        return response;
    }

    /**
     * Throws ServiceInitializationException for a null request or URI. This only prepares the
     * connection; nothing is sent until the connection's output or input is used.
     */
    public final URLConnection openConnection(final Request request) throws MalformedURLException {
        if (request == null) {
            throw new ServiceInitializationException("The request can't be null");
        }
        if (request.getUri() == null) {
            throw new ServiceInitializationException("The URL must not be null");
        }
        final URLConnection conn;
        try {
            conn = request.getUri().toURL().openConnection();
        } catch (final IOException e) {
            // Rethrows the checked IOException without declaring it. The throw keyword in front
            // only satisfies the compiler's definite-assignment check on conn.
            throw sneakyThrow(e);
        }
        final String defaultCookie = CookieManager.getInstance().getCookie(conn.getURL().toString());
        // Stored cookies for this exact URL string are sent with a ";" appended, so "a=1; b=2"
        // goes out as "a=1; b=2;".
        if (defaultCookie != null) {
            final String cookie = defaultCookie + ";";
            conn.setRequestProperty("Cookie", cookie);
        }
        if (request instanceof BodyRequest) {
            final BodyRequest bodyRequest = (BodyRequest) request;
            if (StringUtils.isNotEmpty(bodyRequest.body)) {
                // add content length. There is a specific computation to get the request length in bytes (and
                // not in chars) which is important for multi-bytes characters.
                final int length = bodyRequest.body.getBytes(StandardCharsets.UTF_8).length;
                conn.setRequestProperty("Content-Length", Integer.toString(length));

                // add content type
                if (StringUtils.isNotEmpty(request.getContentType())) {
                    conn.setRequestProperty("Content-Type", request.getContentType());
                }
            }
        }
        if (StringUtils.isNotEmpty(request.getCharset())) {
            conn.setRequestProperty("charset", request.getCharset());
        }

        // Custom headers are applied after Content-Length and Content-Type, so a custom header
        // with the same name replaces them. User-Agent is set afterwards and overrides any custom
        // value.
        if (request.getHeaders() != null) {
            for (final Map.Entry<String, String> headerEntry : request.getHeaders().entrySet()) {
                conn.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        conn.setRequestProperty("User-Agent", "com.example.banking/0");

        final String requestUri = request.getUri().toString();
        if (configuration.isEnableHttpAuthentication()) {
            for (final HttpConfiguration.AuthCredentials auth
                    : configuration.getAuthCredentials()) {
                if (requestUri.matches(auth.getUrl()) || "ANY".equalsIgnoreCase(auth.getUrl())) {
                    // the first matching credentials are used
                    final String usernameAndPassword = auth.getUsername() + ":" + auth.getPassword();
                    // NO_WRAP keeps the encoded value on a single line, so no line break ends up
                    // in the header. getBytes() uses the platform default charset.
                    final String authValue = new String(Base64.encode(usernameAndPassword.getBytes(), Base64.NO_WRAP));
                    conn.addRequestProperty("Authorization", "Basic " + authValue);

                    break;
                }
            }
        }

        conn.setUseCaches(configuration.isCachingEnabled());
        // Only the connect timeout is configured; the read timeout keeps its default.
        conn.setConnectTimeout(configuration.getConnectionTimeout());

        if (conn instanceof HttpURLConnection) {
            ((HttpURLConnection) conn).setInstanceFollowRedirects(configuration.isHandleRedirections());
        }

        if (conn instanceof HttpsURLConnection) {
            final HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            // Uses the context built in the constructor; hostnames are checked with
            // browser-compatible rules.
            httpsConn.setSSLSocketFactory(this.sslContext.getSocketFactory());
            httpsConn.setHostnameVerifier(new BrowserCompatHostnameVerifier());
        }

        return conn;
    }

    @Override
    public final void cleanUp() {

    }

    @Override
    public final Response delete(final Request request) throws IOException {
        // DELETE, POST and PUT all go through send, which enables output and writes any
        // BodyRequest body.
        return send(request, "DELETE");
    }


    /**
     * Trust managers come from the configured certificate assets and key managers from the custom
     * or configured keystore. A null array for either lets SSLContext use the platform default.
     */
    public final void initSslContext(final KeyStore customKeyStore, final String customKeyStorePassword)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        final TlsManagerFactory tlsManagerFactory = new TlsManagerFactory(BaseApplication.getInstance()
                .getApplicationContext());
        TrustManager[] trustManagers = tlsManagerFactory.createTrustManagers(configuration);
        KeyManager[] keyManagers = tlsManagerFactory.createKeyManagers(configuration, customKeyStore,
                customKeyStorePassword);
        String secureProtocol;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // TLS 1.3 is available from this Android version on
            secureProtocol = "TLSv1.3";
        } else {
            secureProtocol = "TLS";
        }
        sslContext = SSLContext.getInstance(secureProtocol);
        // A null SecureRandom makes SSLContext choose its default source of randomness.
        sslContext.init(keyManagers, trustManagers, null);
    }

    @Override
    public final Response get(final Request request) throws IOException {
        final Response response = new Response();

        // Unlike send, this neither enables output nor sets a method, so the connection keeps
        // HttpURLConnection's default GET.
        final HttpURLConnection conn = (HttpURLConnection) openConnection(request);

        try {
            return readResponse(request.getId(), conn);
        } finally {
            conn.disconnect();
        }
    }

    @Override
    public final Response post(final Request request) throws IOException {
        return send(request, "POST");
    }

    @Override
    public final Response put(final Request request) throws IOException {
        return send(request, "PUT");
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type exists only so callers can write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
