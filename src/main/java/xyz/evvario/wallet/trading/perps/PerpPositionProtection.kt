/*
 * Builds the one-line take-profit / stop-loss summary for a position's protection button by
 * describing the matching trigger orders for each kind. The card supplies localized labels; the
 * defaults apply when a caller passes none.
 */
package xyz.evvario.wallet.trading.perps

object PerpPositionProtection {
    // Describes the reduce-only trigger orders on the opposite side that protect this position.
    fun label(position: PerpPosition, orders: List<PerpOpenOrder>?, takeProfit: String = "止盈",
              stopLoss: String = "止损", syncing: String = "待同步", unset: String = "未设置",
              partial: String = "（部分）", count: (Int) -> String = { "$it 笔" }): String {
        // Null orders means not yet loaded. Otherwise it keeps reduce-only trigger orders on the
        // same symbol and kind on the opposite side. It reports none as unset, several as a count,
        // and one as its trigger price, adding the partial suffix when that order's size is below
        // the position size, e.g. 0.5 against 1.0.
        fun value(kind: PerpOpenOrder.Kind): String = when {
            orders == null -> syncing
            else -> orders.filter { it.symbol == position.symbol && it.kind == kind &&
                it.reduceOnly && it.isBuy != position.isLong && it.triggerPrice != null }.let { active ->
                when {
                    active.isEmpty() -> unset
                    active.size > 1 -> count(active.size)
                    else -> active.single().let { "${it.triggerPrice!!.stripTrailingZeros().toPlainString()}${if (it.size >= position.size) "" else partial}" }
                }
            }
        }
        // Always lists take profit first, then stop loss.
        return "$takeProfit ${value(PerpOpenOrder.Kind.TAKE_PROFIT)}  /  $stopLoss ${value(PerpOpenOrder.Kind.STOP_LOSS)}"
    }
}
