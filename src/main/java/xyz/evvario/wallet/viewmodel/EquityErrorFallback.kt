/*
 * Turns a failed equity load into one emitted placeholder snapshot for the owner, with no amount,
 * a zero sample time and an invalid-data issue.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import xyz.evvario.wallet.portfolio.AccountEquityIssue
import xyz.evvario.wallet.portfolio.AccountEquitySnapshot

internal suspend fun FlowCollector<AccountEquitySnapshot>.emitEquityFallback(
    e: Throwable,
    owner: String,
) {
    // Cancellation is rethrown so it still propagates instead of producing a placeholder.
    if (e is CancellationException) throw e
    emit(
        AccountEquitySnapshot(
            owner = owner,
            amountUsd = null,
            sampledAt = 0L,
            issue = AccountEquityIssue.INVALID_DATA,
        ),
    )
}
