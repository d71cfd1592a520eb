/*
 * Encrypts strings or Gson-serialised objects with AES-CBC under a key derived by PBKDF2 from a
 * password and a hex salt, and decrypts them back. Encryption packs the hex salt, the ciphertext
 * and the IV chosen by the cipher into a SecretEntry. Decryption derives the key again from the
 * same password and stored salt, and reuses the stored IV. The typed decrypt first decrypts to
 * text, then parses it with Gson into the requested class.
 */
package xyz.evvario.wallet.util

import com.google.gson.Gson
import java.io.Serializable
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object SecurityUtils {

    private const val SALT_BYTE_SIZE = 32
    private const val HASH_BIT_SIZE = 128
    private const val PBKDF2_ITERATIONS = 1000
    private const val AECBC_PKCS = "AES/CBC/PKCS5Padding"

    private const val PBKDF2_ALGORITHM = "PBKDF2WithHmacSHA1"

    /**
     * The same password and salt always give the same key, which is what lets decrypt rebuild the
     * key that encrypt used.
     */
    private fun getSecretKey(password: String, salt: String): SecretKey {
        val chars = password.toCharArray()
        val saltBytes = hexDecode(salt)

        val spec = PBEKeySpec(
            chars, saltBytes, PBKDF2_ITERATIONS, HASH_BIT_SIZE
        )
        val skf = SecretKeyFactory.getInstance(PBKDF2_ALGORITHM)
        val key = skf.generateSecret(spec).encoded
        return SecretKeySpec(key, "AES")
    }

    private fun salt(): String {
        val random = SecureRandom.getInstance("SHA1PRNG")
        val salt = ByteArray(SALT_BYTE_SIZE)
        random.nextBytes(salt)
        return toHex(salt)
    }

    /**
     * Uses a fresh salt on each call, and any failure is printed and replaced by a generic
     * exception, so this never returns a partial entry.
     */
    fun encrypt(password: String, data: Serializable): SecretEntry {
        try {
            val salt = salt()
            val cipher = Cipher.getInstance(AECBC_PKCS)
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(password, salt))
            // The cipher chooses the IV at init, and it is read back here so it can be stored for
            // decryption.
            val params = cipher.parameters
            val iv = params.getParameterSpec(IvParameterSpec::class.java).iv
            // Strings are encrypted as their UTF-8 bytes, and other values as their Gson JSON.
            val entry = if (data is String) {
                toHex(cipher.doFinal(data.toByteArray()))
            } else {
                toHex(cipher.doFinal(Gson().toJson(data).toByteArray()))
            }

            val secretEntry = toHex(iv)

            return SecretEntry(salt, entry, secretEntry)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        throw Exception("Encrypt error")
    }

    /**
     * Reuses a hex salt given by the caller instead of making a fresh one, but the IV is still new
     * on each call.
     */
    fun encrypt(password: String, salt: String, data: Serializable): SecretEntry {
        try {
            val cipher = Cipher.getInstance(AECBC_PKCS)
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(password, salt))
            val params = cipher.parameters
            val iv = params.getParameterSpec(IvParameterSpec::class.java).iv
            val entry = if (data is String) {
                toHex(cipher.doFinal(data.toByteArray()))
            } else {
                toHex(cipher.doFinal(Gson().toJson(data).toByteArray()))
            }

            val secretEntry = toHex(iv)

            return SecretEntry(salt, entry, secretEntry)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        throw Exception("Encrypt error")
    }

    /**
     * Returns null if Gson throws or if the inner decrypt yields null.
     */
    fun <T> decrypt(password: String, en: SecretEntry, tClass: Class<T>): T? {
        return try {
            val eentry = decrypt(password, en)

            Gson().fromJson(eentry, tClass)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }


    fun decrypt(password: String, en: SecretEntry): String? {
        try {
            val cipher = Cipher.getInstance(AECBC_PKCS)
            cipher.init(
                Cipher.DECRYPT_MODE,
                getSecretKey(password, en.salt),
                IvParameterSpec(hexDecode(en.iv))
            )
            return String(cipher.doFinal(hexDecode(en.entry)), Charset.forName("UTF-8"))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
