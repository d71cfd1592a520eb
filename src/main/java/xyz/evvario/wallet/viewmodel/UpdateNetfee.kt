/*
 * Stores a picked gas model on the view model and rebuilds the fee text from its cost on the
 * current chain.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.util.MathUtils

internal class UpdateNetfee(private val viewModel: SendSwapViewModel) : (ChainGasModel) -> Unit {
    override operator fun invoke(it: ChainGasModel) {
        viewModel.gasItem = it
        val info = viewModel.gasItem!!.calculateEvm(viewModel.fChain.chainId, viewModel.gasLimit)
        // Format: name, full-width bar, coin amount, uppercase symbol, then the USD value in
        // parentheses.
        viewModel.netfee.value = "${info.name}｜${MathUtils.formatBalance(
            info.totalCoin
        )} ${viewModel.fChain.symbol.uppercase()}(${
            MathUtils.formatPrice4(
                info.totalUsd
            )
        })"
    }
}
