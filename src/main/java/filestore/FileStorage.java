/*
 * Declares a byte store keyed by name; exists, read and write may throw FileStorageException,
 * while delete declares no checked exception.
 */
package filestore;

import com.albedor.android.mbanking.base.httpclient.FileStorageException;

/**
 * Stores byte contents under names.
 */
public interface FileStorage {

    boolean exists(String name) throws FileStorageException;

    byte[] read(String name) throws FileStorageException;

    void write(String name, byte[] data) throws FileStorageException;

    void delete(String name);
}
