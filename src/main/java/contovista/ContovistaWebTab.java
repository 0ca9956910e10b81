package contovista;

import android.view.LayoutInflater;
import android.view.View;

import com.albedor.android.mbanking.feature.contovista.controller.ContovistaActivity;
import com.albedor.android.mbanking.feature.contovista.controller.ContovistaWebView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.tabs.TabContent;

/**
 * One tab of the Contovista screen: a Contovista web page. The page is built with the tab, so the
 * screen can load it (or reactivate it) when it resumes.
 */
public final class ContovistaWebTab extends TabContent {

    public final String url;
    public final ContovistaWebView webView;
    public final View rootView;
    /** The Contovista session cookie seen when the page was last loaded or activated. */
    public String cookie;

    public ContovistaWebTab(ContovistaActivity activity, String title, String url) {
        super(title);
        this.url = url;
        this.rootView = LayoutInflater.from(activity).inflate(LayoutIds.contovistaWebTab, null);
        this.webView = rootView.findViewById(ViewIds.contovistaWebView);
        this.webView.setupWebView(activity, rootView.findViewById(ViewIds.web_progress_bar), url);
    }

    @Override
    public View createView() {
        return rootView;
    }
}
