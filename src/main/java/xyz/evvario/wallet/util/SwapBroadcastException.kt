/*
 * Broadcast error with a code, where the slippage or expiry codes set needsNewQuote.
 */
package xyz.evvario.wallet.util

class SwapBroadcastException(val errorCode: String, message: String) : Exception(message) {
    val needsNewQuote: Boolean
        get() = errorCode == "SOLANA_SLIPPAGE_EXCEEDED" ||
            errorCode == "SOLANA_TRANSACTION_EXPIRED"
}
