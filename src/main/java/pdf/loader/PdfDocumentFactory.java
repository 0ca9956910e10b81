/*
 * Opens a PdfDocument through a PdfiumCore with a given password, and may throw IOException.
 */
package pdf.loader;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

public interface PdfDocumentFactory {
    PdfDocument openDocument(final Context context, final PdfiumCore pdfiumCore, final String password) throws java.io.IOException;
}
