package app.base;

import android.content.Intent;
import android.webkit.WebView;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.httpclient.FileStorageException;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.mbanking.base.controller.PdfViewerShareActivity;

import storage.FileStorage;

/**
 * A {@link FutureCallback} that is invoked when the pdf file is downloaded.
 * <p>
 * If the pdf is successfully downloaded it is stored and handed over to the {@link PdfViewerShareActivity};
 * in any case the loading state is reset.
 */
public final class PdfDownloadCallback implements FutureCallback<Response> {

    /** The {@link WebClientBase} that owns this callback. */
    public final WebClientBase owner;
    /** The {@link WebView} that triggered the download, whose context starts the viewer. */
    public final WebView webView;

    /**
     * Instantiates a new instance of {@link PdfDownloadCallback}.
     * 
     * @param owner
     *            the {@link WebClientBase} that owns this callback
     * @param webView
     *            used to start the viewer from its context
     */
    public PdfDownloadCallback(WebClientBase owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(Response response) {
        if (response.getResponseData() != null) {
            byte[] resp = response.getResponseData();
            try {
                FileStorage fileStorageHandler = new FileStorage();
                // The viewer is given the same fixed name the data was stored under, so the two
                // strings must match.
                fileStorageHandler.saveFile("PortalPDF", resp);

                // The intent is built from the owner's activity but started from the WebView's
                // context.
                Intent i = new Intent(this.owner.activity, PdfViewerShareActivity.class);
                i.putExtra("pdf_file_name", "PortalPDF");
                i.putExtra("pdf_title", " ");
                webView.getContext().startActivity(i);
            } catch (FileStorageException e) {
                //nothing to handle now
            } finally {
                // Runs in finally, so a storage failure still ends the loading state even though
                // no viewer opens.
                this.owner.loadingCallback.setLoading(false);
            }
        } else {
            this.owner.loadingCallback.setLoading(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(Throwable t) {
        // A failed download only ends the loading state. The user sees no message.
        this.owner.loadingCallback.setLoading(false);
    }
}
