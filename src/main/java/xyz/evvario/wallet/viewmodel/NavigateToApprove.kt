/*
 * Opens the approve screen with query parameters for the trade type, the from asset's chain and
 * contract, approveData's DEX contract address and the approval amount.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection

internal fun SwapMemeViewModel.navigateToApprove(
    current: Selection,
    fAsset: AssetBalance,
    approvalAmount: String
) {
    requireCurrent(current)

    RouteUtil.navgation(
        "/app/wallet/send/approve?" +
                "source=$tradeType&chainId=${fAsset.chainId}&contract=${fAsset.contract}&address=${approveData!!.dexContractAddress}&amount=${approvalAmount}"
    )
}
