package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import xyz.evvario.wallet.service.HomeBalanceCacheService

/**
 * Publishes the initial balance snapshot if the refresh epoch is still current,
 * then starts watching the owner's account equity on the IO dispatcher.
 */
internal class EquityUpdatesPublish(
    private val epoch: Long,
    private val model: TabHomeViewModel,
    private val initial: HomeBalanceCacheService.Snapshot,
    private val owner: String,
) {
    suspend fun run() {
        // A newer refresh changes refreshEpoch, so a stale run returns here without publishing or
        // watching.
        if (
            epoch != model.refreshEpoch
        ) return
        model.homeBalanceCache.publishIfCurrent(initial) {
            // The watcher starts only inside publishIfCurrent's block, and its job is kept on the
            // model.
            model.equityJob = model.viewModelScope.launch(Dispatchers.IO) {
                model.accountEquityService.watch(owner)
                    .catch { emitEquityFallback(it, owner) }
                    .collect(EquityCollector(epoch, model, owner, initial))
            }
        }
    }
}
