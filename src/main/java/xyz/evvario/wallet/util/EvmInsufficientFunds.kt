/*
 * Error for insufficient funds, optionally carrying the hash of a rejected transaction.
 */
package xyz.evvario.wallet.util

class EvmInsufficientFunds(val rejectedHash: String? = null) : Exception(
    "Insufficient funds for transfer and network fee"
)
