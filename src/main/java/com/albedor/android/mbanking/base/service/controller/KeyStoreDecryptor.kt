/*
 * Decrypts AES-GCM ciphertext with the key held under a fixed alias in the Android Keystore and
 * returns UTF-8 text. The keystore is obtained and loaded at construction. Failures there are
 * swallowed, leaving keyStore null or unloaded.
 */
package com.albedor.android.mbanking.base.service.controller

import android.os.Build
import androidx.annotation.RequiresApi
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class KeyStoreDecryptor {
    @get:RequiresApi(api = Build.VERSION_CODES.M)
    private val keyStore: KeyStore? = try {
        KeyStore.getInstance(ANDROID_KEY_STORE)
    } catch (e: Exception) {
        null
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun decrypt(encryptedPassword: ByteArray?, iv: ByteArray?): String {
        val cipher = Cipher.getInstance(ENCRYPTION_SCHEME)
        // A 128-bit tag length, together with the IV saved at encryption time, is required for GCM
        // to authenticate the data.
        val spec = GCMParameterSpec(128, iv)
        // If keyStore is null or the alias has no entry, the cast throws; a wrong IV or altered
        // ciphertext makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, (keyStore?.getEntry(AES_MODE_PASSWORD_ALIAS, null) as KeyStore.SecretKeyEntry).secretKey, spec)
        val decryptedBytes = cipher.doFinal(encryptedPassword)
        return String(decryptedBytes, StandardCharsets.UTF_8)
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val AES_MODE_PASSWORD_ALIAS = "password"
        private const val ENCRYPTION_SCHEME = "AES/GCM/NoPadding"
    }

    /**
     * Runs after the keyStore initializer, so the instance already exists when load is called.
     */
    init {
        try {
            keyStore?.load(null)
        } catch (ignored: Exception) {
        }
    }
}
