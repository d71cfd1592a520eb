/*
 * Builds the Solana fee text from a fee already in SOL, labelled with a fixed SOL symbol, and sets
 * status to success.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal

import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.util.MathUtils

internal suspend fun SendTransferViewModel.updateSolGasCoroutine(netFeeSol: BigDecimal, it: ChainGasModel) {
    val netFeeCoin = MathUtils.formatBalance(netFeeSol)
    // The USD amount is the fee times the model's price, e.g. 0.000005 × 150 = 0.00075.
    val netFeeUsd = netFeeSol.multiply(BigDecimal(it.price))
    netfee.value = "${netFeeCoin} SOL(${MathUtils.formatPrice4(netFeeUsd)})"
    status.value = "success"
}
