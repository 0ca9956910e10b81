/*
 * Base for the news screen: while resumed, it listens for local resource broadcasts, requests the
 * custom URLs resource when one is configured, and loads the news and the corporate image. The
 * constructor casts this to NewsActivity, so every subclass must be one, or construction fails
 * with a ClassCastException. The display metrics and image loader are shared with the receivers
 * and image callbacks, and NewsImageCallback calls showFallbackImage when the corporate image
 * cannot be loaded.
 */
package app.base;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common2.ServerUrls;
import app.errors.ErrorHandler;
import app.news.BitmapViews;

import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.girders.core.serialization.xml.XmlSerializationException;
import com.albedor.android.mbanking.base.model.CustomUrls;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.news.controller.NewsActivity;

import news.NewsUpdateRunnable;

/**
 * Acts as base activity for all activities that are showing news updates.
 *
 * @see NewsActivity
 */
public abstract class NewsBaseActivity extends BaseActivity {

    public final DisplayMetrics metrics = new DisplayMetrics();

    public final BitmapViews imageLoader = new BitmapViews();

    public final NewsRefreshReceiver refreshReceiver;

    public final ResourceFailureReceiver failureReceiver;

    public NewsBaseActivity() {
        // Both receivers are created once per activity and reused on every resume and pause, so
        // registering and unregistering always work on the same instances.
        refreshReceiver = new NewsRefreshReceiver((NewsActivity) this);
        failureReceiver = new ResourceFailureReceiver(this,
                BaseApplication.getInstance().getResourceProvider().getNewsServiceUrl(),
                new NewsUpdateRunnable((NewsActivity) this));
    }

    @Override
    public final void onScreenResume() {
        super.onScreenResume();

        // register receiver for resource refreshing
        final IntentFilter filter = new IntentFilter("broadcast.resource.refreshed");
        filter.addAction("broadcast.resource.not.refreshed");
        // The refreshed and not-refreshed actions go to a single receiver, which stops the loading
        // indicators in either case.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);

        // register receiver for failure resource refreshing
        final IntentFilter failFilter = new IntentFilter("broadcast.resource.failure");
        LocalBroadcastManager.getInstance(this).registerReceiver(failureReceiver, failFilter);
        // check if firstly app should fetch url resource from server
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getResourceProvider().getCustomUrlsUrl())) {
            // The result goes to UrlsCallback, whose callbacks do nothing, so this call only
            // starts the fetch.
            final PublicController controller =
                    BaseApplication.getInstance().getServiceConfig().getPublicController();
            controller.dispatchRequest(this,
                    BaseApplication.getInstance().getResourceProvider().getCustomUrlsUrl(), controller.httpClient, CustomUrls.class)
                    .addCallback(new UrlsCallback(this));
        }

        // load data shown on this activity
        ((NewsActivity) this).loadNews();
        ((NewsActivity) this).loadCorporateImage();
    }

    @Override
    public final void onPauseActivity() {
        // unregister receivers while paused
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(failureReceiver);

        // The receivers are removed before the superclass pause runs, in reverse order to
        // registration, which happens after the superclass resume.
        super.onPauseActivity();
    }

    /**
     * Only a failure whose cause is an XmlSerializationException has cached data to show: the
     * bytes of the serialized Response are decoded and fitted to the views, and any other cause
     * leaves the views unchanged.
     */
    public final void showFallbackImage(final RuntimeException error, final ImageView[] views) {
        final Throwable cause = error.getCause();
        if (cause instanceof XmlSerializationException) {
            final int noDpi = DisplayMetrics.DENSITY_XHIGH;
            // extract default image information from xml cache file
            final Response response = (Response) ((XmlSerializationException) cause).getSerializedObject();
            final byte[] decodedStringBytes = response.getResponseData();
            // load bitmap from XML file cache
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The decoded bitmap is marked with the screen's density when ServerUrls has a density
            // folder entry for it, and with DENSITY_XHIGH otherwise.
            options.inDensity =
                    ServerUrls.getDensityFolders().get(metrics.densityDpi) != null ? metrics.densityDpi
                            : noDpi;
            final Bitmap decodedResponse =
                    BitmapFactory.decodeByteArray(decodedStringBytes, 0, decodedStringBytes.length, options);
            imageLoader.fitImagesToWidth(this, decodedResponse, views);
        } else {
            int logLevel = ErrorHandler.logLevel;
        }
    }
}
