/*
 * Decides whether the loaded from and to assets still match the selection and the current wallet,
 * so balances can be reused. ReloadTask calls it on the main thread. On a mismatch it cancels
 * pending page requests, resets the model to defaults and returns false.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.Web3Util

internal class ReloadReusedCheck(
    private val model: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val chainType: String,
    private val walletAddress: String?,
) {
    fun run(): Boolean {
        model.requireCurrent(current)
        val currentFrom = model._fromAsset.value
        val currentTo = model._toAsset.value
        // EVM addresses and contracts are compared case-insensitively
        val sameChain = chainType.equals("evm", true)
        // A null wallet address never matches. The to-asset must be the chain's main asset, and
        // both assets must sit on the selected chain and the given wallet.
        val sameWallet = walletAddress != null &&
            currentFrom?.chainId == current.chainId &&
            currentFrom.contract.equals(current.contract, sameChain) &&
            currentTo?.chainId == current.chainId &&
            Web3Util.isMainAsset(chainType, currentTo.contract) &&
            currentFrom.address.equals(walletAddress, sameChain) &&
            currentTo.address.equals(walletAddress, sameChain)
        if (sameWallet) return true
        model.cancelPageRequests(true)
        model.initByDefault()
        return false
    }
}
