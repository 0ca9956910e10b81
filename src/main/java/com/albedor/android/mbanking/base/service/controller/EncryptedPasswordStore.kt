/*
 * Stores a secret in SharedPreferences as Base64 ciphertext with its Base64 GCM IV, both produced
 * by KeyStoreEncryptor. clear removes both entries. Both methods swallow every exception, so
 * callers get no signal when a save or clear fails.
 */
package com.albedor.android.mbanking.base.service.controller

import android.content.SharedPreferences
import android.util.Base64

class EncryptedPasswordStore internal constructor(private val sharedPreferences: SharedPreferences) {
    private val encryptor = KeyStoreEncryptor()
    private val decryptor = KeyStoreDecryptor()
    fun clear() {
        val editor = sharedPreferences.edit()
        try {
            if (sharedPreferences.contains(PASSWORD_PREFERENCE_KEY)) {
                editor.remove(PASSWORD_PREFERENCE_KEY)
            }
            if (sharedPreferences.contains(ENCRYPTION_IV)) {
                editor.remove(ENCRYPTION_IV)
            }
            // apply writes asynchronously; only entries that were present are queued for removal.
            editor.apply()
        } catch (ignored: Exception) {
        }
    }

    fun save(secret: String) {
        try {
            encryptor.encrypt(secret)
            // Read after encrypt, which sets iv. Decryption needs this same IV, so it is stored
            // beside the ciphertext.
            val encryptionIv = Base64.encodeToString(encryptor.iv, Base64.DEFAULT)
            val encryptedPassword = Base64.encodeToString(encryptor.encryption, Base64.DEFAULT)
            sharedPreferences.edit()
                .putString(PASSWORD_PREFERENCE_KEY, encryptedPassword)
                .putString(ENCRYPTION_IV, encryptionIv)
                .apply()
        } catch (ignored: Exception) {
        }
    }

    companion object {
        private const val PASSWORD_PREFERENCE_KEY = "password"
        private const val ENCRYPTION_IV = "encryption_iv"
    }

}
