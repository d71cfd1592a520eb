/*
 * Asks the fragment's trades object to prepare a cancel for an open order, using the order's
 * symbol and order id.
 */
package xyz.evvario.wallet.trading.perps

private class CancelOrderPreparation(
    private val fragment: PerpetualTradeFragment,
    private val order: PerpOpenOrder
) {
    suspend fun prepare() = fragment.trades.prepareCancel(order.symbol, order.orderId)
}

internal suspend fun PerpetualTradeFragment.renderOpenOrderCancelAction(order: PerpOpenOrder) =
    CancelOrderPreparation(this, order).prepare()
