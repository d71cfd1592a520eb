/*
 * Turns a computed GasInfo into the fee text shown in netfee, as "name｜amount SYMBOL(usd)", and
 * sets status to success; the caller switches to the main dispatcher first.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.GasInfo
import xyz.evvario.wallet.util.MathUtils

internal suspend fun SendTransferViewModel.showGasUpdate(calculatedGas: GasInfo) {
    val name = calculatedGas.name
    val netFeeCoin = MathUtils.formatBalance(calculatedGas.totalCoin)
    val symbol = chain.symbol.uppercase()
    val netFeeUsd = MathUtils.formatPrice4(calculatedGas.totalUsd)
    netfee.value = "$name｜$netFeeCoin $symbol(${netFeeUsd})"
    status.value = "success"
}
