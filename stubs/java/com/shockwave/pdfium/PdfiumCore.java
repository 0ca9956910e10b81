// Stand-in for pdfium-android's PdfiumCore, whose native pdfium library is built for phones only:
// the members the app calls, with the pages read and drawn by Apache PDFBox.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;

import com.shockwave.pdfium.util.Size;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Opens PDF documents from memory, tells their page count and page sizes (in pixels at the
 * screen's density) and draws their pages into bitmaps.
 */
public class PdfiumCore {

    private static final Map<Long, PDDocument> DOCUMENTS = new HashMap<>();
    private static long lastDocument;

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PDDocument pages = Loader.loadPDF(data, password == null ? "" : password);
        PdfDocument document = new PdfDocument();
        synchronized (DOCUMENTS) {
            document.mNativeDocPtr = ++lastDocument;
            DOCUMENTS.put(document.mNativeDocPtr, pages);
        }
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return pages(doc).getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = pages(doc).getPage(index).getCropBox();
        return new Size((int) (box.getWidth() * mCurrentDpi / 72), (int) (box.getHeight() * mCurrentDpi / 72));
    }

    /**
     * Draws an opened page, scaled to drawSizeX x drawSizeY, at startX/startY into the bitmap, on
     * white.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        if (!doc.hasPage(pageIndex)) {
            throw new IllegalStateException("page " + pageIndex + " is not open");
        }
        PDDocument pages = pages(doc);
        PDRectangle box = pages.getPage(pageIndex).getCropBox();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, width, height);
            graphics.translate(startX, startY);
            new PDFRenderer(pages).renderPageToGraphics(pageIndex, graphics,
                    drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            graphics.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument doc) {
        PDDocument pages;
        synchronized (DOCUMENTS) {
            pages = DOCUMENTS.remove(doc.mNativeDocPtr);
        }
        try {
            pages.close();
        } catch (IOException e) {
            // the document was read from memory: nothing is left open
        }
    }

    private static PDDocument pages(PdfDocument doc) {
        synchronized (DOCUMENTS) {
            return DOCUMENTS.get(doc.mNativeDocPtr);
        }
    }
}
