/*
 * Runs one debounced swap quote: it waits delayMillis, converts the entered amount to base units,
 * fetches a route through the view model, then reports on the main dispatcher either an
 * insufficient balance, the quote, or the computed input amount. For EVM token inputs it goes on
 * to set up approval data in the shared viewModel.approveData and passes it to validateApprove.
 * That data comes from a bridge spender, an existing record or a new approve request. Generation
 * and wid go to every callback and are checked again after suspensions. Failures other than
 * cancellation go to fetchFailed.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.SwapApproveModel
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SwapInputBalance
import xyz.evvario.wallet.util.Web3Util

internal class SwapQuoteFetch(
    private val delayMillis: Long,
    private val viewModel: SwapBaseViewModel,
    private val generation: Long,
    private val wid: String,
    private val from: AssetBalance,
    private val amount: String,
    private val mode: String,
    private val to: AssetBalance
) {
    suspend fun CoroutineScope.fetch() {
        try {
            delay(delayMillis)
            viewModel.requireCurrent(generation, wid)
            val chain = viewModel.chainService.getChain(from.chainId)
            // exactIn scales the entered amount by the source token's decimals; otherwise the
            // amount is the desired output, so the target token's decimals apply.
            val decimals = if (mode == "exactIn") from.decimals else to.decimals
            // If the scaled value still has a fraction, toBigIntegerExact throws
            // ArithmeticException, which the generic catch reports as a failure.
            var amountIn = MathUtils.mulPow(amount, decimals).toBigIntegerExact().toString()
            val swapModel = viewModel.fetchSwap(from, to, wid, amountIn, mode, generation)
            viewModel.requireCurrent(generation, wid)
            // A missing routerResult throws here and is reported through fetchFailed.
            val router = swapModel.routerResult!!
            if (!SwapInputBalance.covers(from.balance, from.decimals, router.fromTokenAmount, swapModel.tx?.maxSpendAmount)) {
                withContext(Dispatchers.Main) { viewModel.fetchNotEnough(generation, wid) }
                return
            }
            if (mode == "exactIn") {
                withContext(Dispatchers.Main) {
                    viewModel.fetchQuoted(generation, wid, router, to, amountIn, mode, swapModel)
                }
            } else {
                val fromTokenAmount = router.fromTokenAmount
                withContext(Dispatchers.Main) {
                    viewModel.fetchFromAmount(generation, wid, fromTokenAmount, from, amountIn, mode, swapModel)
                }
                // For exact-out swaps the approval covers the quoted input amount
                amountIn = fromTokenAmount
            }
            viewModel.lastFrom = from.chainId + "-" + from.contract
            val chainType = chain.type.lowercase()
            // Non-EVM chains and inputs with an empty contract skip approval entirely.
            if (chainType != "evm" || from.contract == "") {
                withContext(Dispatchers.Main) { viewModel.clearFetchStatusCurrent(generation, wid) }
                return
            }
            val address = viewModel.walletService.getWalletAddress(wid, chain.type)
                ?: throw Exception("Address not found")
            val bridge = viewModel.swapItem?.bridge
            // A bridge route approves its own approvalAddress for exactly amountIn rather than
            // using the requested approval.
            if (bridge != null) {
                val spender = bridge.approvalAddress
                require(Web3Util.isEvmAddress(spender)) { "Invalid bridge spender" }
                viewModel.approveData = SwapApproveModel(
                    Web3Util.encodeApproveData(spender, amountIn),
                    spender,
                    "0",
                    "0"
                )
                viewModel.validateApprove(chain.rpc, from.contract, spender, address.address, amountIn)
                return
            }
            // Approval data already marked excuted needs no validation, so only the fetch status
            // is cleared.
            if (viewModel.approveData != null && viewModel.approveData!!.excuted) {
                withContext(Dispatchers.Main) { viewModel.clearFetchStatus() }
                return
            }
            if (viewModel.approveData != null) {
                viewModel.validateApprove(chain.rpc, from.contract, viewModel.approveData!!.dexContractAddress, address.address, amountIn)
                return
            }
            // A fresh approval is requested for the maximum uint256 value, but validation below
            // still checks against amountIn.
            val approve = ApiManager.getInstance().common.sawpApprove(from.chainId, from.contract, MathUtils.maxUint256().toString())
            if (!approve.isSuccess) throw Exception(approve.msg)
            // This stops a cancelled fetch from overwriting the shared approveData after the
            // network call returns.
            coroutineContext.ensureActive()
            viewModel.approveData = approve.data
            viewModel.validateApprove(chain.rpc, from.contract, viewModel.approveData!!.dexContractAddress, address.address, amountIn)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being reported
            // as a quote failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.requireCurrent(generation, wid)
            withContext(Dispatchers.Main) { viewModel.fetchFailed(generation, wid, mode, from, to, e) }
        }
    }
}
