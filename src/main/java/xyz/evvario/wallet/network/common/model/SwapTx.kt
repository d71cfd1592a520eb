/*
 * Carries a swap transaction's fields as strings and derives gasBase from two of them.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * gasBase parses gasPrice and maxPriorityFeePerGas as BigDecimal on every read, so non-numeric
 * text throws; e.g. "30.50" minus "2.50" yields "28".
 */
data class SwapTx(
    var data: String,
    var dataHex: String,
    var from: String,
    var gas: String,
    var gasPrice: String,
    var maxPriorityFeePerGas: String,
    var maxSpendAmount: String,
    var minReceiveAmount: String,
    var to: String,
    var value: String
) : Serializable {
    // Gas price minus the priority fee, as a plain decimal string
    val gasBase: String
        get() = BigDecimal(
            gasPrice,
        ).subtract(BigDecimal(maxPriorityFeePerGas)).stripTrailingZeros().toPlainString()
}
