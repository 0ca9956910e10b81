/*
 * Stores each value as one Java-serialized file, named by the hex form of the key's hash, in a
 * folder under the app cache directory. put writes the file and then trims the folder to the size
 * limit, deleting the files with the oldest modification time first. getIfPresent deserializes the
 * file and deletes any file it cannot read, so a corrupt or unreadable entry reads as a miss once
 * and is then gone. All file access runs under the instance lock.
 */
package app.cache.tiered;

import app.base2.BaseApplication;

import com.albedor.android.girders.core.encryption.KeyHasher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A cache of serializable values in files of a directory inside the app's cache directory, one
 * file per key. When the files exceed the maximum size, the oldest are deleted.
 */
public class FileCache extends UnsupportedCache implements CacheView {

    private final File directory;
    private final long maxSizeInBytes;

    public FileCache(final String directoryName, final long maxSizeInBytes) throws IOException {
        this.directory = new File(BaseApplication.getInstance2().getCacheDir(), directoryName);
        // An existing directory is reused as it is; if the directory cannot be created,
        // construction fails rather than leaving a cache whose every write would fail.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create the cache directory " + directory);
        }
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    public synchronized Object getIfPresent(final Object key) {
        final File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(final Object key, final Object value) {
        final File file = fileFor(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A partly written file is removed so that a later read does not find half a value.
            file.delete();
        }
        trim();
    }

    @Override
    public synchronized void invalidate(final Object key) {
        fileFor(key).delete();
    }

    /**
     * Files are opened only for each read or write, so nothing stays open.
     */
    @Override
    public void close() {
    }

    private File fileFor(final Object key) {
        final StringBuilder name = new StringBuilder();
        // Keys are compared only by their String.valueOf text, so two keys with the same text
        // share one file.
        for (final byte b : KeyHasher.hash(String.valueOf(key).getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            // Each hash byte becomes two lowercase hex digits, negative bytes included: 10 gives
            // "0a" and -1 gives "ff".
            name.append(String.format("%02x", b));
        }
        return new File(directory, name.toString());
    }

    private void trim() {
        final File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (final File file : files) {
            total += file.length();
        }
        // The files are sorted oldest first, so the loop below deletes them by age.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(final File a, final File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // The loop stops as soon as the total fits. With a limit of 100 and files of 60, 30 and 40
        // bytes from oldest to newest, the total of 130 drops to 70 after the first deletion. The
        // file just written is the newest, so it is deleted only when the older files alone cannot
        // bring the total under the limit.
        for (int i = 0; i < files.length && total > maxSizeInBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
