/*
 * Identifies a perpetual dex; BASE is the empty-named, index-zero default.
 */
package xyz.evvario.wallet.util

data class PerpetualDex(val name: String, val index: Int, val fullName: String? = null) {
    companion object { val BASE = PerpetualDex("", 0, "Hyperliquid") }
}
