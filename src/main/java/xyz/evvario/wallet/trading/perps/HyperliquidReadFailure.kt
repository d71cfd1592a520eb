package xyz.evvario.wallet.trading.perps

import java.io.IOException

/** HTTP 读状态失败。 */
class HyperliquidReadFailure(
    val status: Int,
    val retryAfterMs: Long? = null,
    ) : IOException("交易服务不可用（HTTP $status）")
