/*
 * Ties each routing provider constant to a program id string.
 */
package xyz.evvario.wallet.trading.stocks

enum class StockRouteProvider(val program: String) {
    JUPITER("JUP6LkbZbjS1jKKwapdHNy74zcZ3tLUZoi5QNyVTaV4"),
    OKX("proVF4pMXVaYqmy4NjniPh4pqKNfMmsihgd4wdkCX3u")
}
