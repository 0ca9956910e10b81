package app.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.pdf.PdfUtils;
import storage.FileStorage;

import com.albedor.android.mbanking.base.httpclient.FileStorageException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.model.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles links in web views that lead to a pdf file, which is downloaded
 * and then opened in an intent.
 *
 */
public class PdfWebViewClient implements UrlHandler {

    public Activity activity;
    public HttpStack httpClient;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int viewId;

    /**
     * creates an instance without a viewID.
     * @param activity
     * @param client
     */
    public PdfWebViewClient(Activity activity, HttpStack client) {
        this.activity = activity;
        httpClient = client;
    }

    /**
     * creates an instance with the provided viewId
     * @param activity
     * @param client
     * @param viewId
     */
    public PdfWebViewClient(Activity activity, HttpStack client, int viewId) {
        this(activity, client);
        this.viewId = viewId;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The view is shown before the download is started.
        setViewVisibility(true, viewId);

        // The download runs on the task runner, and its outcome goes to PdfStatusCallback with the
        // same URL.
        BaseApplication.getInstance().getTaskRunner()
            .submit(new HttpRequestTask(this, url))
            .addCallback(new PdfStatusCallback(this, url));

        // Returning true stops the web view from loading the URL itself.
        return true;
    }

    @Override
    public boolean isPdfUrl(final String url) {
        return StringUtils.isNotBlank(url) && StringUtils.startsWith(url, "http") && StringUtils
                .endsWith(url, ".pdf");
    }


    public void openPdfResponse(Activity activity, Response response) {
        try {
            byte[] data = response.getResponseData();
            // Every download is written under this same file name.
            String tempFileName = "pdf-temp-file.pdf";

            FileStorage writer = new FileStorage();
            writer.saveFile(tempFileName, data);

            final Intent intent = PdfUtils
                    .createPdfViewerIntent(tempFileName, activity.getTitle().toString(), activity);
            BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
        } catch (FileStorageException ex) {
            // the pdf is not opened if it could not be stored
        }
    }

    /**
     * Sets visibility of view with certain id
     *
     * @param visible       define is view visible or gone(invisible)
     * @param id            identifier of the view
     */
     public final void setViewVisibility(final boolean visible, final int id) {
        // Looks the view up in the activity passed to the constructor; a missing view is ignored.
        final View v = activity.findViewById(id);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
