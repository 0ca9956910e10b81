/*
 * Routes objects from the scan-and-pay scanner to listeners. processScannerObject picks the path
 * by type: an ISR code line is completed and run through processText, whose filters decide what
 * reaches slipCallback. A QRBill is wrapped in a QrBill for qrBillCallback, and a QRCode's raw
 * text goes to qrBillCallback.onRawData. Any other type is reported to slipCallback as a failure.
 * Both callbacks are optional fields, checked before each use.
 */
package com.albedor.slipscanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ch.ellania.scanandpay.ISR;
import ch.ellania.scanandpay.QRBill;
import ch.ellania.scanandpay.QRCode;
import ch.ellania.scanandpay.ScannerObject;

import com.albedor.slipscanner.model.QrBill;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Set;

import app.scan.callbacks.QrBillListener;
import scanner.ScanResultListener;
import app.validation.Validator;
import app.validation.Validators;

/**
 * Base view for slip scanners. Scanned code lines are passed through the registered filters,
 * {@link #codeLineFilter} is used to complete code lines with the account number.
 */
public abstract class AbstractSlipScannerView extends FrameLayout {

    /**
     * Insertion order is kept and an equal filter is stored only once; processText tries filters
     * in this order.
     */
    public final Set<Validator> filters = new LinkedHashSet<>();
    public final Validator codeLineFilter = Validators.paymentSlipWithoutRefPattern();
    public final Validator dataFilter = Validators.fixedLengthTextPattern();

    public QrBillListener qrBillCallback;
    public ScanResultListener slipCallback;

    public AbstractSlipScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFilter(Validator filter) {
        filters.add(filter);
    }

    public void processQrBill(QRBill qrBill) {
        qrBill.getRawData();
        if (qrBillCallback == null) return; // early return, done!
        // The listener receives the app's own QrBill built from the scanner's object, and nothing
        // is built when no listener is set.
        final QrBill qrBillStripped = new QrBill(qrBill);
        qrBillCallback.onQrBill(qrBillStripped);
    }

    public final void dispatchRawData(String rawData) {
        // Like processQrBill, it returns early when qrBillCallback is not set.
        if (qrBillCallback == null) return;
        qrBillCallback.onRawData(rawData);
    }

    public void processText(String text) {
        if (slipCallback == null) return; // early return, done!

        if (filters.isEmpty()) { // default to valid if no filters are set
            slipCallback.onScanResult(text, null);
        }

        boolean validSlipFound = false;
        // Iterates over a copy, so a callback that adds a filter does not disturb the loop. Every
        // matching filter reports a result, so one text can yield several onScanResult calls. An
        // exception from a filter or the callback is swallowed and the next filter is tried. The
        // callback is rechecked each time since a callback may clear it.
        for (Validator filter : new LinkedList<>(filters)) {
            try {
                if (filter.validate(text) && slipCallback != null) {
                    validSlipFound = true;
                    slipCallback.onScanResult(text, filter);
                }
            } catch (Exception e) {
                Objects.toString(filter);
            }
        }

        if (!validSlipFound && slipCallback != null) { // Failed to find a filter.
            slipCallback.onFailure("Failed to find filter.");
        }
    }

    public boolean processScannerObject(ScannerObject object) {
        if (object != null) {
            if (object instanceof ISR) {
                // Handle ISR objects
                final String codeLine = ((ISR) object).getCodeLine();
                // When codeLineFilter accepts the code line, the ISR's account number and a
                // closing ">" are appended, so code line C with account A becomes C + A + ">";
                // otherwise the line passes unchanged.
                final String convertedCodeLine = codeLineFilter
                        .validate(codeLine)
                        ? codeLine + ((ISR) object).getAccountNumber() + ">"
                        : codeLine;
                String.format("codeLine: %s", convertedCodeLine);
                processText(convertedCodeLine);
                return true;
            }

            if (object instanceof QRBill) {
                // Handle QR bill objects
                processQrBill((QRBill) object);
                return true;
            }

            if (object instanceof QRCode) {
                // Handle QR Code objects
                dispatchRawData(((QRCode) object).getRawData());
                return true;
            }

            // Handle other objects
            if (slipCallback != null) slipCallback.onFailure("Can't process this kind of slip.");
        }
        // Returns false for a null object without calling any callback, and for an unsupported
        // type after reporting the failure.
        return false;
    }

    public void setQrBillCallback(QrBillListener callback) {
        this.qrBillCallback = callback;
    }

    public void setSlipScannerCallback(ScanResultListener callback) {
        this.slipCallback = callback;
    }

}
