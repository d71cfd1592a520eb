/*
 * Record pairing a share with its Crypto scheme as an enum, unlike MPCAddress.
 */
package xyz.evvario.wallet.mpc

data class MPCMShare(
    val code: String,
    val msg: String,
    val share: String,
    val type: Crypto
)
