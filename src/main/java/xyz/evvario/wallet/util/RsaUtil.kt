/*
 * Wraps JDK RSA operations for keys passed around as strings. Each method runs the key string
 * through hexDecode, rebuilds a key with KeyFactory (X.509 bytes for public keys, PKCS#8 bytes for
 * private keys), then signs, verifies, encrypts or decrypts. The encrypt methods split UTF-8 text
 * into chunks of at most MAX_ENCRYPT_BLOCK bytes and join one cipher block per chunk. The decrypt
 * methods walk their input in blocks the size of the modulus, so data encrypted with one key of a
 * pair is decrypted with the other key. The object keeps no state between calls.
 */
package xyz.evvario.wallet.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.SignatureException
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

/** RSA key, signing, and encryption helpers. */
object RsaUtil {
    private const val KEY_ALGORITHM = "RSA"
    private const val SIGNATURE_SHA256withRSA = "SHA256withRSA"
    private const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"
    private val CHARSET_UTF8: Charset = StandardCharsets.UTF_8
    /**
     * Each plaintext chunk of at most 117 bytes becomes one modulus-sized block. For example, 300
     * bytes split into 117, 117 and 66 gives three blocks, which is 768 bytes under a 2048-bit
     * key.
     */
    private const val MAX_ENCRYPT_BLOCK = 117

    /**
     * Generates an RSA-2048 key pair.
     */
    fun generator(): KeyPair {
        val kpg = KeyPairGenerator.getInstance(KEY_ALGORITHM)
        // Draws randomness from the provider's default source, while the overload below takes the
        // source from the caller.
        kpg.initialize(2048)
        return kpg.generateKeyPair()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun generator(random: SecureRandom): KeyPair {
        val kpg = KeyPairGenerator.getInstance(KEY_ALGORITHM)
        kpg.initialize(2048, random)
        return kpg.generateKeyPair()
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getPublicKey(hexKey: String): PublicKey {
        val b = hexDecode(hexKey)
        val keySpec = X509EncodedKeySpec(b)
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        // The input is read as X.509 SubjectPublicKeyInfo bytes, the same form that the encoded
        // property produces and that generatorPublicKey returns.
        return keyFactory.generatePublic(keySpec)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getPrivateKey(hexKey: String): PrivateKey {
        val b = hexDecode(hexKey)
        val keySpec = PKCS8EncodedKeySpec(b)
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        return keyFactory.generatePrivate(keySpec)
    }

    /** Derives the hex-encoded public key from a private key, assuming the public exponent 65537. */
    fun generatorPublicKey(privateKey: String): String {
        val pkcs8EncodedKeySpec5 = PKCS8EncodedKeySpec(
            hexDecode(privateKey)
        )
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        // The cast holds for keys that the RSA KeyFactory builds. The modulus is shared by both
        // keys of a pair, so only the exponent has to be supplied.
        val privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec5) as RSAPrivateKey
        val rsa = RSAPublicKeySpec(
            privateK.modulus, BigInteger.valueOf(65537)
        )
        val rsaPublicKey = keyFactory.generatePublic(rsa)
        return toHex(rsaPublicKey.encoded)
    }

    /**
     * Hex of the SHA256withRSA signature over the UTF-8 data bytes.
     */
    fun sign(data: String, privateKey: String): String {
        val pkcs8EncodedKeySpec5 = PKCS8EncodedKeySpec(
            hexDecode(privateKey)
        )
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        val privateK: PrivateKey =
            keyFactory.generatePrivate(pkcs8EncodedKeySpec5)
        val signature = Signature.getInstance(SIGNATURE_SHA256withRSA)
        signature.initSign(privateK)
        // In Kotlin, toByteArray with no charset encodes as UTF-8, and verify encodes the same
        // way, so both sides must see exactly the same text.
        signature.update(data.toByteArray())
        return toHex(signature.sign())
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        InvalidKeySpecException::class
    )
    fun verify(sourceStr: String, publicKey: String, signStr: String): Boolean {
        val x509KeySpec = X509EncodedKeySpec(hexDecode(publicKey))
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        val publicK2 = keyFactory.generatePublic(x509KeySpec)
        val signature2 = Signature.getInstance(SIGNATURE_SHA256withRSA)
        signature2.initVerify(publicK2)
        signature2.update(sourceStr.toByteArray())
        // A signature that does not match returns false, while a malformed key or signature string
        // throws one of the declared exceptions.
        return signature2.verify(hexDecode(signStr))
    }

    fun decryptByPrivateKey(encryptedHexData: String, privateKey: String): String {
        // Blank input fails here with its own message, before the catch below could replace it
        // with the generic one.
        require(privateKey.isNotBlank() && encryptedHexData.isNotBlank()) { "Recovery material is unavailable" }
        return try {
            val encrypted = hexDecode(encryptedHexData)
            val key = KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(PKCS8EncodedKeySpec(hexDecode(privateKey))) as RSAPrivateKey
            // One block is the key's modulus length, so 1024-bit keys made before and 2048-bit keys both decrypt.
            val block = (key.modulus.bitLength() + 7) / 8
            // Under a 2048-bit key, 512 bytes of input pass as two 256-byte blocks. An input of
            // 300 bytes fails this check and ends in the catch below.
            require(encrypted.isNotEmpty() && encrypted.size % block == 0)
            val cipher = Cipher.getInstance(ECB_PKCS1_PADDING).apply { init(Cipher.DECRYPT_MODE, key) }
            // Each block is decrypted on its own by doFinal, which also resets the cipher for the
            // next block. The plaintext pieces are joined before UTF-8 decoding, so a character
            // split across two chunks still comes out whole.
            ByteArrayOutputStream().use { output -> encrypted.indices.step(block).forEach { output.write(cipher.doFinal(encrypted, it, block)) }; String(output.toByteArray(), CHARSET_UTF8) }
        } catch (_: Exception) { throw IllegalArgumentException("Recovery material could not be decrypted") }
    }


    @Throws(IOException::class)
    fun decryptByPublicKey(
        encryptedHexData: String,
        publicKey: String
    ): String {
        var stringBuffer: ByteArrayOutputStream? = null
        try {
            val encryptedData = hexDecode(encryptedHexData)
            val spec = X509EncodedKeySpec(hexDecode(publicKey))
            val factory = KeyFactory.getInstance("RSA")
            val generatePublic = factory.generatePublic(spec)
            // Block size comes from the modulus, as in decryptByPrivateKey. The coerceAtMost below
            // hands a shorter final block to doFinal as it is instead of reading past the array.
            val block = ((generatePublic as RSAPublicKey).modulus.bitLength() + 7) / 8
            val cipher =
                Cipher.getInstance(ECB_PKCS1_PADDING)
            cipher.init(Cipher.DECRYPT_MODE, generatePublic)
            stringBuffer = ByteArrayOutputStream()
            for (i in encryptedData.indices step (block)) {
                val doFinal: ByteArray = cipher.doFinal(
                    encryptedData,
                    i,
                    block.coerceAtMost(encryptedData.size - i)
                )
                stringBuffer.write(doFinal, 0, doFinal.size)
            }
        } catch (e: Exception) {
            // Any failure is printed and rethrown as an IOException that keeps the cause, and the
            // finally step still runs.
            e.printStackTrace()
            throw IOException("Decryption failed", e)
        } finally {
            stringBuffer?.close()
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read here. The
        // !! holds because every failure has already thrown.
        return String(stringBuffer!!.toByteArray(), CHARSET_UTF8)
    }


    @Throws(IOException::class)
    fun encryptByPublicKey(dataStr: String, publicKey: String): String {
        var stringBuffer: ByteArrayOutputStream? = null
        try {
            val data = dataStr.toByteArray(CHARSET_UTF8)
            val spec = X509EncodedKeySpec(hexDecode(publicKey))
            val factory = KeyFactory.getInstance("RSA")
            val generatePublic = factory.generatePublic(spec)
            val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
            cipher.init(Cipher.ENCRYPT_MODE, generatePublic)
            stringBuffer = ByteArrayOutputStream()
            // Empty text gives an empty range, so no block is written and the result is toHex of
            // an empty array.
            for (i in data.indices step (MAX_ENCRYPT_BLOCK)) {
                val doFinal: ByteArray = cipher.doFinal(
                    data,
                    i,
                    MAX_ENCRYPT_BLOCK.coerceAtMost(data.size - i)
                )
                stringBuffer.write(doFinal, 0, doFinal.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException("Encryption failed", e)
        } finally {
            stringBuffer?.close()
        }
        return toHex(stringBuffer!!.toByteArray())
    }

    @Throws(IOException::class)
    fun encryptByPrivateKey(dataStr: String, privateKey: String): String {
        var stringBuffer: ByteArrayOutputStream? = null
        try {
            val data = dataStr.toByteArray(CHARSET_UTF8)
            val spec = PKCS8EncodedKeySpec(hexDecode(privateKey))
            val factory = KeyFactory.getInstance("RSA")
            val generatePrivate = factory.generatePrivate(spec)
            val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
            // Output made with the private key is the input that decryptByPublicKey reverses with
            // the matching public key.
            cipher.init(Cipher.ENCRYPT_MODE, generatePrivate)
            stringBuffer = ByteArrayOutputStream()
            for (i in data.indices step (MAX_ENCRYPT_BLOCK)) {
                val doFinal: ByteArray = cipher.doFinal(
                    data,
                    i,
                    MAX_ENCRYPT_BLOCK.coerceAtMost(data.size - i)
                )
                stringBuffer.write(doFinal, 0, doFinal.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException("Encryption failed", e)
        } finally {
            stringBuffer?.close()
        }
        return toHex(stringBuffer!!.toByteArray())
    }
}
