/*
 * Encrypts and decrypts a text backup under a password, as a JSON envelope holding hex salt, nonce
 * and ciphertext. The seal method derives an AES-256 key with PBKDF2-HMAC-SHA256 and encrypts with
 * AES-GCM, bound to a fixed associated-data label. The open method accepts that version 2
 * envelope, or hands envelopes with no version field to SecurityUtils.decrypt. Key bytes and
 * plaintext byte copies are zeroed after use.
 */
package xyz.evvario.wallet.util

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter
import org.json.JSONObject

object BackupEnvelope {

    private const val ROUNDS = 600_000
    private val random = SecureRandom()

    /**
     * Derives a 256-bit key; the UTF-8 password copy is wiped in finally even if derivation
     * throws.
     */
    private fun key(password: String, salt: ByteArray, rounds: Int): ByteArray {
        val bytes = password.toByteArray(Charsets.UTF_8)
        return try {
            PKCS5S2ParametersGenerator(SHA256Digest()).run {
                init(bytes, salt, rounds)
                (generateDerivedParameters(256) as KeyParameter).key
            }
        } finally {
            bytes.fill(0)
        }
    }

    private fun cipher(
        mode: Int,
        password: String,
        salt: ByteArray,
        iv: ByteArray,
        rounds: Int = ROUNDS
    ) = key(password, salt, rounds).run {
        // Key bytes are wiped once the cipher is initialised; seal and open must use the same AAD
        // label, or the GCM tag check fails.
        try {
            Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(mode, SecretKeySpec(this@run, "AES"), GCMParameterSpec(128, iv))
                updateAAD("HOPP-WALLET-BACKUP-v2".toByteArray(Charsets.UTF_8))
            }
        } finally {
            fill(0)
        }
    }

    fun seal(password: String, plaintext: String): String {
        require(password.length in 12..256) {
            "Use a backup password of at least 12 characters"
        }
        val salt = ByteArray(32).also(random::nextBytes)
        val nonce = ByteArray(12).also(random::nextBytes)
        val input = plaintext.toByteArray(Charsets.UTF_8)
        val cipherBytes = try {
            // The size check sits inside try so the input bytes are still wiped when it fails;
            // empty plaintext is rejected.
            require(input.size in 1..65536) { "Invalid backup content" }
            cipher(Cipher.ENCRYPT_MODE, password, salt, nonce).doFinal(input)
        } finally {
            input.fill(0)
        }
        return JSONObject()
            .put("version", 2)
            .put("kdf", "PBKDF2-HMAC-SHA256")
            .put("iterations", ROUNDS)
            .put("salt", salt.toHex())
            .put("iv", nonce.toHex())
            .put("text", cipherBytes.toHex())
            .toString()
    }

    fun open(password: String, content: String): String {
        require(content.length <= 262144) { "Backup is too large" }
        val json = JSONObject(content)
        // Backups without a version field use the legacy format
        if (!json.has("version")) {
            return SecurityUtils.decrypt(
                password,
                SecretEntry(
                    json.getString("salt"),
                    json.getString("text"),
                    json.getString("iv")
                )
            ) ?: throw IllegalArgumentException("Incorrect password or damaged backup")
        }
        val rounds = json.getInt("iterations")
        // Only the two listed iteration counts are accepted, so envelopes made with 210000 rounds
        // still open while any other count read from the file is refused.
        require(json.getInt("version") == 2 && json.getString("kdf") == "PBKDF2-HMAC-SHA256" &&
            rounds in setOf(210_000, ROUNDS)
        )
        val salt = json.getString("salt").hexDecode()
        val nonce = json.getString("iv").hexDecode()
        require(salt.size == 32 && nonce.size == 12)
        // With a wrong password or altered data, doFinal fails the GCM tag check and throws
        // instead of returning text.
        val plainBytes = cipher(Cipher.DECRYPT_MODE, password, salt, nonce, rounds)
            .doFinal(json.getString("text").hexDecode())
        return try {
            String(plainBytes, Charsets.UTF_8)
        } finally {
            plainBytes.fill(0)
        }
    }
}
