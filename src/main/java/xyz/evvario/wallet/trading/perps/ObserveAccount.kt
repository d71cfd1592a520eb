/*
 * Suspends while collecting account events for the owner's address, and asks for refreshes only
 * when an event still concerns the visible, selected account.
 */
package xyz.evvario.wallet.trading.perps

private suspend fun PerpetualTradeFragment.observeAccount(
    owner: PerpetualTradeFragment.AccountIdentity
) {
    PerpAccountEvents
        .observe(owner.address)
        .collect {
            if (foreground && owner.isCurrentSelection() && owner.matches(accountIdentity)) {
                receiptRefresh = true
                // trySend does not suspend, so if the channel cannot take the signal, it is
                // dropped.
                accountRefresh.trySend(Unit)
            }
        }
}
