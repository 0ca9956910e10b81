package app.pdf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.albedor.android.mbanking.base.httpclient.FileStorageException;
import com.albedor.android.mbanking.base.controller.PdfViewerShareActivity;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import storage.FileStorage;

/**
 * Helper class to create and open pdf viewers and save attached pdf files.
 */
public abstract class PdfUtils {

   /**
    * Only builds the intent; the caller starts it.
    */
   public static Intent createPdfViewerIntent(final String fileName, final String title, final Activity activity) {
      final Class cls = PdfViewerShareActivity.class;
      Intent pdfViewerIntent = new Intent(activity, cls);

      pdfViewerIntent.putExtra("pdf_title", title);

      pdfViewerIntent.putExtra("pdf_file_name", fileName);

      return pdfViewerIntent;
   }

   public static void savePdfAttachment(final String fileName, final String pdfInBase64) {
      // Base64.decode throws IllegalArgumentException on invalid input, before anything is
      // written.
      final byte[] fileBytes = Base64.decode(pdfInBase64, Base64.NO_WRAP);

      try {
         new FileStorage().saveFile(fileName, fileBytes);

         // The name is recorded in the session only after the save succeeds.
         BaseApplication.getInstance().getLoginManager().getSessionData().getDownloadedAttachments().add(fileName);
      } catch (final FileStorageException e) {
         // A storage failure goes to the error handler, not thrown to the caller; with no
         // activity at hand the handler shows no dialog.
         ErrorHandler.handleRuntimeException(null,
                 new RuntimeException(e),
                 "Error while storing the PDF file");
      }
   }
}
