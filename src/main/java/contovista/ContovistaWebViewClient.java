package contovista;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.contovista.controller.ContovistaActivity;
import com.albedor.android.mbanking.feature.contovista.controller.ContovistaWebViewActivity;

import app.base.BaseApplication;
import upload.UploadUriHandler;

/**
 * Client of the Contovista pages. The progress bar shows while a page loads. In a tab of the
 * Contovista screen a link to another page opens that page in its own screen (feature
 * contovistaPage, extra "contovista_url"); there the page title becomes the toolbar title, and a
 * link naming a postUrl asks for an image to upload there (UploadUriHandler).
 */
public final class ContovistaWebViewClient extends WebViewClient {

    public final Activity activity;
    public final View progressBar;
    /** The URL of the page this client was made for. */
    public final String pageFeature;

    public ContovistaWebViewClient(Activity activity, View progressBar, String pageFeature) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.pageFeature = pageFeature;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity instanceof ContovistaActivity && url != null && !url.equals(pageFeature)) {
            Intent intent = new Intent();
            intent.putExtra("contovista_url", url);
            BaseApplication.getInstance().createAccountService()
                    .openFeatureWithIntent((AppCompatActivity) activity, Feature.contovistaPage.name(), intent);
            return true;
        }
        Uri uri = url != null ? Uri.parse(url) : null;
        if (activity instanceof ContovistaWebViewActivity && uri != null && uri.isHierarchical()
                && uri.getQueryParameter("postUrl") != null) {
            new UploadUriHandler((ContovistaWebViewActivity) activity).handleUri(uri);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (activity instanceof ContovistaWebViewActivity && view.getTitle() != null) {
            ((ContovistaWebViewActivity) activity).setPageTitle(view.getTitle());
        }
    }
}
