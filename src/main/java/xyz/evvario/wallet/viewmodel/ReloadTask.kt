/*
 * After a delay, looks up the selection's wallet address and chain type, then checks on the main
 * thread whether the current assets can be kept. If so, it fetches both balances and refreshes the
 * asset and input on the main thread; otherwise it stops there. Any other exception ends in an
 * error notice.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ReloadTask(
    private val delayMillis: Long,
    private val model: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
) {
    suspend fun run() {
        try {
            delay(delayMillis)
            val address = model.walletService.getCurrentWalletAddressByChainId(current.chainId)?.address
            val chainType = model.chainService.getChain(current.chainId).type
            val reused = withContext(Dispatchers.Main) {
                ReloadReusedCheck(model, current, chainType, address).run()
            }
            if (!reused) return
            model.fetchBalance(true, current)
            model.fetchBalance(false, current)
            withContext(Dispatchers.Main) { ReloadAssetRefresh(model, current).run() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ReloadErrorNotice(model, current, e).run() }
        }
    }
}
