/*
 * Confirms that the review session, wallet and network all still match the review before
 * validating the bridge. Any mismatch throws IllegalArgumentException with the wallet-changed
 * message.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal class WalletAndChainCheck(private val viewModel: SendSwapViewModel) {
    suspend operator fun invoke() {
        viewModel.requireCurrentReviewSession()
        val currentWallet = viewModel.walletService.getCurrentWallet()
        require(currentWallet.wid == viewModel.wallet.wid) {
            AppUtil.getString(R.string.aex_trade10_wallet_changed)
        }
        // A network switch since the review is reported with the same message
        require(viewModel.chainService.getCurrentChain().chainId == viewModel.selectedNetworkAtReview) {
            AppUtil.getString(R.string.aex_trade10_wallet_changed)
        }
        viewModel.validateBridge()
    }
}
