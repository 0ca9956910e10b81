/*
 * Terms-of-use page of the e-bill wizard. createView inflates the page, enables JavaScript in its
 * WebView and attaches the accept and cancel listeners. bindView decodes the model's terms with
 * Base64Utils.decodeBase64 and loads them into that WebView as HTML. createView must run before
 * bindView, which uses the webView that createView stores.
 */
package zenrenex.leon.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import app.common.Base64Utils;
import app.payments.results.WizardPage;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.model.LeonZenrenexTermsOfUseModel;

public final class TermsOfUsePresenter extends WizardPage {
    public final LayoutInflater inflater;
    /**
     * These field initialisers pass this before the constructor body runs, so the listeners read
     * leonZenreNexWizard and the model only when clicked.
     */
    public final AcceptTermsClickListener acceptListener = new AcceptTermsClickListener(this);
    public final CancelTermsClickListener cancelListener = new CancelTermsClickListener(this);
    public WebView webView;
    public LeonZenreNexWizard leonZenreNexWizard;

    public TermsOfUsePresenter(LeonZenreNexWizard wizard, LeonZenrenexTermsOfUseModel model) {
        super(wizard, model);
        this.leonZenreNexWizard = wizard;
        this.inflater = wizard.getLayoutInflater();
    }

    @Override
    public final View createView(ViewGroup parent) {
        View view = this.inflater.inflate(StringIds.page_terms_of_use, parent, false);
        this.webView = view.findViewById(ViewIds.web_view);

        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);

        ((Button) view.findViewById(ViewIds.accept_button)).setOnClickListener(this.acceptListener);
        ((Button) view.findViewById(ViewIds.cancel_button)).setOnClickListener(this.cancelListener);

        return view;
    }

    @Override
    public final void bindView() {
        String content = Base64Utils.decodeBase64(((LeonZenrenexTermsOfUseModel) this.model).getTermsOfUseContent());
        // No base URL or history URL is given; the decoded text is loaded as text/html with the
        // ISO-8859-1 encoding.
        this.webView.loadDataWithBaseURL(null, content, "text/html", "ISO-8859-1", null);
    }
}
