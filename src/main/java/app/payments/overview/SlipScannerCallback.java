/*
 * Routes slip scanner results on the payments overview to the activity. A scanned or recognized
 * slip and a QR bill each start a payment from that data, and a failure schedules a notification.
 * Text recognition and cancellation are ignored.
 */
package app.payments.overview;

import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.slipscanner.model.QrBill;

import java.util.HashSet;

import scanner.ScanResultListener;

public final class SlipScannerCallback extends ScanResultListener {

    public final PaymentsOverviewActivity activity;

    public SlipScannerCallback(final PaymentsOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final String message) {
        HashSet skipTransitionKeys = PaymentsOverviewActivity.skipTransitionKeys;
        activity.scheduleNotification();
    }

    @Override
    public final void onSlipScanned(final SlipData slipData) {
        HashSet skipTransitionKeys = PaymentsOverviewActivity.skipTransitionKeys;
        // Only one of the two arguments is set: slip data here, and the QR bill in onQrBill.
        activity.startPaymentFromSlip(slipData, null);
    }

    @Override
    public final void onTextRecognized(String text){

    }

    @Override
    public final void onScanCancelled(){

    }

    @Override
    public final void onQrBill(QrBill qrBill){
        HashSet skipTransitionKeys = PaymentsOverviewActivity.skipTransitionKeys;
        activity.startPaymentFromSlip(null, qrBill);
    }

    @Override
    public final void onSlipRecognized(final SlipData slipData) {
        HashSet skipTransitionKeys = PaymentsOverviewActivity.skipTransitionKeys;
        activity.startPaymentFromSlip(slipData, null);
    }
}
