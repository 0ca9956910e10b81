package app.secure;

import app.common.SharedStrings;

import app.base2.BaseApplication;

import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.albedor.android.girders.core.encryption.CryptoProvider;
import com.albedor.android.girders.core.encryption.EncryptionException;
import com.albedor.android.girders.core.encryption.EncryptionParams;
import com.albedor.android.girders.core.encryption.Encryptor;
import com.albedor.android.girders.core.encryption.KeyHasher;
import com.albedor.android.mbanking.base.httpclient.FileStorageException;
import com.albedor.android.girders.core.io.file.object.ObjectStorageException;

import evlenex.EncryptedStorage;

import java.io.File;
import java.nio.charset.StandardCharsets;

import preferences.PreferenceStore;

import serialization.StorageSerializer;

/**
 * Encrypted storage whose key is derived from the given storage key and a hash of the device's Android ID and
 * manufacturer. The salt and iv are kept in preferences, XOR-masked with keys provided by subclasses.
 */
public abstract class KeyedSecureStorage extends EncryptedStorage {

    /**
     * The responsibility of the constructor is to ensure that everything is initialized properly.
     *
     * @param storageKey the string combined with the device identifier to derive the key for this storage.
     */
    public KeyedSecureStorage(final String storageKey) {
        // This file name must match the one deleteStorageFile removes. The key depends on
        // storageKey and the device, so changing either derivation leaves stored data unreadable.
        super(
                "X0rh0nWDQpkAT",
                new StorageSerializer(),
                new Encryptor(CryptoProvider.getDefault()),
                deriveKey(storageKey)

        );
    }

    /**
     * Exceptions while deleting are wrapped in ObjectStorageException.
     */
    private void deleteStorageFile() throws ObjectStorageException {
        try {
            BaseApplication application = BaseApplication.getInstance2();
            File file = new File(application.getFilesDir(), "X0rh0nWDQpkAT");
            file.delete();
        } catch (Exception e) {
            throw new ObjectStorageException(new FileStorageException(e));
        }
    }

    /**
     * The device part is computed only while SharedStrings.value is null and then reused;
     * AltKeyedSecureStorage reads and fills the same field, so both must derive it identically. A
     * null Android ID counts as an empty string, and the manufacturer's hash code is appended as
     * decimal text.
     */
    public static byte[] deriveKey(final String prefix) {
        if (SharedStrings.value == null) {
            String androidId = Settings.Secure.getString(BaseApplication.getInstance2().getContentResolver(),
                    "android_id");
            final String identifier = androidId != null ? androidId : "";
            SharedStrings.value =
                    Base64.encodeToString(KeyHasher.hash((identifier + Build.MANUFACTURER.hashCode())
                            .getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
        return KeyHasher.hash((prefix + SharedStrings.value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public EncryptionParams getEncryptionParams() throws EncryptionException {
        String primaryValue;
        String secondaryValue;

        PreferenceStore storage = new PreferenceStore();
        // Both preferences must have been written by setEncryptionParams beforehand.
        primaryValue = storage.getString(getPrimaryKeyName(), null);
        secondaryValue = storage.getString(getSecondaryKeyName(), null);

        // Decoding comes before unmasking, the reverse of setEncryptionParams, which masks and
        // then encodes.
        byte[] salt = Base64.decode(primaryValue, Base64.NO_WRAP);
        byte[] iv = Base64.decode(secondaryValue, Base64.NO_WRAP);

        // decrypt using OTP
        salt = Encryptor.xorOtp(salt, getPrimaryKey());
        iv = Encryptor.xorOtp(iv, getSecondaryKey());

        return new EncryptionParams(salt, iv);
    }

    @Override
    public void setEncryptionParams(EncryptionParams encryptionParams) throws EncryptionException {
        // XOR with the same key is its own inverse, so getEncryptionParams recovers salt and iv
        // only while the keys and preference names stay unchanged.
        byte[] salt = encryptionParams.getSalt();
        byte[] iv = encryptionParams.getIv();

        // encrypt using OTP
        salt = Encryptor.xorOtp(salt, getPrimaryKey());
        iv = Encryptor.xorOtp(iv, getSecondaryKey());

        final String primaryValue = Base64.encodeToString(salt, Base64.NO_WRAP);
        final String secondaryValue = Base64.encodeToString(iv, Base64.NO_WRAP);

        PreferenceStore storage = new PreferenceStore();
        storage.putString(getPrimaryKeyName(), primaryValue);
        storage.putString(getSecondaryKeyName(), secondaryValue);
    }

    /**
     * Clears storage. If that fails, the storage file is deleted and the failure is rethrown.
     */
    public void clear() throws ObjectStorageException {
        try {
            super.clearAll();
        } catch (ObjectStorageException e) {
            // If deleting also fails, that exception propagates in place of the clearAll failure.
            deleteStorageFile();
            throw new ObjectStorageException(e);
        }
    }

    /**
     * Returns the primary key bytes which is used to encrypt / decrypt the salt bytes
     *
     * @return the primary key bytes
     */
    public abstract byte[] getPrimaryKey();

    /**
     * Returns the secondary key bytes which is used to encrypt / decrypt the iv bytes
     *
     * @return the secondary key bytes
     */
    public abstract byte[] getSecondaryKey();

    /**
     * Returns the preference name which is used to store the OTP encrypted primary key (=salt)
     *
     * @return the primary key name
     */
    public abstract String getPrimaryKeyName();

    /**
     * Returns the preference name which is used to store the OTP encrypted secondary key (=iv)
     *
     * @return the secondary key name
     */
    public abstract String getSecondaryKeyName();
}
