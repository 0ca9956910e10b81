package app.base;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.girders.core.network.http.model.Response;

/** A {@link FutureCallback} that is invoked when the status from the pdf file download is loaded. */
public final class PdfStatusCallback implements FutureCallback<Response> {

    public final PdfWebViewClient owner;

    /**
     * Instantiates a new instance of {@link PdfStatusCallback}.
     * 
     * @param owner
     *            the {@link PdfWebViewClient} that owns this callback
     * @param url
     *            the url of the PDF file
     */
    public PdfStatusCallback(PdfWebViewClient owner, String url) {
        // The url is not kept. Only the owner is used by the callbacks.
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(Response pdf) {
        // The loading view is hidden before the response is opened. Both outcomes hide it.
        this.owner.setViewVisibility(false, this.owner.viewId);
        this.owner.openPdfResponse(this.owner.activity, pdf);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(Throwable t) {
        // Failure only hides the loading view. No error is shown and no PDF is opened.
        this.owner.setViewVisibility(false, this.owner.viewId);
    }
}
