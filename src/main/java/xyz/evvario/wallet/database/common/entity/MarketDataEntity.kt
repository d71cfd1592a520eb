/*
 * Holds one token's market snapshot as an immutable record of identity, prices, liquidity, risk
 * flags, and windowed price and volume changes, with most numbers kept as strings.
 */
package xyz.evvario.wallet.database.common.entity

import java.math.BigDecimal

/**
 * Only tvl and total are BigDecimal and only launch_at and created_at are Long, so the other
 * numeric fields must be parsed before arithmetic; as a data class, equality compares every field.
 */
data class MarketDataEntity(
    val type: String,
    val token: String,
    val chainId: String,
    val decimal: String,
    val name: String,
    val symbol: String,
    val logo_url: String,
    val current_price_usd: String,
    val price_change_24h: String,
    val fdv: String,
    val tvl: BigDecimal,
    val total: BigDecimal,
    val market_cap: String,

    val has_mint_method: String,
    val is_lp_not_locked: String,
    val has_not_renounced: String,
    val has_not_audited: String,
    val has_not_open_source: String,
    val is_in_blacklist: String,
    val is_honeypot: String,

    val launch_at: Long,
    val created_at: Long,
    val token_price_change_5m: String,
    val token_price_change_1h: String,
    val token_price_change_4h: String,
    val token_price_change_24h: String,
    val token_tx_volume_usd_5m: String,
    val token_tx_volume_usd_1h: String,
    val token_tx_volume_usd_4h: String,
    val token_tx_volume_usd_24h: String,
)
