/*
 * Fills the send screen's observable fields from the view model's asset, chain, wallet and amount,
 * including the scaled token amount and its price-based value.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils

internal suspend fun SendTransferViewModel.applyRefreshedTransfer(reciver: String?) {
    val decimal = MathUtils.divPow(amount,asset.decimal)
    logo.value = asset.logo
    send.value = "${AppUtil.getString(R.string.send)} ${asset.symbol.uppercase()}"
    // toPlainString keeps the amount out of scientific notation, and the leading minus marks the
    // sent amount.
    amout.value = "-${decimal.stripTrailingZeros().toPlainString()}"
    value.value = MathUtils.formatPrice(MathUtils.mul(decimal,asset.price))
    netfeeTip.value = "${chain.name} ${AppUtil.getString(R.string.network_fee)}"
    sendAddr.value = sendFrom.address
    sendName.value = wallet.name
    reciverAddr.value = address
    reciverName.value = if (reciver.isNullOrEmpty()) "" else reciver
}
