/*
 * Finishes loading the payments overview once payment data is ready, and handles its failure. On
 * completion it hides the progress indicator, builds a new feature list from the app's payment
 * sub-features, reloads it and adds the payment header. If a document was stored for later, it
 * then opens it from its stored URI and passes it to a file slip scanner whose results go to a
 * SlipScannerCallback. On error it hides the indicator, shows the no-data view and hands the error
 * to the error handler.
 */
package app.payments.overview;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.payments.PaymentListener;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.unprocessed_document.model.UnprocessedDocumentType;
import com.albedor.slipscanner.FileSlipScannerView;

import app.prefs.AppPrefs;
import featurelist.FeatureListController;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class PaymentsOverviewLoader implements PaymentListener {

    public final PaymentsOverviewActivity activity;

    public PaymentsOverviewLoader(final PaymentsOverviewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onComplete(){
        activity.setViewVisibility(false, ViewIds.progress_indicator);
        // The list controller is replaced on each completion, discarding any earlier one;
        // CountersUpdateCallback reloads this same field.
        activity.contentList = new FeatureListController(activity, activity.itemClickListener);
        Map<Integer, List<FeatureInfo>> paymentSubFeatures = BaseApplication.getInstance().createFeatures().getPaymentSubFeatures(activity);
        if (activity.contentList != null) {
            activity.contentList.setSections(paymentSubFeatures);
        }
        if (activity.contentList != null) {
            activity.contentList.reload(false);
        }
        activity.addPaymentHeader();
        // Hand a stored, not yet processed document to the slip scanner; type 0 is decoded as an image
        if (AppPrefs.hasUnprocessedDocument()) {
            SharedPreferences preferences = BaseApplication.getInstance().getGeneralPreferences();
            // -1 marks an unknown type and is kept when preferences are unavailable or the key is
            // missing. Such a document matches neither branch below, and its stream is just
            // closed.
            int documentType = -1;
            if (preferences != null) {
                documentType = preferences.getInt("EXTRA_UNPROCESSED_DOCUMENT_TYPE", -1);
            }
            SharedPreferences uriPreferences = BaseApplication.getInstance().getGeneralPreferences();
            String documentUri = uriPreferences != null ? uriPreferences.getString("EXTRA_UNPROCESSED_DOCUMENT_URI", null) : null;
            SlipScannerCallback scannerCallback = new SlipScannerCallback(activity);
            // One callback instance receives both QR-bill and slip results.
            FileSlipScannerView scannerView = new FileSlipScannerView(activity);
            scannerView.setQrBillCallback(scannerCallback);
            scannerView.setSlipScannerCallback(scannerCallback);
            Uri uri = Uri.parse(documentUri);
            try {
                InputStream stream = activity.getContentResolver().openInputStream(uri);
                // An image is decoded fully before its stream is closed, while a PDF stream is
                // closed only after scanPdf returns. Each branch returns, so the close at the end
                // runs only for other types.
                if (documentType == UnprocessedDocumentType.UNPROCESSED_DOCUMENT_TYPE_IMAGE) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    bitmap.getHeight();
                    bitmap.getWidth();
                    scannerView.scanBitmap(bitmap);
                    return;
                }
                if (documentType == UnprocessedDocumentType.UNPROCESSED_DOCUMENT_TYPE_PDF) {
                    scannerView.scanPdf(stream);
                    stream.close();
                    return;
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                // A document that cannot be opened or read leads to a scheduled notification
                // instead of a scan.
                activity.scheduleNotification();
            }
        }
    }

    @Override
    public final void onError(Throwable error, String message){
        activity.setViewVisibility(false, ViewIds.progress_indicator);
        // The error view appears after the progress indicator is hidden.
        activity.noDataView.setVisibility(View.VISIBLE);
        ErrorHandler.handleThrowable(message, activity, error);
    }
}
