/*
 * Immutable record carrying address, share, path and type strings with code and message.
 */
package xyz.evvario.wallet.mpc

data class MPCAddress(
    val code: String,
    val msg: String,
    val address: String,
    val share: String,
    val path: String,
    val type: String
)
