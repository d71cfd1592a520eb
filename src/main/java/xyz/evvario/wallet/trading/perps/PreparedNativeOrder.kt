/*
 * Holds what one order submission needs: the preview text, the order input, account and market
 * details, the encoded order with an optional leverage action, price, size and operation kind. It
 * can only be constructed inside the module, and a one-shot claim flag lets a single caller take
 * it for submission.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A prepped order ready for submission.
 */
class PreparedNativeOrder internal constructor(
    val preview: String,
    internal val input: PerpOrderInput,
    internal val address: String,
    internal val walletId: String,
    internal val userId: String,
    internal val marketIdentity: PerpMarketIdentity,
    internal val isCross: Boolean,
    internal val accountMode: String,
    internal val maximumFeeRate: BigDecimal,
    internal val cloid: String,
    internal val order: HyperliquidOrderCodec.PreparedAction,
    internal val leverageAction: HyperliquidOrderCodec.PreparedAction?,
    internal val preparedAt: Long,
    internal val limitPrice: BigDecimal,
    internal val size: BigDecimal,
    internal val operation: PerpOperation = PerpOperation.ORDER,
    internal val originalOrder: PerpOpenOrder? = null,
    internal val expectedPosition: BigDecimal? = null,
) {
    private val claimed = AtomicBoolean(false)
    internal val submissionProgress = PerpSubmissionProgress()
    /**
     * compareAndSet lets only the first caller get true; every later call, from any thread, gets
     * false.
     */
    internal fun claim(): Boolean = claimed.compareAndSet(false, true)
}
