/*
 * Waits delayMillis, looks up the wallet address and chain type, then asks ReloadReusedCheck on
 * Main whether to go on; if it agrees, both balances (true, then false) are fetched and
 * ReloadAssetRefresh runs on Main, while other exceptions run ReloadRetryBlock.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun SwapMemeViewModel.reload(delayMillis: Long, current: SwapMemeViewModel.Selection) {
    try {
        delay(delayMillis)
        val address = walletService.getCurrentWalletAddressByChainId(current.chainId)?.address
        val type = chainService.getChain(current.chainId).type
        val reused = withContext(Dispatchers.Main) { ReloadReusedCheck(this@reload, current, type, address).run() }
        if (!reused) return
        fetchBalance(true, current)
        fetchBalance(false, current)
        withContext(Dispatchers.Main) { ReloadAssetRefresh(this@reload, current).run() }
    } catch (error: CancellationException) {
        // Rethrown so a cancelled reload ends instead of reaching the retry block.
        throw error
    } catch (error: Exception) {
        withContext(Dispatchers.Main) { ReloadRetryBlock(this@reload, current).execute() }
    }
}
