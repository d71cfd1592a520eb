/*
 * Checks a batch of balance responses against the requested chains and turns each entry into a
 * chain id paired with a Double amount. One bad entry rejects the whole batch.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.network.common.model.WalletBalanceModel

object WalletBalanceBatch {
    data class Row(
        val chainId: String,
        val value: Double,
    )

    /** Returns null when any entry is missing, duplicated, unrequested or not a valid non-negative amount. */
    fun validate(
        requestedChains: Set<String>,
        response: List<WalletBalanceModel?>?,
    ): List<Row>? {
        response ?: return null
        val seen = HashSet<String>()
        /**
         * forEach is inline, so each return null leaves validate itself, not only the lambda.
         */
        return buildList(response.size) {
            response.forEach { item ->
                val chainId = item?.chainId
                    ?.takeIf { it in requestedChains && seen.add(it) }
                    ?: return null
                // The length cap applies before parsing, so an empty or over-long string never
                // reaches toBigDecimalOrNull.
                val raw = item.value?.takeIf { it.length in 1..160 } ?: return null
                val decimal = raw.toBigDecimalOrNull()?.takeIf { it.signum() >= 0 } ?: return null
                val value = decimal.toDouble().takeIf {
                    // A huge amount becomes Infinity and fails here. A positive amount too small
                    // for a double, such as "1e-400", turns into 0.0 and is rejected, while an
                    // exact zero passes.
                    it.isFinite() && (it != 0.0 || decimal.signum() <= 0)
                } ?: return null
                add(Row(chainId, value))
            }
        }
    }
}
