/*
 * Builds the network fee label from gas info. It shows the coin total with the source chain's
 * uppercased symbol and the USD price in parentheses, and appends a bridge's native extra fee only
 * when that fee is positive.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal

import xyz.evvario.wallet.network.common.model.GasInfo
import xyz.evvario.wallet.util.MathUtils

/**
 * For example, an extra fee of 5000 moves to 0.000005 SOL, while zero adds nothing.
 */
internal fun SendSwapViewModel.solFeeOnMain(info: GasInfo) {
    // A positive native extra fee is shown in SOL (9 decimal places)
    netfee.value = "${MathUtils.formatBalance(info.totalCoin)} ${fChain.symbol.uppercase()}(${MathUtils.formatPrice4(info.totalUsd)})${
        data.bridge?.nativeExtraFee?.takeIf { it.toBigInteger().signum() > 0 }
            ?.let { " + ${BigDecimal(it).movePointLeft(9).stripTrailingZeros().toPlainString()} SOL" }
            .orEmpty()
    }"
}
