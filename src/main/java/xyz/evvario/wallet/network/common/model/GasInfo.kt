package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.util.MathUtils

/**
 * Amounts are strings, so any arithmetic on them needs parsing first.
 */
data class GasInfo(
    val level: String,
    val name: String,
    val totalCoin: String,
    val totalUsd: String,
) {
    /** The fee as shown beside a trade: coin amount, then its fiat value in brackets. */
    val fee: String
        get() = "${MathUtils.formatBalance(totalCoin)}(${MathUtils.formatPrice4(totalUsd)})"
}
