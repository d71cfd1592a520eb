/*
 * Turns raw transfer error and progress messages into localized display strings by checking
 * substrings in a fixed order, where the first match wins. Errors that match account-mode or terms
 * keywords are handed to PerpDisplayText.error, and every other error falls back to a generic
 * invalid message.
 */
package xyz.evvario.wallet.trading.transfer

import android.content.Context
import xyz.evvario.wallet.R
import xyz.evvario.wallet.trading.perps.PerpDisplayText
import kotlin.text.Regex

object TransferDisplayText {
    fun error(context: Context, raw: String?): String {
        // A null message becomes empty, matches no branch and yields x_cash_invalid.
        val message = raw ?: ""
        return context.getString(
            when {
                message == context.getString(R.string.x_cash_fee_changed) -> R.string.x_cash_fee_changed
                message.contains("交易服务确认") -> R.string.x_cash_terms
                message.contains("上一笔") -> R.string.x_cash_previous_pending
                message.contains("不足") -> R.string.x_cash_insufficient
                message.contains("数量") || message.contains("金额") -> R.string.x_cash_amount_invalid
                message.contains("账户已") || message.contains("钱包已切换") -> R.string.x_cash_wallet_changed
                // This return leaves the function directly, so the outer getString is skipped.
                message.contains("交易资格") || message.contains("服务条款") || message.contains("账户模式") ->
                    return PerpDisplayText.error(context, message)
                else -> R.string.x_cash_invalid
            },
        )
    }

    fun progress(
        context: Context,
        raw: String,
        terminal: Boolean,
    ): String {
        if (terminal) {
            // For example, "已到账 12.5 USDC" captures "12.5", which fills the credited template.
            val credited = Regex("^(?:合约账户已核实到账|已到账) ([0-9.]+) USDC(?:，.*)?$").matchEntire(raw)
            if (credited != null) return context.getString(R.string.x_cash_credited, credited.groupValues[1])
        }
        return context.getString(
            when {
                raw.contains("已回滚") -> R.string.x_cash_reverted
                raw.contains("未被账户接受") -> R.string.x_cash_rejected
                raw.contains("已过期且未上链") -> R.string.x_cash_expired
                // A terminal message that matches no keyword ends as x_cash_unknown.
                !terminal && !raw.contains("需核对") -> R.string.x_cash_confirming
                else -> R.string.x_cash_unknown
            },
        )
    }
}
