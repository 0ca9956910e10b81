// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Renders the pages of a PDF (with Android's PdfRenderer) into grayscale pixels for the scanner.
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

    private final PdfRenderer mRenderer;

    public PdfPageProvider(File pdfFile) throws IOException {
        this(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    public PdfPageProvider(ParcelFileDescriptor fileDescriptor) throws IOException {
        mRenderer = new PdfRenderer(fileDescriptor);
    }

    /**
     * The stream is copied to a temporary file first, since the renderer needs random access.
     */
    public PdfPageProvider(InputStream pdfStream) throws IOException {
        this(copyToTempFile(pdfStream));
    }

    private static File copyToTempFile(InputStream in) throws IOException {
        File file = File.createTempFile("scanandpay", ".pdf");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    public int getPageCount() {
        return mRenderer.getPageCount();
    }

    /**
     * Renders the page at index (0-based) at its own size on white.
     */
    public RawData getPageData(int index) {
        PdfRenderer.Page page = mRenderer.openPage(index);
        int width = Math.max(1, page.getWidth());
        int height = Math.max(1, page.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
        page.close();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        byte[] gray = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        return new RawData(gray, width, height);
    }

    public void close() {
        mRenderer.close();
    }
}
