// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Renders the pages of a PDF into grayscale pixels for the scanner, handing the reading and
 * drawing on to Apache PDFBox (Android's PdfRenderer is native and not on this host).
 */
public class PdfPageProvider {

    /**
     * One rendered page: width * height bytes, one gray value per pixel.
     */
    public static class RawData {
        public final byte[] data;
        public final int width;
        public final int height;

        public RawData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    /** Pages are drawn at 150 dpi, enough for the codes on a printed slip. */
    private static final float DPI = 150;

    private final PDDocument mDocument;

    public PdfPageProvider(File pdfFile) throws IOException {
        mDocument = Loader.loadPDF(pdfFile);
    }

    public PdfPageProvider(ParcelFileDescriptor fileDescriptor) throws IOException {
        this(new FileInputStream(fileDescriptor.getFileDescriptor()));
    }

    public PdfPageProvider(InputStream pdfStream) throws IOException {
        mDocument = Loader.loadPDF(pdfStream.readAllBytes());
    }

    public int getPageCount() {
        return mDocument.getNumberOfPages();
    }

    /**
     * Renders the page at index (0-based) on white.
     */
    public RawData getPageData(int index) {
        try {
            BufferedImage page = new PDFRenderer(mDocument).renderImageWithDPI(index, DPI, ImageType.GRAY);
            byte[] gray = new byte[page.getWidth() * page.getHeight()];
            page.getRaster().getDataElements(0, 0, page.getWidth(), page.getHeight(), gray);
            return new RawData(gray, page.getWidth(), page.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException("page " + index + " can't be drawn", e);
        }
    }

    public void close() {
        try {
            mDocument.close();
        } catch (IOException e) {
            // nothing left to release
        }
    }
}
