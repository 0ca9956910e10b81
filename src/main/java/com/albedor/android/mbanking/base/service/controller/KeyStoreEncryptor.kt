/*
 * Encrypts a string with AES-GCM under a key generated in the Android Keystore and leaves the
 * ciphertext and IV for the caller to read. Both properties are lateinit, so reading them before a
 * successful encrypt throws.
 */
package com.albedor.android.mbanking.base.service.controller

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

internal class KeyStoreEncryptor {
    lateinit var encryption: ByteArray
        private set
    lateinit var iv: ByteArray
        private set

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun encrypt(textToEncrypt: String) {
        val cipher = Cipher.getInstance(ENCRYPTION_SCHEME)
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        val parameterSpec = KeyGenParameterSpec.Builder(
                AES_MODE_PASSWORD_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        // Each call generates a new key under the same alias, replacing the earlier key, so
        // anything encrypted before can no longer be decrypted.
        keyGenerator.init(parameterSpec)
        val key = keyGenerator.generateKey()
        // No IV is passed, so the cipher chooses a fresh one; it is captured before doFinal.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        iv = cipher.iv
        // GCM output is the ciphertext with the authentication tag appended.
        encryption = cipher.doFinal(textToEncrypt.toByteArray(StandardCharsets.UTF_8))
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val AES_MODE_PASSWORD_ALIAS = "password"
        private const val ENCRYPTION_SCHEME = "AES/GCM/NoPadding"
    }
}
