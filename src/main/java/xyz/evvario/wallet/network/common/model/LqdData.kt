/*
 * Holds one trading pair's market snapshot: reserves, prices, price changes, volume, supply and
 * token details. Most numbers are kept as strings, so callers must parse them before doing
 * arithmetic, and Serializable lets Java serialization carry the whole record.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

/**
 * Only token0Logo and token1Logo are var, so logos can be filled in after construction while every
 * other field stays fixed.
 */
data class LqdData(
    val reserve0: String,
    val reserve1: String,
    val token0_price_eth: String,
    val token0_price_usd: String,
    val token1_price_eth: String,
    val token1_price_usd: String,
    val price_change: String,
    val price_change_24h: String,
    val price_change_1h: String,
    val volume_u: String,
    val low_u: String,
    val high_u: String,
    val fee: String,
    val total_supply: String,
    val tx_amount: String,
    val pair: String,
    val chain: String,
    val amm: String,
    val token0_address: String,
    val token0_symbol: String,
    val token0_decimal: Int,
    val token1_address: String,
    val token1_symbol: String,
    val token1_decimal: Int,
    val target_token: String,
    val price_change_1d: String,
    val created_at: Int,
    val tx_count: Int,
    val updated_at: Int,
    val market_cap: String,
    val fdv: String,
    val is_fake: Boolean,
    var token0Logo:String,
    var token1Logo:String,
):Serializable
