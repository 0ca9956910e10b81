/*
 * Handles the reply to a request for a document's content. It hides the progress view first. On an
 * "OK" state with non-empty content, it saves the content as a PDF file and opens it in a viewer
 * if the account service allows the intent.
 */
package app.trading2;

import android.app.Activity;
import android.content.Intent;

import app.base.BaseActivity2;
import base.BaseApplication;
import app.pdf.PdfUtils;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;

public final class BibContentCallback extends ServiceCallback {

    public final BaseActivity2 activity;
    public final int progressIndex;

    public BibContentCallback(final Activity context, final BaseActivity2 activity, final int progressIndex) {
        super(context);
        this.activity = activity;
        this.progressIndex = progressIndex;
    }

    @Override public void onSuccess(final Object response) {
        DefaultStockOrderResponse defaultStockOrderResponse = (DefaultStockOrderResponse) response;
        BaseActivity2 mParent = activity;
        // Progress is hidden before the state is checked, so it disappears on every successful
        // reply, whatever the state.
        mParent.setViewVisibility(false, progressIndex);
        if (defaultStockOrderResponse.getState().equals("OK")) {
            if (!defaultStockOrderResponse.getBibContent().isEmpty()) {
                // The same fixed file name is used for saving and for the viewer intent, so the
                // two must change together.
                PdfUtils.savePdfAttachment("bib_file_name.pdf", defaultStockOrderResponse.getBibContent());
                Intent intent = PdfUtils.createPdfViewerIntent("bib_file_name.pdf",
                        activity.getResources().getString(StringIds2.bibDocument), activity);
                BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
            }
        }
    }

}
