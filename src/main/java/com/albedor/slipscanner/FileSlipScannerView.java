/*
 * Scans payment slips from a still image or a PDF stream instead of the camera, feeding results
 * into the inherited processScannerObject routing. Each scan uses a fresh Scanner and reports to
 * slipCallback when nothing can be read.
 */
package com.albedor.slipscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import ch.ellania.scanandpay.Orientation;
import ch.ellania.scanandpay.PdfResult;
import ch.ellania.scanandpay.PdfScannerObject;
import ch.ellania.scanandpay.QRBill;
import ch.ellania.scanandpay.Scanner;
import ch.ellania.scanandpay.ScannerObject;

import java.io.IOException;
import java.io.InputStream;

public class FileSlipScannerView extends AbstractSlipScannerView {

    public FileSlipScannerView(Context context) {
        this(context, null);
    }

    public FileSlipScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0); // Call the second constructor
    }

    public FileSlipScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scanBitmap(Bitmap bitmap) {
        // The bitmap is scanned only upright (ROT0); a null result means no slip was recognised
        // and becomes a failure report.
        final ScannerObject scanSlip = new Scanner()
                .scanFromBitmap(
                        bitmap,
                        Orientation.ROT0,
                        null
                );

        if (scanSlip != null) {
            processScannerObject(scanSlip);
        } else if (slipCallback != null) {
            slipCallback.onFailure("No data was processed from the image.");
        }
    }

    public void scanPdf(InputStream pdf) {
        final PdfResult result;
        try {
            result = new Scanner().scanFromPdf(
                            pdf,
                            null,
                            null
                    );
        } catch (IOException e) {
            // A read error ends the scan here, since result is not assigned.
            if (slipCallback != null)
                slipCallback.onFailure("An exception happened while reading the file.");
            return;
        }

        try {
            // Only QR bills found in the PDF are forwarded; other object types in the result are
            // skipped without a report. Any exception while walking the results stops the loop and
            // is reported as one failure.
            for (PdfScannerObject pdfScannerObject : result.getObjects()) {

                if (pdfScannerObject.getObject() instanceof QRBill)
                    processScannerObject(pdfScannerObject.getObject());
            }

        } catch (Exception e) {
            if (slipCallback != null)
                slipCallback.onFailure("No data was processed from the file.");

        }
    }

}
