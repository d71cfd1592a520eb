/*
 * Writes the formatted network-fee line and marks gas loading as successful.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.GasInfo
import xyz.evvario.wallet.util.MathUtils

@Suppress("FunctionName")
internal fun SendApproveViewModel.showGasInfo(info: GasInfo) {
  // The line reads name｜coin amount, chain symbol, then the USD price in parentheses.
  netfee.value = (info.name +
    "｜" +
    MathUtils.formatBalance(info.totalCoin) +
    " " +
    chain.symbol +
    "(" +
    MathUtils.formatPrice4(info.totalUsd) +
    ")")
    status.value = "success"
}
