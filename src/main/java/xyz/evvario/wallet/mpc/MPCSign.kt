/*
 * Immutable record holding a signature string with a code and message.
 */
package xyz.evvario.wallet.mpc

data class MPCSign(
    val code: String,
    val msg: String,
    val sign: String,
)
