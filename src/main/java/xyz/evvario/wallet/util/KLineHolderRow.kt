/*
 * One holder entry: a required address plus three nullable amounts.
 */
package xyz.evvario.wallet.util

data class KLineHolderRow(
    val address: String,
    val balance_ratio: Double?,
    val balance_usd: Double?,
    val amount_cur: Double?
)
