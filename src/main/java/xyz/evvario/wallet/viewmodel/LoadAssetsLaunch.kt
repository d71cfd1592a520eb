/*
 * Starts two coroutines in the given scope that refresh the from and to asset balances
 * independently.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.util.AssetBalance

private fun SwapBaseViewModel.loadAssetsLaunch(
    scope: CoroutineScope,
    from: AssetBalance,
    to: AssetBalance
): Job {
    scope.launch { loadAssetsRefreshFrom(from) }
    // Only the to-refresh job is returned, so callers cannot cancel or join the from-refresh
    // through it.
    return scope.launch { loadAssetsRefreshTo(to) }
}
