package ch.ellania.scanandpay;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Loads the native "scanandpay" library during class initialization. If loading fails, the class
 * cannot be initialized and no native method can be called.
 */
public class Scanner {
    static {
        System.loadLibrary("scanandpay");
    }

    /**
     * Returns the core library version, as reported by the native library.
     *
     * @return the core library version
     */
    public static String getCoreVersion() {
        return getVersion();
    }

    /**
     * Returns the library version. This string is a number, for example "1.13.1".
     *
     * @return the library version
     */
    public static String getLibraryVersion() {
        return "1.13.1";
    }

    private native static String getVersion();

    private native static CodeLines scanCodeLinesFromBitmap(
            Bitmap bitmap, Orientation orientation, Rect windows);

    private native static CodeLines scanCodeLinesFromColorData(
            byte[] pixels, int width, int height, Orientation orientation, Rect windows);

    private native static CodeLines scanCodeLinesFromGrayscaleData(
            byte[] pixels, int width, int height, Orientation orientation, Rect windows);

    private native static byte[][] scanQRCodesFromBitmap(Bitmap bitmap, int maxCount);

    private native static byte[][] scanQRCodesFromColorData(
            byte[] rgbPixels, int width, int height, int maxCount);

    private native static byte[][] scanQRCodesFromGrayscaleData(
            byte[] pixels, int width, int height, int maxCount);

    /**
     * Passed to every QRBill built by this scanner. The list is stored and used exactly as given,
     * so changes to it affect later scans.
     */
    private List<String> mAcceptedCurrencies = QRBill.DEFAULT_CURRENCIES;
    private final @NonNull EnumSet<PaymentSlipType> mPaymentSlipTypes;

    public Scanner(@NonNull EnumSet<PaymentSlipType> paymentSlipTypes) {
        mPaymentSlipTypes = paymentSlipTypes;
    }

    public Scanner() {
        this(EnumSet.allOf(PaymentSlipType.class));
    }

    /**
     * Returns null when no code lines were found or when the ISR constructor rejects them with
     * IllegalArgumentException.
     */
    private ISR createISR(CodeLines codeLines) {
        try {
            if (codeLines != null)
                return new ISR(codeLines.codeLine, codeLines.codeLine2);
            return null;
        }
        catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Never returns null. Data that fails QR bill validation comes back as a plain QRCode carrying
     * the error code, address kind and message.
     */
    private QRCode createQRBillOrQRCode(byte[] rawData) {
        String data = toUTF8(rawData);
        try {
            return new QRBill(data, mAcceptedCurrencies);
        }
        catch(QRBillException e) {
            QRBillError error = e.getErrorCode();
            AddressKind kind = e.getAddressKind();
            NoQRBillReason reason =
                    new NoQRBillReason(error, kind, e.getMessage());
            return new QRCode(data, reason);
        }
    }

    public List<String> getAcceptedCurrencies() {
        return mAcceptedCurrencies;
    }

    /**
     * Scans the grayscale page in horizontal bands starting at x = 350 and y 0 to 60. After a hit,
     * the band moves 100 px down; after a miss, it moves 40 px, so consecutive 60 px bands overlap
     * by 20 px. Scanning stops at the page bottom or when max results are reached.
     */
    private void getISRFromPage(
            PdfPageProvider.RawData data,
            List<PdfScannerObject> resultList, int currentPage, int max) {
        if (resultList.size() != max) {
            Rect rect = new Rect(350, 0, data.width, 60);
            while (rect.bottom <= data.height && resultList.size() < max) {
                CodeLines codeLines = scanCodeLinesFromGrayscaleData(
                        data.data, data.width, data.height, Orientation.ROT0, rect);
                ISR isr = createISR(codeLines);
                if (isr != null) {
                    resultList.add(new PdfScannerObject(isr, currentPage));
                    rect.top += 100; // scan next region below this one
                    rect.bottom += 100;
                }
                else {
                    rect.top += 40; // overlap previous area at a cost of speed
                    rect.bottom += 40;
                }
            }
        }
    }

    private void getQRCodesFromPage(
            PdfPageProvider.RawData data,
            List<PdfScannerObject> resultList, int currentPage, int max) {
        // The native scanner is asked only for the results still allowed. Each code found is
        // added, whether or not it is a valid bill.
        int remaining = max - resultList.size();
        byte[][] bytesArrays = scanQRCodesFromGrayscaleData(
                data.data, data.width, data.height, remaining);
        for (byte[] bytes: bytesArrays) {
            QRCode qrCode = createQRBillOrQRCode(bytes);
            resultList.add(new PdfScannerObject(qrCode, currentPage));
        }
    }

    /**
     * PdfParams pages are 1-based and capped at the page count. Example: start 2, end 5 on a
     * 3-page file reads 2 pages, at indexes 1 and 2.
     */
    private PdfResult scanFromPdf(
            PdfPageProvider pageProvider,
            PdfParams params, PdfCallback callback) {
        if (params == null)
            params = new PdfParams();
        int startingPage = Math.min(params.getStartingPage(), pageProvider.getPageCount());
        int endingPage = Math.min(params.getEndingPage(), pageProvider.getPageCount());
        int pagesToRead = endingPage - startingPage + 1;
        --startingPage; // starting page starts on page 1
        --endingPage; // also start counting from index 0
        int maxResults = params.getMaxResults();

        List<PdfScannerObject> resultList = new ArrayList<>();
        // Progress is a fraction per page, e.g. 4 pages give 0.25 each, reaching about 1.0 after
        // the last page.
        float step = 1.0f / pagesToRead;
        float progressRate = 0f;
        try {
        for (int currentPage = 0; currentPage < pagesToRead; ++currentPage) {
            PdfContext context = new PdfContext(
                    progressRate, currentPage + 1, pagesToRead, resultList);
            // The callback runs before each page. If it cancels, the results collected so far are
            // returned, marked as canceled.
            if (callback(callback, context)) // canceled
                return new PdfResult(resultList, true);

            PdfPageProvider.RawData data =
                    pageProvider.getPageData(startingPage + currentPage);

            // QR codes are scanned before ISR lines on each page, so QR results fill maxResults
            // first.
            if (mPaymentSlipTypes.contains(PaymentSlipType.QRBILL))
                getQRCodesFromPage(data, resultList, currentPage + 1, maxResults);
            if (mPaymentSlipTypes.contains(PaymentSlipType.ISR))
                getISRFromPage(data, resultList, currentPage + 1, maxResults);

            progressRate += Math.min(step, 1.0f); // never add more than 100% per page
        }
        }
        finally {
            pageProvider.close();
        }
        PdfContext context = new PdfContext(
                progressRate, pagesToRead, pagesToRead, resultList);
        if (callback(callback, context)) // canceled
            return new PdfResult(resultList, true);
        return new PdfResult(resultList, false);
    }

    /**
     * Scan data from PDF file. An exception is thrown in case of error.
     *
     * @param pdfFile PDF file
     * @param params page options
     * @param callback optional callback during reading
     */
    public PdfResult scanFromPdf(@NonNull File pdfFile, PdfParams params,
    PdfCallback callback) throws IOException {
        PdfPageProvider pageProvider = new PdfPageProvider(pdfFile);
        return scanFromPdf(pageProvider, params, callback);
    }

    /**
     * Scan data from PDF file. An exception is thrown in case of error.
     *
     * @param fileDescriptor Android parcel file descriptor
     * @param params page options
     * @param callback optional callback during reading
     */
    public PdfResult scanFromPdf(@NonNull ParcelFileDescriptor fileDescriptor,
    PdfParams params, PdfCallback callback) throws IOException {
        PdfPageProvider pageProvider = new PdfPageProvider(fileDescriptor);
        return scanFromPdf(pageProvider, params, callback);
    }

    /**
     * Scan data from PDF file stream (input stream). An exception is thrown in
     * case of error.
     *
     * @param pdfFile PDF file stream
     * @param params page options
     * @param callback optional callback during reading
     */
    public PdfResult scanFromPdf(@NonNull InputStream pdfFile, PdfParams params,
    PdfCallback callback) throws IOException {
        PdfPageProvider pageProvider = new PdfPageProvider(pdfFile);
        return scanFromPdf(pageProvider, params, callback);
    }

    /**
     * Scan data from Android image.
     * @param bitmap Android image or camera image; must not be null
     * @param areaToScan image area that should be looked at; may be null
     * @param orientation rotation that should be applied to the image before
     *                    scanning
     * @return scanned data
     */
    public ScannerObject scanFromBitmap(@NonNull Bitmap bitmap,
            Orientation orientation, Rect areaToScan) {
        // QR codes take priority: any QR code found is returned, even if it is not a valid bill.
        // ISR lines are tried only when no QR code was found. Returns null when neither type is
        // enabled or found.
        QRCode qrCode;
        if (mPaymentSlipTypes.contains(PaymentSlipType.QRBILL))
            qrCode = scanQRBillFromBitmap(bitmap);
        else
            qrCode = null;
        if (qrCode != null)
            return qrCode;
        if (mPaymentSlipTypes.contains(PaymentSlipType.ISR)) {
            CodeLines codeLines =
                    scanCodeLinesFromBitmap(bitmap, orientation, areaToScan);
            return createISR(codeLines);
        }
        return null;
    }

    /**
     * Scan data from RGB pixel data.
     * @param colorPixels RGB pixel data, with 3 bytes per pixel (red, green, blue);
     *                    must not be null
     * @param width pixels width
     * @param height pixels height
     * @param orientation rotation that should be applied to the image before
     *                    scanning
     * @param areaToScan image area that should be looked at; may be null
     * @return scanned data
     */
    public ScannerObject scanFromColorData(@NonNull byte[] colorPixels,
            int width, int height, Orientation orientation, Rect areaToScan) {
        QRCode qrCode;
        if (mPaymentSlipTypes.contains(PaymentSlipType.QRBILL))
            qrCode = scanQRBillFromColorData(colorPixels, width, height);
        else
            qrCode = null;
        if (qrCode != null)
            return qrCode;
        if (mPaymentSlipTypes.contains(PaymentSlipType.ISR)) {
            CodeLines codeLines = scanCodeLinesFromColorData(
                    colorPixels, width, height, orientation, areaToScan);
            return createISR(codeLines);
        }
        return null;
    }

    /**
     * Scan data from grayscale pixel data.
     * @param grayscalePixels grayscale pixel data, with 1 byte per pixel; must not be null
     * @param width pixels width
     * @param height pixels height
     * @param orientation rotation that should be applied to the image before
     *                    scanning
     * @param areaToScan image area that should be looked at; may be null
     * @return scanned data
     */
    public ScannerObject scanFromGrayscaleData(
            @NonNull byte[] grayscalePixels, int width, int height,
            Orientation orientation, Rect areaToScan) {
        QRCode qrCode;
        if (mPaymentSlipTypes.contains(PaymentSlipType.QRBILL))
            qrCode = scanQRBillFromGrayscaleData(grayscalePixels, width, height);
        else
            qrCode = null;
        if (qrCode != null)
            return qrCode;
        if (mPaymentSlipTypes.contains(PaymentSlipType.ISR)) {
            CodeLines codeLines = scanCodeLinesFromGrayscaleData(
                    grayscalePixels, width, height, orientation, areaToScan);
            return createISR(codeLines);
        }
        return null;
    }

    private QRCode scanQRBillFromBitmap(Bitmap bitmap) {
        // Asks for at most one code. Any other result count yields null.
        byte[][] strings = scanQRCodesFromBitmap(bitmap, 1);
        if (strings.length == 1)
            return createQRBillOrQRCode(strings[0]);
        return null;
    }

    private QRCode scanQRBillFromColorData(
            byte[] colorPixels, int width, int height) {
        byte[][] strings = scanQRCodesFromColorData(colorPixels, width, height, 1);
        if (strings.length == 1)
            return createQRBillOrQRCode(strings[0]);
        else
            return null;
    }

    private QRCode scanQRBillFromGrayscaleData(
            byte[] grayscalePixels, int width, int height) {
        byte[][] strings =
                scanQRCodesFromGrayscaleData(grayscalePixels, width, height, 1);
        if (strings.length == 1)
            return createQRBillOrQRCode(strings[0]);
        else
            return null;
    }

    /**
     * Returns true only if a callback exists and it marked the context as canceled.
     */
    private static boolean callback(PdfCallback callback, PdfContext context) {
        if (callback != null) {
            callback.progress(context);
            return context.isCanceled();
        }
        return false;
    }

    public void setAcceptedCurrencies(List<String> acceptedCurrencies) {
        // The list is kept by reference. QRBill throws IllegalArgumentException for an empty list.
        mAcceptedCurrencies = acceptedCurrencies;
    }

    private static String toUTF8(byte[] data) {
        // A fresh decoder reports malformed input instead of replacing it, so invalid UTF-8
        // throws. The fallback is ISO-8859-1, which can decode any byte sequence.
        CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        String rawData;
        try {
            rawData = utf8Decoder.decode(buffer).toString();
        }
        catch(CharacterCodingException e) {
            rawData = new String(data, StandardCharsets.ISO_8859_1);
        }
        return rawData;
    }

    /**
     * Returns the set of Swiss payment slips that can be scanned.
     * @return the set of Swiss payment slips that can be scanned
     */
    public EnumSet<PaymentSlipType> getPaymentSlipTypes() {
        // Returns a copy, so callers cannot change which slip types this scanner handles.
        return mPaymentSlipTypes.clone();
    }
}
