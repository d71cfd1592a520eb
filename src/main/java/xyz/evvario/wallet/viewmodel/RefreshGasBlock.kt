/*
 * Computes the network fee for the current selection off the main thread and then shows it on the
 * main thread. The check that the selection is still current runs just before the displayed gas
 * text is written. The Solana or EVM estimate is picked by chain type. Any failure other than
 * cancellation is printed, and the old gas text stays.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.network.common.model.GasInfo
import xyz.evvario.wallet.util.MathUtils

private class RefreshGasBlock(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
) {
    suspend fun execute() {
        try {
            // The EVM estimate below passes limit. When it is empty, a fetch with the amount "1"
            // for this selection runs first.
            if (viewModel.limit.length == 0) {
                viewModel.fetch("1", current)
            }
            val chain = viewModel.chainService.getChain(viewModel.fromAsset.value!!.chainId)
            // The type is lowercased before the compare, so "SOL" or "Sol" also take the Solana
            // path, and every other type is handled as EVM.
            val out = if (chain.type.lowercase() == "sol") {
                viewModel.gasItem!!.calculateSolPriority(chain.chainId)
            } else {
                viewModel.gasItem!!.calculateEvm(chain.chainId, viewModel.limit)
            }
            withContext(Dispatchers.Main) { RefreshGasResult(viewModel, current, out).invoke() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Shows the fee for the page the gas was fetched for. */
private class RefreshGasResult(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val out: GasInfo,
) {
    fun invoke() {
        // This runs before the write, so a fee computed for an earlier selection is not shown.
        viewModel.requireCurrent(current)
        // The coin amount comes first, then the USD value in parentheses, with no space between
        // them.
        viewModel.gas.value = "${MathUtils.formatBalance(out.totalCoin)}(${MathUtils.formatPrice4(out.totalUsd)})"
    }
}
