/*
 * With a selection present, launches TickerPriceUpdate and tickerUpdateTxs as two separate IO
 * coroutines in scope without waiting for either; otherwise starts nothing.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun SwapMemeViewModel.ticker(scope: CoroutineScope) {
    val selection = selection ?: return
    scope.launch(Dispatchers.IO) { TickerPriceUpdate(this@ticker, selection).run() }
    scope.launch(Dispatchers.IO) { tickerUpdateTxs(selection) }
}
