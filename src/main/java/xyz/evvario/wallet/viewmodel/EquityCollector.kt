/*
 * Receives account-equity snapshots from a flow and, on the main thread, stores the snapshot on
 * the view model and republishes the home total. It does this only while the refresh epoch it was
 * built with is still current, the snapshot's owner matches, and the cache accepts both the
 * initial and the latest home snapshot.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.portfolio.AccountEquitySnapshot
import xyz.evvario.wallet.service.HomeBalanceCacheService

/** Publishes equity updates for the owner while the refresh epoch is still current. */
internal class EquityCollector(
    private val epoch: Long,
    private val viewModel: TabHomeViewModel,
    private val owner: String,
    private val initial: HomeBalanceCacheService.Snapshot,
) : FlowCollector<AccountEquitySnapshot> {
    override suspend fun emit(snapshot: AccountEquitySnapshot) {
        withContext(Dispatchers.Main) {
            // Emissions from an older refresh are dropped once refreshEpoch no longer equals this
            // collector's epoch.
            if (epoch != viewModel.refreshEpoch) return@withContext
            if (!snapshot.owner.equals(owner, ignoreCase = true)) return@withContext
            // The outer check uses the snapshot captured when collection started; the inner one
            // needs the latest home snapshot to belong to the same owner.
            viewModel.homeBalanceCache.publishIfCurrent(initial) {
                val currentSnapshot = viewModel.homeSnapshot
                if (
                    currentSnapshot != null &&
                    currentSnapshot.evmAddress.equals(owner, ignoreCase = true)
                ) {
                    // Publish only if the latest home snapshot is still current.
                    viewModel.homeBalanceCache.publishIfCurrent(currentSnapshot) {
                        viewModel.accountEquity = snapshot
                        viewModel.publishTotal(currentSnapshot)
                    }
                }
            }
        }
    }
}
