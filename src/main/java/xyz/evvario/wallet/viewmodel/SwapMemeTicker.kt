package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun SwapMemeViewModel.ticker(scope: CoroutineScope) {
    // Read once so both tickers use the same selection; nothing runs when none is set.
    val selection = selection ?: return
    scope.launch(Dispatchers.IO) { refreshTickerOne(selection) }
    scope.launch(Dispatchers.IO) { refreshTickerTwo(selection) }
}
