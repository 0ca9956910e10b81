/*
 * Writes a Bitmap as a PNG into an "mbanking" folder under the app's internal files directory and
 * returns a file Uri, or null on any failure. getOutputFile creates the folder when it is missing
 * and picks the file extension from a media type code.
 */
package app.common;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

import app.base.BaseApplication;

public abstract class ImageStorage {

    /**
     * Resolved once when the class loads, so the BaseApplication instance must already exist.
     */
    public static final String filesDirPath = BaseApplication.getInstance().getApplicationContext()
            .getFilesDir().getAbsolutePath() + "/mbanking";

    public static Uri saveBitmapAsPng(final Bitmap bitmap, final String fileName) {
        final File file = getOutputFile(filesDirPath, 0, fileName);
        if (file == null) {
            return null;
        }

        // An existing file with the same name is overwritten. Any exception, including a failure
        // to open the stream, returns null.
        try (final OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Objects.toString(file);
            return Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    public static File getOutputFile(final String outputPath, final int mediaType, final String fileName) {
        final File mediaStorageDir = new File(outputPath);
        final boolean exists = mediaStorageDir.exists();
        // Returns null when the folder is absent and cannot be created.
        if (!(exists || mediaStorageDir.mkdirs())) {
            return null;
        }

        // Type 0 gives "<name>.png", type 1 gives "<name>.pdf", and any other value gives null.
        switch (mediaType) {
            case 0:
                return new File(outputPath, fileName + ".png");
            case 1:
                return new File(outputPath, fileName + ".pdf");
            default:
                return null;
        }
    }
}
