/*
 * Fills the approval screen's observable fields from the asset, amount, chain, wallet and
 * receiver.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils

@Suppress("FunctionName")
internal fun SendApproveViewModel.updateApproveDisplay(receiverName: String?) {
  logo.value = asset.logo
  symbol.value = AppUtil.currentActivity?.getString(R.string.approve, asset.symbol)
  // The raw balance goes through divPow with the asset's decimal before formatting.
  balance.value = AppUtil.getString(R.string.balance) + MathUtils.formatBalance(MathUtils.divPow(asset.balance, asset.decimal))
  // An amount of "-1" means unlimited; otherwise "1500000" with decimal 6 shifts to 1.500000 and
  // strips to "1.5".
  approveAmt.value = if (amount == "-1") {
    AppUtil.getString(R.string.unlimit)
  } else {
    BigDecimal(amount).movePointLeft(asset.decimal.toInt()).stripTrailingZeros()
      .toPlainString()
  }
  netfeeTip.value = chain.name + " " + AppUtil.getString(R.string.network_fee)
  sendAddr.value = sendFrom.address
  sendName.value = wallet.name
  reciverAddr.value = address
  // A null or empty receiver name becomes an empty string.
  reciverName.value = if (receiverName.isNullOrEmpty()) "" else receiverName
}
