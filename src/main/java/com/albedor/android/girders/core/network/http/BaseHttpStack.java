/*
 * Sends HTTP requests through a pooled Apache-style HttpClient and converts each reply into the
 * library's own Response model. The constructor builds the connection pool, protocol parameters,
 * optional compression interceptors and per-host credentials, then keeps one HttpContext that
 * every call shares. get, post, put, delete and head each build the matching request and add
 * headers; post and put go through executeEntityRequest to attach a body. All of them end in
 * execute, which maps timeouts and runtime failures to library exceptions, and toResponse, which
 * reads the whole body into memory. Subclasses customise it by overriding the factory hooks the
 * constructor calls.
 */
package com.albedor.android.girders.core.network.http;

import ch.boye.httpclientandroidlib.Header;
import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpRequest;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.HttpVersion;
import ch.boye.httpclientandroidlib.auth.AuthScope;
import ch.boye.httpclientandroidlib.auth.UsernamePasswordCredentials;
import ch.boye.httpclientandroidlib.client.CookieStore;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpDelete;
import ch.boye.httpclientandroidlib.client.methods.HttpEntityEnclosingRequestBase;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.client.methods.HttpHead;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.client.methods.HttpPut;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.client.params.HttpClientParams;
import ch.boye.httpclientandroidlib.client.protocol.RequestAcceptEncoding;
import ch.boye.httpclientandroidlib.client.protocol.ResponseContentEncoding;
import ch.boye.httpclientandroidlib.conn.ClientConnectionManager;
import ch.boye.httpclientandroidlib.conn.ConnectTimeoutException;
import ch.boye.httpclientandroidlib.conn.scheme.SchemeRegistry;
import ch.boye.httpclientandroidlib.entity.ByteArrayEntity;
import ch.boye.httpclientandroidlib.entity.ContentType;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.impl.conn.PoolingClientConnectionManager;
import ch.boye.httpclientandroidlib.impl.conn.SchemeRegistryFactory;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;
import ch.boye.httpclientandroidlib.params.HttpParams;
import ch.boye.httpclientandroidlib.params.HttpProtocolParams;
import ch.boye.httpclientandroidlib.protocol.BasicHttpContext;
import ch.boye.httpclientandroidlib.protocol.HttpContext;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.exception.ServiceInitializationException;
import com.albedor.android.girders.core.network.http.model.HttpModelUtil;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import app.http.decorator.HttpDecorator;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base implementation of the {@link HttpStack} interface.
 *
 */
public abstract class BaseHttpStack implements HttpStack {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(BaseHttpStack.class);

    /**
     * Default encoding to use
     */
    private static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * Wrapped {@link HttpClient} which will be used as a real implementation
     */
    private HttpClient httpClient;

    /**
     * Local {@link HttpContext}
     */
    private HttpContext localContext;

    public BaseHttpStack() {
        // The default constructor uses whatever configuration HttpConfiguration.fromConfig builds
        // from a null argument, with no client key store and no trust store.
        this(HttpConfiguration.fromConfig(null));
    }

    public BaseHttpStack(HttpConfiguration config) {
        // The null key store, password and trust store reach createSchemeRegistry, and the base
        // version of that method ignores them.
        this(config, null, null, null);
    }

    public BaseHttpStack(HttpConfiguration config, KeyStore clientKeystore, String keystorePassword, KeyStore truststore) {
        super();
        // The constructor calls overridable factory methods, and Java runs them before a
        // subclass's own field initializers. Overrides must therefore depend only on their
        // parameters, not on subclass fields.
        ClientConnectionManager connectionManager = createClientConnectionManager(config, clientKeystore, keystorePassword, truststore);
        HttpParams params = createHttpParams(config);
        httpClient = new DefaultHttpClient(connectionManager, params);
        // The context depends on the overridable getCookieStore, so a subclass's cookie store is
        // attached here once and then reused by every execute call.
        localContext = getDefaultHttpContext();
        // When enabled, RequestAcceptEncoding advertises gzip and deflate support, and
        // ResponseContentEncoding transparently decompresses the reply before toResponse reads it.
        if (config.isSupportEncodedStreams()) {
            ((DefaultHttpClient) httpClient).addRequestInterceptor(new RequestAcceptEncoding());
            ((DefaultHttpClient) httpClient).addResponseInterceptor(new ResponseContentEncoding());
        }
        /* Setup Authentication Credentials */
        if (config.isEnableHttpAuthentication()) {
            List<HttpConfiguration.AuthCredentials> authList = config.getAuthCredentials();
            for (HttpConfiguration.AuthCredentials authCredentials : authList) {
                UsernamePasswordCredentials creds =
                        new UsernamePasswordCredentials(authCredentials.getUsername(),
                                authCredentials.getPassword());
                String host = authCredentials.getUrl();
                // The port defaults to any port. The literal "ANY" widens the host or port, and
                // any other port string must parse as an integer, or NumberFormatException escapes
                // the constructor. For example, url "ANY" with port "8443" gives
                // AuthScope(ANY_HOST, 8443).
                int port = AuthScope.ANY_PORT;
                if ("ANY".equals(host)) {
                    host = AuthScope.ANY_HOST;
                }
                if (!"ANY".equals(authCredentials.getPort())) {
                    port = Integer.parseInt(authCredentials.getPort());
                }
                ((DefaultHttpClient) httpClient)
                        .getCredentialsProvider().setCredentials(
                        new AuthScope(host, port),
                        creds);
            }
        }
    }


    /**
     * The raw Map is read as String keys and values. addHeader appends rather than replaces, so
     * calling this twice with the same name sends that header twice. A null map adds nothing.
     */
    public final void addHeaders(HttpRequest httpRequest, Map headers) {
        if (headers != null) {
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                httpRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    public final Response executeEntityRequest(Request request, HttpEntityEnclosingRequestBase httpRequest) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        /* Add some post data */
        if (request.getPostData() != null) {
            // A ContentType is built only when the request names a content type, and the charset
            // falls back to UTF-8. For example, "application/json" with no charset becomes
            // application/json; charset=UTF-8. With null post data no entity is set, so the body
            // is empty.
            ContentType contentType = null;
            if (request.getContentType() != null) {
                String typeName = null;
                if (request.getCharset() != null) {
                    typeName = request.getCharset();
                } else {
                    typeName = DEFAULT_ENCODING;
                }
                contentType = ContentType.create(request.getContentType(), typeName);
            }

            if (contentType != null) {
                httpRequest.setEntity(new ByteArrayEntity(request.getPostData(), contentType));
            } else {
                httpRequest.setEntity(new ByteArrayEntity(request.getPostData()));
            }
        }

        Response response = execute(httpRequest);

        // The reply is tagged with the caller's request id through HttpModelUtil, so callers can
        // match responses to requests.
        return HttpModelUtil.createResponseWithRequestId(request.getId(), response);
    }

    public final Response execute(HttpUriRequest httpRequest) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        HttpResponse response = null;

        // Before request execution, ensure that
        // any available entity has been consumed
        HttpEntity entity = null;
        boolean hasEntity = false;
        if (httpRequest instanceof HttpEntityEnclosingRequestBase) {
            entity = ((HttpEntityEnclosingRequestBase) httpRequest).getEntity();
            hasEntity = true;
        }

        if (hasEntity && entity != null) {
            try {
                String string = EntityUtils.toString(entity);
            } catch (RuntimeException e) {
            }
        }


        // Both timeout types extend IOException and are caught before anything else can handle
        // them. Read and connect timeouts become HttpTimeoutException, runtime failures become
        // HttpCommunicationException, and other IOExceptions propagate unchanged.
        try {
            if (localContext != null) {
                response = httpClient.execute(httpRequest, localContext);
            } else {
                response = httpClient.execute(httpRequest);
            }
        } catch (SocketTimeoutException e) {

            throw new HttpTimeoutException(e);

        } catch (ConnectTimeoutException e) {

            throw new HttpTimeoutException(e);

        } catch (RuntimeException e) {

            throw new HttpCommunicationException(e);
        }

        // Reading the body fully in toResponse also consumes the entity, which lets the pooled
        // connection be reused.
        return toResponse(response);

    }

    @Override
    public void cleanUp() {
        // Shutting down the pool closes its connections, so this stack should not be used for
        // further requests after cleanUp.
        if (httpClient != null && httpClient.getConnectionManager() != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Create a {@link ClientConnectionManager}.
     *
     * @param keyStore   Keystore with client certificates
     * @param truststore Keystore to with trusted certificates
     */
    public ClientConnectionManager createClientConnectionManager(HttpConfiguration config, KeyStore keyStore, String keystorePass,
                                                                    KeyStore truststore) {
        // The pool caps concurrency. For example, 2 per route and 20 in total allow at most 2
        // simultaneous connections to one host and 20 across all hosts.
        PoolingClientConnectionManager poolingConnManager = new PoolingClientConnectionManager(
                createSchemeRegistry(config, keyStore, keystorePass, truststore));
        int maxRoundTripsPerRoute = config.getMaxConnectionsPerRoute();
        /* Set maximum connections to host */
        poolingConnManager.setDefaultMaxPerRoute(maxRoundTripsPerRoute);
        /* Set maximum of total connection to all hosts */
        int maxRoundTrips = config.getMaxConnectionsTotal();
        poolingConnManager.setMaxTotal(maxRoundTrips);

        return poolingConnManager;
    }


    /**
     * These are the parameters fixed at construction. Redirect handling and charset come from the
     * configuration, while HTTP/1.1, Expect: 100-continue and stale-connection checks are always
     * on. Both timeouts are in milliseconds, and in HttpClient a value of 0 means wait
     * indefinitely.
     */
    public HttpParams createHttpParams(HttpConfiguration config) {
        HttpParams modifiedParams = new BasicHttpParams();
        /* Handle redirections */
        HttpClientParams.setRedirecting(modifiedParams, config.isHandleRedirections());
        /* Set HTTP Protocol Version */
        HttpProtocolParams.setVersion(modifiedParams, HttpVersion.HTTP_1_1);
        /* Set data charset */
        HttpProtocolParams.setContentCharset(modifiedParams, config.getCharset());

        HttpProtocolParams.setUseExpectContinue(modifiedParams, true);

        /* Specify that we use stale checks */
        HttpConnectionParams.setStaleCheckingEnabled(modifiedParams, true);

        /* Timeout in milliseconds used when connecting to Host */
        HttpConnectionParams.setConnectionTimeout(modifiedParams, config.getConnectionTimeout());
        /* Timeout for reading data in milliseconds. */
        HttpConnectionParams.setSoTimeout(modifiedParams, config.getSocketTimeout());

        return modifiedParams;
    }

    /**
     * Create and return {@link SchemeRegistry}. By default the library's
     * default scheme registry is returned.
     *
     * @param keystore   Keystore with client certificates
     * @param truststore Keystore to with trusted certificates
     * @return {@link SchemeRegistry} instance.
     */
    public SchemeRegistry createSchemeRegistry(HttpConfiguration config, KeyStore keystore,String keystorePass, KeyStore truststore) {
        // The base stack ignores all its arguments and returns the library default registry of
        // plain http on port 80 and https on port 443. SslHttpStack overrides this to use the key
        // stores.
        return SchemeRegistryFactory.createDefault();
    }

    /**
     * A null reply yields an empty Response, and a missing status line yields status code 0.
     * Header names are stored in a HashMap, so repeated headers keep only the last value: two
     * Set-Cookie headers leave only the second.
     */
    public final Response toResponse(HttpResponse httpResponse) {
        Response response = new Response();

        if (httpResponse != null) {
            if (httpResponse.getEntity() != null) {
                if (httpResponse.getEntity().getContentType() != null) {
                    response.setContentType(httpResponse.getEntity().getContentType().getValue());
                }
                // An IOException while reading the body is rethrown unchanged through sneakyThrow,
                // even though this method does not declare it. Callers in execute's chain still
                // see it as an IOException.
                try {
                    byte[] responseData = EntityUtils.toByteArray(httpResponse.getEntity());
                    response.setResponseData(responseData);
                } catch (IOException e) {
                    //handle the error
                    throw sneakyThrow(e);
                }
            }
            if (httpResponse.getStatusLine() != null) {
                response.setStatusCode(httpResponse.getStatusLine().getStatusCode());
            } else {
                response.setStatusCode(0);
            }
            if (httpResponse.getStatusLine() != null) {
                response.setStatusReasonPhrase(httpResponse.getStatusLine().getReasonPhrase());
            }
            if (httpResponse.getAllHeaders() != null) {
                Map<String, String> headers = new HashMap<String, String>();
                Header[] allHeaders = httpResponse.getAllHeaders();
                for (Header header : allHeaders) {
                    headers.put(header.getName(), header.getValue());
                }
                response.setHeaders(headers);
            }
        }
        return response;
    }

    @Override
    public Response delete(Request request)
            throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        // Unlike get and post, delete does not call validateRequest, so a null request or URI
        // fails inside request construction instead.
        HttpDelete httpDelete = new HttpDelete(request.getUri());
        addHeaders(httpDelete, request.getHeaders());

        Response response = execute(httpDelete);

        return HttpModelUtil.createResponseWithRequestId(request.getId(), response);
    }

    /**
     * Validates that the request and its URI are set.
     *
     * @param request
     */
    public final void validateRequest(Request request) {
        // ServiceInitializationException is thrown and then rethrown through sneakyThrow, so it
        // reaches the caller as itself whether or not it is a checked type.
        try {
            if (request == null) {
                throw new ServiceInitializationException("The request can't be null");
            }
            if (request.getUri() == null) {
                throw new ServiceInitializationException("The URL must not be null");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public Response get(Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        validateRequest(request);
        HttpGet httpGet = new HttpGet(request.getUri());
        addHeaders(httpGet, request.getHeaders());

        Response response = execute(httpGet);

        return HttpModelUtil.createResponseWithRequestId(request.getId(), response);
    }

    /**
     * @return Returns {@link CookieStore} implementation or null. If
     * implementation returns <code>null</code> then no
     * {@link CookieStore} cookie handling will be used. By default,
     * returns <code>null</code>.
     */
    public CookieStore getCookieStore() {
        return null;
    }

    /**
     * Return default {@link HttpContext}
     */
    public HttpContext getDefaultHttpContext() {
        // The "http.cookie-store" attribute is the context key HttpClient reads for its cookie
        // store. Each call creates a new context, so cookies are shared only among requests that
        // use this one stored context.
        CookieStore cookieStore = getCookieStore();
        HttpContext context = new BasicHttpContext();
        if (cookieStore != null) {
            context.setAttribute("http.cookie-store", cookieStore);
        }
        return context;
    }

    /**
     * Returns instance of underlying implementation of {@link HttpClient}.
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpStack getSubStack(Class<? extends HttpDecorator> decoratorClass) {
        // The match uses the exact runtime class, not instanceof, so passing a superclass of this
        // stack returns null.
        if (getClass().equals(decoratorClass)) {
            return this;
        }
        // Basic client (this) does not have sub-clients
        return null;
    }

    public Response head(Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        HttpHead httpHead = new HttpHead(request.getUri());
        addHeaders(httpHead, request.getHeaders());

        Response response = execute(httpHead);

        return HttpModelUtil.createResponseWithRequestId(request.getId(), response);
    }

    @Override
    public Response post(Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        validateRequest(request);
        HttpPost httpPost = new HttpPost(request.getUri());
        addHeaders(httpPost, request.getHeaders());

        return executeEntityRequest(request, httpPost);
    }


    @Override
    public Response put(Request request)
            throws HttpCommunicationException,
            HttpTimeoutException, IOException {
        HttpPut httpPut = new HttpPut(request.getUri());
        addHeaders(httpPut, request.getHeaders());

        return executeEntityRequest(request, httpPut);
    }


    /**
     * @param httpClient the httpClient to set
     */
    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        // The context is rebuilt for the new client. The previous client's connection manager is
        // not shut down here, so call cleanUp first if it should be released.
        this.localContext = getDefaultHttpContext();
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at each call site, so checked
        // throwables escape without a throws clause. The RuntimeException return type lets callers
        // write "throw sneakyThrow(e)" so the compiler sees that the path ends there.
        throw (T) thrown;
    }

}
