/*
 * Holds one token's supply, price, volume, pair and risk figures as a single Serializable value
 * object, so the whole record can go through Java serialization as one unit.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

/**
 * Most numeric figures are kept as String and must be parsed before any arithmetic, while counts,
 * levels and timestamps are Int or Long. The two 24h change fields default to "0" only when a
 * Kotlin caller leaves them out. chain, main_pair and chainIcon are var, so they can be set after
 * construction; the generated equals and hashCode read them, so changing one changes equality. The
 * risk flags are Boolean?, so null is a third state beside true and false.
 */
data class TokenData (
    val total: String,
    val launch_price: String,
    val current_price_eth: String,
    val current_price_usd: String,
    val price_change_1d: String,
    val price_change_24h: String="0",
    val price_change_1h: String,
    val lock_amount: String,
    val burn_amount: String,
    val other_amount: String,
    val tx_amount_24h: String,
    val tx_volume_u_24h: String,
    val locked_percent: String,
    val market_cap: String,
    val fdv: String,
    val tvl: String,
    val main_pair_tvl: String,
    val token_price_change_5m: String,
    val token_price_change_1h: String,
    val token_price_change_4h: String,
    val token_price_change_24h: String="0",
    val token_tx_volume_usd_5m: String,
    val token_tx_volume_usd_1h: String,
    val token_tx_volume_usd_4h: String,
    val token_tx_volume_usd_24h: String,
    val token_buy_volume_u_5m: String,
    val token_sell_volume_u_5m: String,
    val token: String,
    var chain: String,
    val decimal: Int,
    val name: String,
    val symbol: String,
    val holders: Int,
    val appendix: String,
    val risk_level: Int,
    val logo_url: String,
    val risk_info: String,
    val risk_score: String,
    val launch_at: Long,
    val created_at: Long,
    val tx_count_24h: Int,
    val is_mintable: String,
    val updated_at: Long,
    var main_pair: String,
    val token_sell_tx_count_5m: Int,
    val token_sellers_5m: Int,
    val has_mint_method: Boolean?,
    val is_lp_not_locked: Boolean?,
    val has_not_audited: Boolean?,
    val has_not_open_source: Boolean?,
    val is_in_blacklist: Boolean?,
    val is_honeypot: Boolean?,
    val has_not_renounced: Boolean?,
    val lock_platform: String,
    val ave_risk_level: Int,
    var chainIcon: String
):Serializable
