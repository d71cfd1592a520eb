package xyz.evvario.wallet.util

/**
 * A stored currency rate reads "<symbol>_<rate>", e.g. "$_1".
 */
object CurrencyRate {
    /**
     * Returns the raw entry for code when it has a symbol and a positive rate, else null.
     */
    fun parse(code: String, raw: String?): String? {
        if (code.isBlank() || raw == null) return null
        val parts = raw.split("_", limit = 2)
        if (parts.size != 2 || parts[0].isEmpty()) return null
        val rate = parts[1].toBigDecimalOrNull() ?: return null
        return if (rate.signum() > 0) raw else null
    }
}
