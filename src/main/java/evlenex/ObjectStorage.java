/*
 * Keeps a map of named objects as a single file under a fixed key in a FileStorage. Every read or
 * change loads the whole map: the file's bytes go through encrypt and are deserialized. Changes
 * are serialized, passed through decrypt and written back whole. Subclasses supply the byte
 * transforms in encrypt and decrypt.
 */
package evlenex;

import com.albedor.android.mbanking.base.httpclient.FileStorageException;
import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.girders.core.serialization.object.ObjectSerializationException;

import java.util.HashMap;
import java.util.Map;

import filestore.FileStorage;
import serialization.DefaultSerializer;
import serialization.Serializer;

public abstract class ObjectStorage {
    public final String key;
    public final FileStorage storage;

    public final Serializer serializer;

    public ObjectStorage(String key, FileStorage fileStorage) {
        this(key, fileStorage, new DefaultSerializer());
    }

    public ObjectStorage(String key, FileStorage fileStorage, Serializer serializer) {
        this.key = key;
        this.storage = fileStorage;
        this.serializer = serializer;
    }

    /**
     * Each put or remove rewrites the whole file, even when the name was not present.
     */
    public void remove(String name) {
        Map<String, Object> loadStorage = loadStorage();
        loadStorage.remove(name);
        saveStorage(loadStorage);
    }

    public abstract byte[] encrypt(byte[] data);

    public abstract byte[] decrypt(byte[] data);

    public Object get(String name) {
        Map<String, Object> loadStorage = loadStorage();
        // The map is null only when the stored bytes deserialize to null; a missing file gives an
        // empty map.
        if (loadStorage != null) {
            return loadStorage.get(name);
        }
        return null;
    }

    public Map<String, Object> loadStorage() {
        try {
            // A missing file reads as an empty map rather than an error, so the first put starts
            // from nothing.
            if (!this.storage.exists(this.key)) {
                return new HashMap();
            }
            return (Map) this.serializer.read(encrypt(this.storage.read(this.key)));
        } catch (RuntimeException | ObjectSerializationException | FileStorageException e) {
            // Failures in storage, serialization or the byte transforms all surface as
            // ObjectStorageException, thrown unchecked through sneakyThrow so that the method
            // declares nothing.
            throw sneakyThrow(new ObjectStorageException(e));
        }
    }

    public void put(String name, Object value) {
        Map<String, Object> loadStorage = loadStorage();
        loadStorage.put(name, value);
        saveStorage(loadStorage);
    }

    /**
     * Replaces the stored map with an empty one.
     */
    public void clearAll() throws ObjectStorageException {
        saveStorage(new HashMap<String, Object>());
    }

    public void saveStorage(Map<String, Object> map) {
        try {
            this.storage.write(this.key, decrypt(this.serializer.write(map)));
        } catch (RuntimeException | ObjectSerializationException | FileStorageException e) {
            throw sneakyThrow(new ObjectStorageException(e));
        }
    }

    // Throws the given exception without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
