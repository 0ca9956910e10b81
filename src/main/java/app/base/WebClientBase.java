package app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import url.UrlUtils;
import app.network2.TlsManagerFactory;
import app.resources.StringIds2;
import app.common2.AlertDialogs;

import web.WebViewCallbacks;

import com.albedor.android.girders.core.network.http.HttpConfiguration;

import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Base client for the webpage in this app.
 * <p>
 * This client will avoid the opening of other links.
 * <p>
 * The activity containing the webView must create an instance of the ClientBase and pass it to webView by the
 * <code>setWebViewClient</code> method.
 */
public abstract class WebClientBase extends WebViewClient {

    public final WebViewCallbacks loadingCallback;
    /**
     * Holds only the host of the allowed URL. It stays null when no URL was given, and then only
     * feature-URL hosts pass the check.
     */
    public String allowedPrefix;
    public final AppCompatActivity activity;
    public final HttpConfiguration httpConfig;

    /**
     * Instantiates a new instance of {@link WebClientBase}.
     * 
     * @param allowedURL
     *            an {@link String} of the URL that is allowed to be loaded in the {@link WebView}
     * @param activity
     *            the {@link AppCompatActivity} containing the {@link WebView}
     * @param loadingCallback
     *            a {@link WebViewCallbacks} for the loading animation
     */
    public WebClientBase(String allowedURL, AppCompatActivity activity, WebViewCallbacks loadingCallback) {
        this.loadingCallback = loadingCallback;
        if (allowedURL != null) {
            this.allowedPrefix = UrlUtils.extractHost(allowedURL);
        }
        this.activity = activity;
        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are initialized.
        this.httpConfig = createHttpConfiguration();
    }

    /**
     * @return the actual http configuration
     */
    public abstract HttpConfiguration createHttpConfiguration();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        loadingCallback.setLoading(false);
        // Relies on the page exposing a JavaScript interface named "android" with setPageTitle,
        // and on a global activate function.
        view.loadUrl("javascript:android.setPageTitle(document.title)");
        view.loadUrl("javascript:activate()");
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Config and feature URLs are read again for every navigation.
        String externalAppWarningPostFix = BaseApplication.getInstance().getConfig().getConfig("solleNoFeature").getString(
                "openExtPostfix");

        List<String> featurelist = BaseApplication.getInstance().getResourceProvider().getFeatureUrls();

        // Only URLs starting with "http" get the host checks. Other schemes are not loaded in the
        // WebView.
        if(url.startsWith("http")) {
            String host = UrlUtils.extractHost(url);

            // URLs ending with the configured postfix are offered to an external app through a
            // dialog and never load in the WebView.
            if (url.endsWith(externalAppWarningPostFix)) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                String title = activity.getString(StringIds2.externalLinkTitle);
                String message = activity.getString(StringIds2.externalLinkText);
                String ok = activity.getString(StringIds2.ok);
                AlertDialogs.showIntentDialog(activity, title, message, ok, intent);
                view.stopLoading();
                return true;
            }

            // no check for url in case of pdf download
            if (host != null) {
                // hosts of the listed feature URLs are allowed without the prefix check
                boolean isFeatureUrl = false;
                for (String uri : featurelist) {
                    // Subdomains of a feature URL's host are accepted too. See matchesHost.
                    if (matchesHost(host, UrlUtils.extractHost(uri))) {
                        isFeatureUrl = true;
                        break;
                    }
                }

                // checks if URL starts already with allowed prefix
                if (!isFeatureUrl && !matchesHost(host, allowedPrefix)) {
                    // Blocked navigation stops loading and shows a dialog, whose button opens the
                    // URL in the browser. Returning true keeps the WebView from loading it itself.
                    view.stopLoading();
                    // Show alert dialog when URL is blocked
                    AlertDialogs
                            .showSingleButtonDialog(activity, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))),
                                    activity.getString(StringIds2.blockedLinkText), activity
                                            .getString(StringIds2.externalLinkText));
                    return true;
                }
            }
        } else {
            return true;
        }

        // checks if the action is for pdf download
        boolean isPdf = false;
        if (StringUtils.isNotBlank(url)) {
            if (url.contains("?")) {
                // The query is dropped before the extension test. For example, "/doc.pdf?id=7"
                // counts as a PDF.
                String[] urlAndParam = url.split("\\?");
                if (StringUtils.isNotBlank(urlAndParam[0])) {
                    isPdf = urlAndParam[0].endsWith(".pdf");
                }
            } else {
                isPdf = url.endsWith(".pdf");
            }
        }
        if (isPdf) {
            // PDFs are downloaded and opened in the viewer rather than rendered in the WebView.
            BaseApplication.getInstance().getServiceConfig().fileDownloader.download(url,
                    new PdfDownloadCallback(this, view));
        } else{
            view.loadUrl(url);
        }
        // Always true: this client performs every load itself.
        return true;
    }

    /**
     * Checks whether the given host is the expected host or one of its subdomains.
     *
     * @param host the host to check
     * @param expected the expected host
     * @return <code>true</code> if the host matches the expected host
     */
    private static boolean matchesHost(String host, String expected) {
        // A null host or empty expected host never matches. So a null allowedPrefix blocks every
        // host that is not a feature host.
        if (host == null || TextUtils.isEmpty(expected)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String e = expected.toLowerCase(Locale.ROOT);
        // Requiring the dot prevents suffix tricks. For example, "m.example.com" matches
        // "example.com", but "badexample.com" does not. Locale.ROOT keeps case folding independent
        // of the device language.
        return h.equals(e) || h.endsWith("." + e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadingCallback.setLoading(true);
    }


    @Override
    public final WebResourceResponse shouldInterceptRequest (WebView view, WebResourceRequest request){
        Objects.toString(request.getRequestHeaders());

        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Callback intercepting every received client certificate request.
     * - if config requires a client certificate based authentication, the configured keystore is used
     * - the first alias of the keystore provides the key and the certificate chain
     * @param view WebView
     * @param request ClientCertRequest
     */
    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (httpConfig.isEnableClientCertificate()) {
            try {
                // load configured client certificate data
                final KeyStore keyStore = BaseApplication.getInstance().getServiceConfig().authenticatedController.keyStore;
                final String keyStorePassword = BaseApplication.getInstance().getServiceConfig().authenticatedController.keyStorePassword;
                // get first alias from keystore
                final String alias = keyStore.aliases().nextElement();
                final KeyManager[] keyManagers = new TlsManagerFactory(BaseApplication.getInstance().getApplicationContext()).createKeyManagers(httpConfig, keyStore, keyStorePassword);
                // Assumes the first key manager is an X509KeyManager.
                final X509KeyManager keyManager = (X509KeyManager) keyManagers[0];
                request.proceed(keyManager.getPrivateKey(alias), keyManager.getCertificateChain(alias));
            } catch (final Exception webViewClientException){
                request.cancel();
            }
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        BaseApplication.getInstance().getConfig();
        // Custom validation happens only with server trust enabled and certificates configured.
        // Every other case cancels at the end.
        if(httpConfig.isEnableServerTrust() && !TextUtils.isEmpty(httpConfig.getServerCertificates())) {

            // The chain holds only the server's own certificate, with no intermediates.
            final X509Certificate[] certChain = new X509Certificate[1];
            final SslCertificate cert = error.getCertificate();
            cert.getIssuedTo().getDName();

            try {
                // read the X509 certificate from the private field of the SslCertificate
                Field mX509CertificateField = cert.getClass().getDeclaredField("mX509Certificate");
                // access private var
                mX509CertificateField.setAccessible(true);
                // extract cert
                certChain[0] = (X509Certificate) mX509CertificateField.get(cert);
                final TrustManager[] trustManagers = new TlsManagerFactory(BaseApplication.getInstance().getApplicationContext()).createTrustManagers(httpConfig);
                // The first X509TrustManager that accepts the chain lets the load proceed. A
                // rejection just moves on to the next one.
                for (TrustManager trustManager : trustManagers) {
                    // validation of the certificate using the configured server certificates
                    if (trustManager instanceof X509TrustManager) {
                        X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                        try {
                            // using TM verification directly
                            x509TrustManager.checkServerTrusted(certChain, "generic");
                            // since no Exception raised: trusting the connection
                            handler.proceed();
                            return;
                        } catch (Exception e) {
                            // it's ok to catch here
                        }
                    }
                }
            } catch (Exception e) {
                //it's ok to catch here
            }
        }
        // Every path that did not proceed ends here, so the default outcome is to cancel the load.
        handler.cancel();
    }
}
