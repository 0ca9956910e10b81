/*
 * Stores and loads named byte contents as files directly under the application's files directory.
 * exists, read, write and delete all resolve the name through file, so content written under a
 * name can be checked, read back or removed under that name, and a second write replaces the
 * first.
 */
package serialization;

import com.albedor.android.mbanking.base.httpclient.FileStorageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.base2.BaseApplication;
import filestore.FileStorage;

/**
 * Keeps each named content as a file of that name in the application's files directory.
 */
public class StorageSerializer implements FileStorage {

    public File file(final String name) {
        return new File(BaseApplication.getInstance2().getFilesDir(), name);
    }

    @Override
    public boolean exists(final String name) {
        return file(name).exists();
    }

    @Override
    public byte[] read(final String name) throws FileStorageException {
        final File file = file(name);
        // The buffer is sized from the file length before opening. A missing file has length 0,
        // and opening it then throws, which is rethrown as FileStorageException.
        final byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int count;
            // Reads until the buffer is full or a read returns no bytes. For example, a 10-byte
            // file read as 6 then 4 bytes moves offset to 6, then 10, and stops. If the file
            // shrank, the tail stays zero.
            while (offset < data.length && (count = in.read(data, offset, data.length - offset)) > 0) {
                offset += count;
            }
        } catch (IOException e) {
            throw new FileStorageException(e);
        }
        return data;
    }

    @Override
    public void write(final String name, final byte[] data) throws FileStorageException {
        try (OutputStream out = new FileOutputStream(file(name))) {
            out.write(data);
        } catch (IOException e) {
            throw new FileStorageException(e);
        }
    }

    @Override
    public void delete(final String name) {
        // The result of delete is ignored, so callers are not told whether a file was removed.
        file(name).delete();
    }
}
