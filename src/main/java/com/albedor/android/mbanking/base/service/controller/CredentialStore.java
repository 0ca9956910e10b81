package com.albedor.android.mbanking.base.service.controller;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.base.BaseApplication;
import app.errors.ErrorHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Interfaces with Android fingerprint APIs.
 * A secure key that requires user authentication is created and stored in the device's keystore.
 * The key stored in the keystore cannot be retrieved but instead the cryptography
 * functionality can be used in conjunction with this key.
 */
public final class CredentialStore {
    public final SharedPreferences preferences;
    public final FingerprintManager fingerprintManager;
    public final KeyguardManager keyguardManager;

    public static CredentialStore instance = null;
    public KeyStore keyStore;
    public final KeyGenerator keyGenerator;
    public Cipher encryptCipher;
    public Cipher decryptCipher;
    public static final Charset charset = Charset.forName("UTF-8");

    public final EncryptedPasswordStore passwordStore;

    /**
     * Creates new CredentialStore instance. Internally, initializes key store
     *
     * @param context Current context
     */
    public CredentialStore(final BaseApplication context) {
        // A lookup failure is handed to ErrorHandler (no activity here, so no dialog) and then
        // rethrown, so a constructed instance always has all its final fields set.
        try {
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            preferences = context.getGeneralPreferences();
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            passwordStore = new EncryptedPasswordStore(context.getGeneralPreferences());
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException e) {
            final RuntimeException runtimeException = new RuntimeException("Failed to get instance of FingerprintServices.", e);
            ErrorHandler.handleRuntimeException(null, runtimeException, "");

            throw runtimeException;
        }
    }

    public void setFingerprintEnabled(final boolean enabled) {
        // The flag goes to two stores: the general preferences read by isFingerprintSetUp, and the
        // default shared preferences under "TOUCH_ID_ENABLED". Both writes use apply(), so they
        // are asynchronous.
        this.preferences.edit().putBoolean("use_fingerprint", enabled).apply();
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putBoolean("TOUCH_ID_ENABLED", enabled).apply();


    }

    /**
     * Ensure fingerprint hardware exists and user has added a fingerprint by calling this API.
     *
     * @return true if there is a fingerprint registered
     */
    public boolean isFingerprintAvailable() {

        // The hardware check runs first, so a missing permission or manager short-circuits before
        // the enrolment check.
        return isFingerprintHardwareAvailable() && fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Creates a secret key for the user using the fingerprint API and stores it Android key store.
     * If this call succeeds, the device's key store will contain a new secret key.
     *
     */
    public void createKey() {
        try {
            // Loading with null initialises the Android key store. This must happen before entries
            // are generated or read.
            keyStore.load(null);
            // The key is AES-256 for GCM without padding and needs user authentication. Ciphers
            // built from it only work after the user authenticates.
            keyGenerator.init(new KeyGenParameterSpec.Builder("AIV_KEY",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
            // Failures go to the error handler (no activity here, so no dialog) and are not
            // thrown, so this call alone does not tell the caller whether "AIV_KEY" exists.
            ErrorHandler.handleRuntimeException(null, new RuntimeException("Failed to create key", e), "");

        }
    }

    public void markMigrated() {
        // Only sets the flag; nothing in this class reads it.
        preferences.edit().putBoolean("migrate_3.4", true).apply();
    }

    /**
     * Creates a new encryption cipher.
     * Basically this operation allows one to use the CipherInstances to be used in {@link android.hardware.fingerprint.FingerprintManager.CryptoObject}.
     *
     * @return the initialized encryption cipher, or null if it cannot be initialized
     */
    public Cipher getEncryptCipher() {
        try {
            keyStore.load(null);
            final SecretKey key = (SecretKey) keyStore.getKey("AIV_KEY", null);
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (final KeyPermanentlyInvalidatedException e) {
            try {
                keyStore.deleteEntry("AIV_KEY");
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                createKey();
                if (!keyStore.containsAlias("AIV_KEY")) {
                    return null;
                }
            } catch (final KeyStoreException ex) {
                Log.w("f", "Failed to recreate key.", ex);
                return null;
            }
            return getEncryptCipher();
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            Log.w("f", "Failed to get cipher.", e);
            return null;
        }
    }

    public byte[] getIv() {
        if (preferences.contains("encryption_iv")) {
            // The IV is stored Base64-encoded under "encryption_iv". When it is absent the method
            // returns null instead of decoding.
            final byte[] iv = Base64.decode(preferences.getString("encryption_iv", null), Base64.DEFAULT);
            return iv;
        } else {
            Log.w("f", "Cause: Encryption initialisation vector (IV) not found in shared preferences.");
            return null;
        }
    }

    public boolean isFingerprintSetUp() {
        // An explicit opt-out or demo mode reports "not set up" without clearing anything. If the
        // flag was never written, the check goes on to the key store test.
        if (preferences.contains("use_fingerprint")) {
            BaseApplication.getInstance().getConfig();
            boolean demoModeEnabled = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getBoolean("DEMO_MODE_ENABLED", false);
            if (!(preferences.getBoolean("use_fingerprint", false)) || demoModeEnabled) {
                return false;
            }
        }

        boolean setupOk = false;
        try {
            keyStore.load(null);
            // Every part must still be present: key alias, stored password, IV, a secure lock
            // screen and an enrolled fingerprint. Any missing part, or a key store error, clears
            // the whole setup so no partial state remains.
            setupOk = keyStore.containsAlias("AIV_KEY")

                    && preferences.contains("password")

                    && preferences.contains("encryption_iv")

                    && keyguardManager.isKeyguardSecure()

                    && isFingerprintAvailable();
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            Log.w("f", "Fingerprint setup check failed.", e);
        }
        if (!setupOk) {
            clearFingerprintSetup();
        }
        return setupOk;
    }

    public boolean isFingerprintHardwareAvailable() {
        // Without the USE_FINGERPRINT permission the hardware counts as unavailable, even if it
        // exists.
        if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        }
    }

    public boolean isKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    public void clearFingerprintSetup() {
        final SharedPreferences.Editor editor = preferences.edit();
        try {
            if (preferences.contains("use_fingerprint")) {
                editor.remove("use_fingerprint");
            }
            // Preference changes are applied before the key store is touched, so a key store error
            // still leaves the flag and password removed. Key store errors are ignored, so the
            // alias may remain.
            passwordStore.clear();
            editor.apply();

            keyStore.load(null);
            if (keyStore.containsAlias("AIV_KEY")) {
                keyStore.deleteEntry("AIV_KEY");
            }
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException ignored) {
        }
    }


}
