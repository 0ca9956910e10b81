package scanner;

import app.scan.callbacks.QrBillListener;
import app.validation.Validator;
import app.validation.Validators;

import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;

/**
 * Receives what a slip scanner view finds and turns it into slip events. A code line is told
 * apart by the filter it passed: the two orange-slip and the two red-slip filters lead to
 * onSlipScanned with an orange or a red slip, anything else goes to onTextRecognized. The filters
 * match disjoint line forms, so a line leads to one event. Subclasses override the events they act
 * on; the rest do nothing.
 */
public abstract class ScanResultListener implements QrBillListener {

    /** Orange slip without amount: "042>", reference, "+", account, ">". */
    public final Validator firstOrangeSlipFilter = Validators.paymentReferencePattern(false);

    /** Orange slip with amount: "01" (CHF) or "21" (EUR), amount, ">", reference, "+", account, ">". */
    public final Validator secondOrangeSlipFilter = Validators.paymentReferencePattern(true);

    /** Red slip: account digits, "+07", clearing number, ">", postal account of the bank, ">". */
    public final Validator firstRedSlipFilter = Validators.paymentSlipPattern();

    /** Red slip code line without the postal account of the bank. */
    public final Validator secondRedSlipFilter = Validators.paymentSlipWithoutRefPattern();

    /** A lone account number, which is not a slip. */
    public final Validator extraFilter = Validators.numericIdPattern();

    /**
     * A code line that passed filter (null when the view has no filters).
     */
    public void onScanResult(String text, Validator filter) {
        final boolean red = filter == firstRedSlipFilter || filter == secondRedSlipFilter;
        if (filter != null && (red || filter == firstOrangeSlipFilter || filter == secondOrangeSlipFilter)) {
            onSlipScanned(SlipData.fromCodeLine(text, red));
        } else {
            onTextRecognized(text);
        }
    }

    /** Nothing usable was found. */
    public void onFailure(String message) {
    }

    /** A QR code that is not a QR bill can't be paid: a failure unless the listener takes it. */
    @Override
    public void onRawData(String rawData) {
        onFailure("Can't process this kind of code.");
    }

    public void onSlipScanned(SlipData slipData) {
    }

    public void onSlipRecognized(SlipData slipData) {
    }

    public void onSlipConfirmed(SlipData slipData) {
    }

    public void onTextRecognized(String text) {
    }

    public void onTextResult(String scanResultContent) {
    }

    public void onScanCancelled() {
    }

    public void onScanStopped() {
    }

    /** The camera may not be used yet. */
    public void requestCameraPermission() {
    }
}
