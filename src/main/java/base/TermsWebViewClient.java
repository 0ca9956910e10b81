package base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;

/**
 * Shows the accept and cancel buttons once the terms of use page has loaded.
 */
public final class TermsWebViewClient extends WebViewClient {

    public final TermsOfUseActivity activity;

    public TermsWebViewClient(final TermsOfUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        activity.bottomActions.setVisibility(View.VISIBLE);
    }
}
