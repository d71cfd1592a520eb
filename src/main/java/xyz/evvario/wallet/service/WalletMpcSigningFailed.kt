/*
 * Exception whose diagnostic string also serves as its IllegalStateException message.
 */
package xyz.evvario.wallet.service

internal class WalletMpcSigningFailed(
    val diagnostic: String,
    ) : IllegalStateException(diagnostic)
