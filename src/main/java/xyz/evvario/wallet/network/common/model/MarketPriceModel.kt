/*
 * Carries one token's market statistics as a Serializable value, with every figure, including the
 * timestamp, kept as a String.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

data class MarketPriceModel(
    val current_price_usd: String,
    val price_change_1d: String,
    val price_change_24h: String,
    val tvl: String,
    val market_cap: String,
    val tx_volume_u_24h: String,
    val token_id: String,
    val updated_at: String,
) : Serializable
