/*
 * ObjectStorage whose byte transforms go through an Encryptor. encrypt, which loadStorage applies
 * to the bytes read from the file, calls decryptWithPassword with the parameters from
 * getEncryptionParams. decrypt, which saveStorage applies to the serialized map, calls
 * encryptWithPassword and passes the parameters of each result to setEncryptionParams. Subclasses
 * decide how those parameters are kept.
 */
package evlenex;

import com.albedor.android.girders.core.encryption.EncryptionException;
import com.albedor.android.girders.core.encryption.EncryptionParams;
import com.albedor.android.girders.core.encryption.EncryptionResult;
import com.albedor.android.girders.core.encryption.Encryptor;

import filestore.FileStorage;

public abstract class EncryptedStorage extends ObjectStorage {
    public final Encryptor cipher;
    public byte[] encryptionParams;

    public EncryptedStorage(String key, FileStorage fileStorage, Encryptor encryptor, byte[] encryptionParams) {
        super(key, fileStorage);
        this.cipher = encryptor;
        this.encryptionParams = encryptionParams;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            return this.cipher.decryptWithPassword(data, getEncryptionParams(), this.encryptionParams);
        } catch (EncryptionException e) {
            // EncryptionException is checked, so it is wrapped in an unchecked exception here;
            // loadStorage and saveStorage then wrap any RuntimeException in
            // ObjectStorageException.
            throw new RuntimeException(e);
        }
    }

    public abstract EncryptionParams getEncryptionParams() throws EncryptionException;

    @Override
    public byte[] decrypt(byte[] data) {
        try {
            EncryptionResult encryptWithPassword = this.cipher.encryptWithPassword(data, this.encryptionParams);
            setEncryptionParams(encryptWithPassword.getParams());
            return encryptWithPassword.getData();
        } catch (EncryptionException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract void setEncryptionParams(EncryptionParams encryptionParams) throws EncryptionException;
}
