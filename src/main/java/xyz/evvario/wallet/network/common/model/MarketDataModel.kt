/*
 * Holds one token's market listing, with prices, volumes, risk flags and timestamps all kept as
 * strings, and picks the volume or price change for a chosen interval. Being Serializable, a whole
 * instance can be written out or passed along as one object. collect and chainIcon are mutable
 * with defaults, so they can be set after construction. Both lookups return the stored string
 * unparsed.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

data class MarketDataModel(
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
    val tvl: String,
    val total: String,
    val market_cap: String,
    val has_mint_method: String,
    val is_lp_not_locked: String,
    val has_not_renounced: String,
    val has_not_audited: String,
    val has_not_open_source: String,
    val is_in_blacklist: String,
    val is_honeypot: String,
    val launch_at: String,
    val created_at: String,
    val token_price_change_5m: String,
    val token_price_change_1h: String,
    val token_price_change_4h: String,
    val token_price_change_24h: String,
    val token_tx_volume_usd_5m: String,
    val token_tx_volume_usd_1h: String,
    val token_tx_volume_usd_4h: String,
    val token_tx_volume_usd_24h: String,
    var collect: String = "0",
    var chainIcon: String = "",
    val quoteSource: String = "",
) : Serializable {
    // time is an interval in minutes; unknown values fall back to 24h.
    fun getVol(time: String): String {
        // For example, getVol("60") returns the 1h volume, while "15" matches no branch and
        // returns the 24h figure, the same as "1440".
        val value = when (time) {
            "5" -> token_tx_volume_usd_5m
            "60" -> token_tx_volume_usd_1h
            "240" -> token_tx_volume_usd_4h
            "1440" -> token_tx_volume_usd_24h
            else -> token_tx_volume_usd_24h
        }
        return value
    }

    /**
     * Uses the same minute keys as getVol, so one selected interval gives matching volume and
     * change; "1h" is not a key and yields the 24h change.
     */
    fun getPriceChange(time: String): String {
        val value = when (time) {
            "5" -> token_price_change_5m
            "60" -> token_price_change_1h
            "240" -> token_price_change_4h
            "1440" -> token_price_change_24h
            else -> token_price_change_24h
        }
        return value
    }
}
