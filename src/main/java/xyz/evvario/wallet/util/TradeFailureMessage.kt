package xyz.evvario.wallet.util

/** Returns the trimmed message, or the fallback when the message is missing or blank. */
internal object TradeFailureMessage {
    /**
     * Surrounding whitespace is removed, e.g. " Timeout " gives "Timeout".
     */
    fun visible(message: String?, fallback: String): String = message?.trim()?.takeIf { it.isNotEmpty() } ?: fallback
}
