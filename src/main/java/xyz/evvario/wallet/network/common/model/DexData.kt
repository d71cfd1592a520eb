/*
 * Holds one DEX pair's amm, liquidity, name and pair, all as strings.
 */
package xyz.evvario.wallet.network.common.model

data class DexData(
    val amm: String,
    val liquidity: String,
    val name: String,
    val pair: String
)
