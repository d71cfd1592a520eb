/*
 * Lists the assets a payment can use, each with a mint string and decimal count. display turns raw
 * base units into a plain decimal string.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal
import java.math.BigInteger

enum class StockPaymentAsset(
    val mint: String,
    val decimals: Int
) {
    USDC("EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v", 6),
    SOL("So11111111111111111111111111111111111111112", 9);

    val assetAddress: String
        get() = if (this == SOL) "" else mint

    /**
     * For example, 1500000 USDC units move six places to 1.500000 and print as 1.5, never in
     * exponent form.
     */
    fun display(units: BigInteger): String =
        BigDecimal(units).movePointLeft(decimals)
            .stripTrailingZeros()
            .toPlainString()
}
