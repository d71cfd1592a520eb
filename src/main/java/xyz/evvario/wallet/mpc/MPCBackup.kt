/*
 * Immutable record carrying a backup string alongside a code and message.
 */
package xyz.evvario.wallet.mpc

data class MPCBackup(
    val code: String,
    val msg: String,
    val backup: String
)
