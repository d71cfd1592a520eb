/*
 * Turns raw Chinese trading messages and order data into localized display strings. errorText and
 * receiptStatus only pick a string resource: the first regex match or the first keyword branch
 * that fits wins, so the order of the checks sets the result. Text keeps a resource and its
 * arguments until a Context renders them. receipt splits a submission summary into lines, and
 * receiptLine localizes each one, falling back to receiptStatus. order builds a multi-line
 * description of a prepared order.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Context
import androidx.annotation.StringRes
import xyz.evvario.wallet.R
import java.math.RoundingMode

object PerpDisplayText {
    /**
     * A resource id with positional format arguments. Rendering waits until a Context is
     * available, so callers can test or compare the choice without one.
     */
    data class Text(
        @param:StringRes val resource: Int,
        val arguments: List<String> = emptyList(),
    ) {
        /**
         * The arguments are spread as format arguments; an empty list passes none.
         */
        fun render(context: Context): String = context.getString(resource, *arguments.toTypedArray())
    }

    /** Maps a raw trading error message to a localized string resource with its arguments. */
    internal fun errorText(raw: String?): Text {
        // A null message becomes empty, matches nothing and ends at the generic validation_failed
        // resource.
        val text = raw.orEmpty()
        // matchEntire needs the whole message to match. drop(1) removes the whole-match group and
        // leaves the step amount and the symbol as arguments.
        Regex("数量步长为 ([0-9.]+) ([A-Za-z0-9:_-]+)").matchEntire(text)?.let {
            return Text(R.string.x_trade_size_step, it.groupValues.drop(1))
        }
        // Like the step rule: the captured minimum amount and symbol become the arguments.
        Regex("开仓名义金额至少为 10，当前最少 ([0-9.]+) ([A-Za-z0-9:_-]+)")
            .matchEntire(text)?.let { return Text(R.string.x_trade_minimum_size, it.groupValues.drop(1)) }
        val resource =
            when {
                text.contains("请登录") || text.contains("钱包地址不可用") ->
                    R.string.x_trade_login_required
                text.contains("没有可用报价") || text.contains("买盘暂不可用") || text.contains("卖盘暂不可用") ->
                    R.string.x_trade_quote_missing
                text.contains("交易资格") || text.contains("所在地区") ->
                    R.string.x_trade_eligibility_failed
                text.contains("服务条款") -> R.string.x_trade_terms_required
                text.contains("尚未入金") || text.contains("启用当前钱包") ->
                    R.string.x_trade_funding_required
                text.contains("保证金不足") || text.contains("保证金余额不足") ->
                    R.string.x_trade_margin_missing
                text.contains("仅支持逐仓") -> R.string.x_trade_isolated_required
                // This branch matches only the full sentence, not a keyword.
                text.contains("HIP-3 不支持已停用的 DEX abstraction 模式，请通过官方账户入口迁移到标准或统一账户。") ->
                    R.string.x_trade_account_migration_required
                text.contains("账户模式") || text.contains("账户类型") ||
                    text.contains("组合保证金") -> R.string.x_trade_account_unsupported
                text.contains("盘口时间过旧") -> R.string.x_trade_stale_book
                text.contains("上一笔请求") -> R.string.x_trade_pending_request
                text.contains("核对超时") || text.contains("核对中断") -> R.string.x_trade_check_timeout
                text.contains("账户已切换") || text.contains("账户已改变") ->
                    R.string.x_perps_trade_account_changed
                text.contains("数量必须大于零") || text.contains("数量和价格必须大于零") ->
                    R.string.x_trade_positive_size
                text.contains("该比例小于数量步长") -> R.string.x_trade_close_too_small
                text.contains("触发价方向不正确") -> R.string.x_trade_protection_direction
                text.contains("当前已无持仓") || text.contains("仓位已变化") ||
                    text.contains("持仓数量或方向已改变") -> R.string.x_position_changed
                text.contains("合约精度") || text.contains("合约元数据") || text.contains("已下架") ->
                    R.string.x_trade_metadata_missing
                text.contains("合约市场不可用") -> R.string.x_perps_trade_catalog_unavailable
                else -> R.string.x_trade_validation_failed
            }
        return Text(resource)
    }

    fun error(
        context: Context,
        raw: String?,
    ): String = errorText(raw).render(context)

    fun order(
        context: Context,
        value: PreparedNativeOrder,
    ): String {
        val input = value.input
        // The value is size × limitPrice × maximumFeeRate, rounded up at six decimals, then
        // trimmed. For example, 2 × 100.5 × 0.00045 = 0.09045, which becomes 0.090450 and then
        // "0.09045".
        val notional =
            value.size.multiply(value.limitPrice)
                .multiply(value.maximumFeeRate)
                .setScale(6, RoundingMode.UP)
                .stripTrailingZeros()
                .toPlainString()
        return buildString {
            append(
                context.getString(
                    R.string.x_trade_order_details,
                    input.symbol,
                    context.getString(
                        if (input.isBuy) R.string.x_position_long else R.string.x_position_short,
                    ),
                    context.getString(
                        if (input.isMarket) R.string.x_perps_trade_market else R.string.x_perps_trade_limit,
                    ),
                    value.size.stripTrailingZeros().toPlainString(),
                    value.limitPrice.toPlainString(),
                    value.marketIdentity.collateralSymbol.orEmpty(),
                    context.getString(
                        if (value.isCross) R.string.x_perps_trade_cross else R.string.x_perps_trade_isolated,
                    ),
                    input.leverage,
                    notional,
                ),
            )
            // The protection legs are added on their own lines, and only when they are set.
            input.takeProfit?.let { append('\n').append(context.getString(R.string.x_trade_take_profit)).append(": ").append(it) }
            input.stopLoss?.let { append('\n').append(context.getString(R.string.x_trade_stop_loss)).append(": ").append(it) }
        }
    }

    /**
     * Duplicates are removed after localization, so two raw lines that map to the same text show
     * once. A blank or empty summary gives the receipt_unavailable text.
     */
    fun receipt(
        context: Context,
        result: PerpSubmission,
    ): String =
        result.summary
            .lineSequence()
            .filter { it.isNotBlank() }
            .map { receiptLine(context, it, result.pending) }
            .distinct()
            .joinToString("\n")
            .ifBlank { context.getString(R.string.x_trade_receipt_unavailable) }

    /** Localizes a single line of a submission summary. */
    private fun receiptLine(
        context: Context,
        raw: String,
        pending: Boolean,
    ): String {
        // The prefix check here includes the full-width colon, but the leg choice below tests the
        // shorter prefix. Any line that passed this check starts with one of the two.
        if (raw.startsWith("止盈：") || raw.startsWith("止损：")) {
            val leg =
                context.getString(
                    if (raw.startsWith("止盈")) R.string.x_trade_take_profit else R.string.x_trade_stop_loss,
                )
            val status =
                when {
                    raw.contains("失败") || raw.contains("拒绝") -> R.string.x_trade_protection_rejected
                    raw.contains("已取消") -> R.string.x_trade_protection_canceled
                    raw.contains("已触发成交") -> R.string.x_trade_protection_filled
                    raw.contains("已触发") -> R.string.x_trade_protection_triggered
                    raw.contains("等待主单") -> R.string.x_trade_protection_wait_fill
                    raw.contains("等待触发") -> R.string.x_trade_protection_wait
                    else -> R.string.x_trade_protection_pending
                }
            return context.getString(status, leg)
        }
        // The groups are the fill kind, size, size symbol, average price and price symbol. The
        // trailing .* allows extra text after the price.
        val fill = Regex("(已成交|已部分成交) ([0-9.]+) ([A-Za-z0-9:_-]+)，成交均价 ([0-9.]+) ([A-Za-z0-9:_-]+).*").matchEntire(raw)
        if (fill != null) {
            val groups = fill.groupValues
            // Any fill kind other than the exact full-fill phrase is treated as partial.
            val resource = if (groups[1] == "已成交") R.string.x_trade_order_filled else R.string.x_trade_order_partial
            return context.getString(resource, groups[2], groups[3], groups[4], groups[5])
        }
        // The fee group allows a leading minus, so negative fees match too.
        Regex("成交 ([0-9.]+) @ ([0-9.]+)；手续费 (-?[0-9.]+) ([A-Za-z0-9:_-]+)")
            .matchEntire(raw)?.let {
                return context.getString(R.string.x_trade_fill_detail, *it.groupValues.drop(1).toTypedArray())
            }
        return context.getString(receiptStatus(raw, pending))
    }

    /** Resolves the status string resource for an order or request summary line. */
    internal fun receiptStatus(
        raw: String,
        pending: Boolean,
    ): Int {
        // The status is the Latin word after an order id, with an optional official-status label
        // before it. It is null when the line has another shape, so every comparison with it below
        // is false.
        val status = Regex("(?:订单|委托) [0-9]+ · (?:官方状态：)?([A-Za-z]+)").matchEntire(raw)?.groupValues?.get(1)
        return when {
            // contains with ignoreCase matches any cancel spelling in the status word.
            raw.startsWith("已撤销委托") || status?.contains("cancel", ignoreCase = true) == true ->
                R.string.x_trade_order_canceled
            raw.startsWith("委托已挂单") || status == "open" -> R.string.x_trade_order_resting
            status == "filled" || raw.startsWith("保护委托已触发成交") ->
                R.string.x_trade_order_status_filled
            status == "triggered" -> R.string.x_trade_order_status_triggered
            raw.startsWith("止盈止损已设置") -> R.string.x_trade_protection_set
            raw.contains("被拒绝") || raw.startsWith("撤单失败") || raw.startsWith("设置失败") ||
                status?.contains("reject", ignoreCase = true) == true ->
                R.string.x_trade_order_rejected
            raw.startsWith("杠杆更新已确认") -> R.string.x_trade_leverage_not_ordered
            raw.contains("已过期") -> R.string.x_trade_expired_request
            // The pending flag is only checked after every explicit status has failed, so a line
            // that states a status is never shown as pending.
            pending || raw.contains("待确认") || raw.contains("待核对") ->
                R.string.x_trade_request_pending
            else -> R.string.x_trade_receipt_unavailable
        }
    }
}
