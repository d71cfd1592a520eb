/*
 * Restores the saved swap pair by resolving its chain and token, fetching both tokens and applying
 * them on the main thread. It then fetches both balances and refreshes assets. A pending selection
 * job is joined first, and the saved value is read while holding the selectionWrites mutex.
 * Cancellation propagates, and any other failure shows the quote-retry state.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.MarketTokenSelection

internal suspend fun SwapMemeViewModel.initByDefaultSelection(
    pendingSelection: Job?,
    request: Long,
) {
    try {
        // The read below starts only after the earlier selection job has finished.
        pendingSelection?.join()
        val persistedSelection = selectionWrites.withLock {
            STManager.getInstance().user.getMemeFrom()
        }
        // Stored as "chainId-tokenAddress"; a built-in pair is used when nothing was saved yet.
        val source =
            persistedSelection.ifEmpty { "900-6p6xgHyF7AeE6TZkSmFsko444wqoP15icUSqi2jfGiPN" }.split("-", limit = 2)
        // With limit 2, later dashes stay inside source[1]; a value without a dash makes source[1]
        // throw, which leads to the retry path.
        val chainId = source[0]
        val chain = chainService.getChain(chainId)
        // For a native token, the chain's configured swap default is used instead.
        val tokenAddress =
            if (MarketTokenSelection.isNative(chain.type, source[1])) {
                configService.getSwapDefult(chainId)
            } else {
                source[1]
            }
        val selection = SwapMemeViewModel.Selection(request, chainId, tokenAddress)
        val fromToken = fetchToken(true, selection)
        val toToken = fetchToken(false, selection)
        withContext(Dispatchers.Main) {
            applyDefaultSelection(request, selection, chainId, tokenAddress, fromToken, toToken)
        }
        fetchBalance(true, selection)
        fetchBalance(false, selection)
        withContext(Dispatchers.Main) {
            refreshAssetAfterInit(selection)
        }
    } catch (error: CancellationException) {
        // Rethrown so that cancellation never becomes a retry prompt.
        throw error
    } catch (_: Exception) {
        withContext(Dispatchers.Main) {
            showQuoteRetry(request)
        }
    }
}
