/*
 * Fills the swap confirmation screen's observable fields from a priced quote: logos, signed
 * amounts, the reference rate, minimum received, fee labels, and sender and recipient details.
 * Amounts use TradeAmountPresentation's compact form. Sender details come from sendFrom and
 * wallet, and recipient details come from data.bridge or data.tx.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal

import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.common.model.SwaoToken
import xyz.evvario.wallet.trading.WalletFeeQuote
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.TradeAmountPresentation

private fun SendSwapViewModel.renderQuote(
    fToken: SwaoToken,
    fAmt: BigDecimal,
    tToken: SwaoToken,
    tchain: ChainEntity,
    tAmt: BigDecimal,
    mAmt: BigDecimal,
    commission: WalletFeeQuote?,
    reciver: String
) {
    fLogo.value = fToken.logo
    fcLogo.value = fChain.icon
    fAmount.value = "- ${TradeAmountPresentation.of(fAmt).compact}"
    fSymbol.value = fToken.tokenSymbol
    tLogo.value = tToken.logo
    tcLogo.value = tchain.icon
    // A fixed target receive amount makes the received figure an estimate, so tAmount gets a
    // leading "≈".
    val receiveTarget = data.quoteRequest?.receiveTargetAmount != null
    tAmount.value =
        "${if (receiveTarget) "≈ + " else "+ "}${TradeAmountPresentation.of(tAmt).compact}"
    // The raw target is scaled by the token's decimals through divPow, and the text stays empty
    // when no target was requested.
    receiveTargetText.value = data.quoteRequest?.receiveTargetAmount?.let {
        String.format(
            AppUtil.getString(R.string.swap_receive_target_confirmation),
            MathUtils.divPow(it, tToken.decimal).stripTrailingZeros().toPlainString(),
            tToken.tokenSymbol
        )
    }.orEmpty()
    tSymbol.value = tToken.tokenSymbol
    swaprate.value =
        "1 ${fToken.tokenSymbol} ≈ ${TradeAmountPresentation.referenceRate(tAmt, fAmt)} ${tToken.tokenSymbol}"
    minReciver.value = "${TradeAmountPresentation.of(mAmt).compact} ${tToken.tokenSymbol}"
    // The service-fee label appears only when a commission quote exists.
    walletFee.value = if (commission == null) "" else AppUtil.getApp().getString(
        R.string.aex_swap_service_fee,
        fToken.tokenSymbol
    )
    netfeeTip.value = "${fChain.name} ${AppUtil.getString(R.string.network_fee)}"
    sendAddr.value = sendFrom.address
    sendName.value = wallet.name
    // A bridge recipient wins; without a bridge, data.tx must be non-null or this throws.
    reciverAddr.value = data.bridge?.recipient ?: data.tx!!.to
    if (reciver.isEmpty()) {
        val suffix = if (data.bridge == null) "" else "${tchain.name} · LI.FI"
        reciverName.value = suffix
    } else {
        reciverName.value = reciver
    }
}
