package xyz.evvario.wallet.util

import java.math.BigDecimal

/**
 * Presentation helpers for market data.
 */
object MarketPresentation {

    fun identity(chain: String, contract: String): String {
        // 0x contracts are lowercased except on chains 900, 501 and sol. For example, ("1",
        // "0xAbC") gives "1:0xabc".
        val stableContract = if (chain == "900" || chain == "501" ||
            chain.equals("sol", ignoreCase = true) || !contract.startsWith("0x", ignoreCase = true)
        ) contract else contract.lowercase()
        return "$chain:$stableContract"
    }

    private val maximumChange = BigDecimal("10000")

    /** Returns the change only when it parses and lies between -100 and [maximumChange]. */
    fun change(value: String?): BigDecimal? = value?.toBigDecimalOrNull()?.takeIf {
        // Both bounds are inclusive: -100 and 10000 pass, while 10000.01 or unparsable text gives
        // null.
        it.compareTo(BigDecimal("-100")) >= 0 && it.compareTo(maximumChange) <= 0
    }

    /** Missing or invalid provider fields are absent data, never a zero result. */
    fun metric(value: String?, format: (String) -> String): String =
        value?.takeIf { it.toBigDecimalOrNull() != null }?.let(format) ?: "—"

    /**
     * Addresses of 14 characters or fewer are returned whole. Longer ones keep the first 6 and
     * last 6 characters.
     */
    fun shortAddress(address: String): String = if (address.length > 14) {
        "${address.take(6)}…${address.takeLast(6)}"
    } else address

    fun chainName(chain: String): String = when (chain) {
        "900", "501", "sol" -> "Solana"
        "56" -> "BNB Chain"
        "1" -> "Ethereum"
        else -> chain
    }
}
