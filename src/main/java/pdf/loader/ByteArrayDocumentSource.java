/*
 * PdfDocumentFactory for a PDF held in memory. It passes the stored bytes and the password to
 * PdfiumCore.newDocument and does not use the context.
 */
package pdf.loader;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

public class ByteArrayDocumentSource implements PdfDocumentFactory {
    public byte[] bytes;

    public ByteArrayDocumentSource(final byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public PdfDocument openDocument(final Context context, final PdfiumCore pdfiumCore, final String password) throws java.io.IOException {
        return pdfiumCore.newDocument(bytes, password);
    }
}
