package xyz.evvario.wallet.util

import java.util.Locale

/**
 * 判断用户在两腿交易中的买卖方向。
 *
 * 以当前展示币 + 当前 pair 的两腿（from / to）综合判定：
 *
 *  - 当前展示币 == from → .SELL
 *  - 当前展示币 == to   → .BUY
 *  - 都不匹配 / 两腿都匹配 → null
 *
 * 原生币（空串/零地址）先按链换成对应的包装币地址再比较。
 */
object MarketTradeSide {

    enum class Side { BUY, SELL }

    /**
     * @param selected 当前展示币地址
     * @param from     当前 pair 的 from（卖方）
     * @param to       当前 pair 的 to（买方）
     */
    fun resolve(
        chain: String,
        selected: String,
        from: String,
        to: String
    ): Side? {
        val selId = identity(chain, selected)
        val fromId = identity(chain, from)
        val toId = identity(chain, to)

        val matchFrom = selId == fromId
        val matchTo = selId == toId
        // A native coin and its wrapped token resolve to the same identity, so a pair holding both
        // matches both legs and gives null.
        return when {
            matchFrom && !matchTo -> Side.SELL
            matchTo && !matchFrom -> Side.BUY
            else -> null
        }
    }

    /**
     * Empty, all-e and all-zero addresses, plus the listed Solana value, become the chain's
     * wrapped address. On unlisted chains they stay unchanged.
     */
    private fun identity(chain: String, address: String): String {
        val wrapped = when (chain) {
            "sol", "solana", "501", "900" -> "So11111111111111111111111111111111111111112"
            "eth", "ethereum", "1" -> "0xc02aaa39b223fe8d0a0e5c4f27ead9083c756cc2"
            "bsc", "56" -> "0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c"
            else -> null
        }
        // Solana addresses are case-sensitive base58, so only the listed EVM chains are
        // lowercased.
        val isSol = chain in setOf("sol", "solana", "501", "900")
        var id = address
        if (id.isEmpty() ||
            id.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", true) ||
            id.equals("0x0000000000000000000000000000000000000000", true) ||
            (isSol && id.equals("So11111111111111111111111111111111111111111", true))) {
            if (wrapped != null) {
                id = wrapped
            }
        }
        // 仅对已知的 EVM 链做大小写归一
        return if (!isSol && wrapped != null) id.lowercase(Locale.ROOT) else id
    }
}
