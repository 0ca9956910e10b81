package storage;

import android.content.Context;

import com.albedor.android.mbanking.base.httpclient.FileStorageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.base.BaseApplication;

/**
 * Files the app keeps for viewing, such as downloaded documents and PDF attachments: they are
 * stored by name in the app's private files directory, where the PDF viewer reads them.
 */
public final class FileStorage {

    public final Context context;

    public FileStorage() {
        this(BaseApplication.getInstance());
    }

    public FileStorage(Context context) {
        this.context = context;
    }

    public File getFile(String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    /**
     * Writes the bytes under the name, replacing an earlier file of that name.
     */
    public void saveFile(String fileName, byte[] data) throws FileStorageException {
        try (OutputStream out = new FileOutputStream(getFile(fileName))) {
            out.write(data);
        } catch (IOException | RuntimeException e) {
            throw new FileStorageException(e);
        }
    }

    public byte[] readFile(String fileName) throws FileStorageException {
        File file = getFile(fileName);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return data;
        } catch (IOException | RuntimeException e) {
            throw new FileStorageException(e);
        }
    }
}
