package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.MarketTokenSelection

// Repopulates the swap selection from the user's stored `memeFrom`, or a built-in default when
// none is stored. A native source token is replaced by the chain's configured swap default.
// The loaded tokens and balances are applied on the main thread; any failure other than
// cancellation is reported there as well.
internal class InitByDefaultJob(
    private val pendingSelection: Job?,
    private val viewModel: SwapMemeViewModel,
    private val request: Long
) {

    suspend fun run() {
        try {
            // Waits for an in-flight selection so the stored value read below is not overwritten
            // by it afterwards.
            pendingSelection?.join()

            // Read under the selection write lock so a concurrent write is never seen half-done.
            val memeFromConfig = viewModel.selectionWrites.withLock {
                STManager.getInstance().user.getMemeFrom()
            }.ifEmpty {
                "900-6p6xgHyF7AeE6TZkSmFsko444wqoP15icUSqi2jfGiPN"
            }

            // "<chainId>-<tokenAddress>"
            val memeFrom = memeFromConfig.split("-", limit = 2)
            // With limit 2, any later dashes stay in the address. A value without a dash makes
            // memeFrom[1] throw, and the catch reports that as a failure.
            val chainId = memeFrom[0]
            val chain = viewModel.chainService.getChain(chainId)
            val formAddress = if (MarketTokenSelection.isNative(chain.type, memeFrom[1])) {
                viewModel.configService.getSwapDefult(chainId)
            } else {
                memeFrom[1]
            }

            // The request id travels with the selection so later steps can tell if it is stale.
            val selection = SwapMemeViewModel.Selection(request, chainId, formAddress)
            val fromToken = viewModel.fetchToken(true, selection)
            val toToken = viewModel.fetchToken(false, selection)

            // Tokens are applied before balances load, so the pair appears without waiting for
            // both balance fetches.
            withContext(Dispatchers.Main) {
                viewModel.applyDefaultSelection(
                    request = request,
                    current = selection,
                    chainId = chainId,
                    contract = formAddress,
                    from = fromToken,
                    to = toToken
                )
            }

            viewModel.fetchBalance(true, selection)
            viewModel.fetchBalance(false, selection)

            withContext(Dispatchers.Main) {
                viewModel.refreshAssetAfterInit(selection)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Must come before the Exception catch, because CancellationException is an Exception;
            // otherwise cancelling would report a failure.
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                InitByDefaultFailure(viewModel, request, e).run()
            }
        }
    }
}
