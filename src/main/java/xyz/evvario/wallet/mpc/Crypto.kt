/*
 * Enum pairing each supported signature scheme with its lowercase string identifier.
 */
package xyz.evvario.wallet.mpc

enum class Crypto(val crypto: String) {
    ECDSA("ecdsa"),
    EDDSA("eddsa")
}
