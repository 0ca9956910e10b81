/*
 * Web client for a certificate web view activity. It passes the allowed prefix, the activity and
 * the callbacks to WebClientBase, and builds its HTTP settings from a dedicated section of the app
 * config rather than from shared ones.
 */
package solleno;

import app.base.BaseApplication;
import app.base.WebClientBase;

import web.WebViewCallbacks;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.feature.customer_portal.CertWebViewActivity;

public final class SolleNoFeature extends WebClientBase {
    public SolleNoFeature(
            final String mAllowedPrefix, final CertWebViewActivity mActivity,
            final WebViewCallbacks mCallbacks) {
        super(mAllowedPrefix, mActivity, mCallbacks);
    }

    /**
     * HTTP settings for this web client come from the "http.solleNoFeature" config section.
     */
    @Override
    public HttpConfiguration createHttpConfiguration() {
        return HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig().getConfig("http.solleNoFeature"));
    }
}
