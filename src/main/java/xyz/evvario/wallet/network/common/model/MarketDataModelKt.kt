/*
 * Converts lists of market-data rows between the stored MarketDataEntity form and the
 * MarketDataModel form, one element each and in the same order. Going to the model, BigDecimal tvl
 * and total become plain strings and the Long timestamps become strings. Going back, the quote
 * strings are normalized by cachedQuote, while tvl, total and the timestamps are parsed through
 * MathUtils. The two directions share no state and can be called in any order.
 */
package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.common.entity.MarketDataEntity
import xyz.evvario.wallet.util.MathUtils

/**
 * Builds one MarketDataModel per entity, copying the flags and the text fields unchanged; an empty
 * list gives an empty list.
 */
fun List<MarketDataEntity>.asDataBaseEntity(
    chains: Map<String, String>,
): List<MarketDataModel> {
    return map {
        // toPlainString drops exponent notation, so a tvl held as 1E+3 comes out as 1000.
        MarketDataModel(
            type = it.type,
            token = it.token,
            chainId = it.chainId,
            decimal = it.decimal,
            name = it.name,
            symbol = it.symbol,
            logo_url = it.logo_url,
            current_price_usd = it.current_price_usd,
            price_change_24h = it.price_change_24h,
            fdv = it.fdv,
            tvl = it.tvl.toPlainString(),
            total = it.total.toPlainString(),
            market_cap = it.market_cap,
            has_mint_method = it.has_mint_method,
            is_lp_not_locked = it.is_lp_not_locked,
            has_not_renounced = it.has_not_renounced,
            has_not_audited = it.has_not_audited,
            has_not_open_source = it.has_not_open_source,
            is_in_blacklist = it.is_in_blacklist,
            is_honeypot = it.is_honeypot,
            launch_at = it.launch_at.toString(),
            created_at = it.created_at.toString(),
            token_price_change_5m = it.token_price_change_5m,
            token_price_change_1h = it.token_price_change_1h,
            token_price_change_4h = it.token_price_change_4h,
            token_price_change_24h = it.token_price_change_24h,
            token_tx_volume_usd_5m = it.token_tx_volume_usd_5m,
            token_tx_volume_usd_1h = it.token_tx_volume_usd_1h,
            token_tx_volume_usd_4h = it.token_tx_volume_usd_4h,
            token_tx_volume_usd_24h = it.token_tx_volume_usd_24h,
        )
    }
}

/**
 * Normalizes a numeric string for storage by trimming it, parsing it as BigDecimal and writing it
 * without an exponent, so " 1.5E+3 " becomes "1500"; null, blank or unparsable text such as "abc"
 * becomes the empty string instead of throwing.
 */
private fun String?.cachedQuote(): String {
    return this?.trim()
        ?.toBigDecimalOrNull()
        ?.toPlainString()
        .orEmpty()
}

/**
 * Maps each network model back to an entity, the reverse direction of asDataBaseEntity.
 */
fun List<MarketDataModel>.asDatabaseModel(): List<MarketDataEntity> =
    map {
        // Each quote and change field passes through cachedQuote, so the stored text is either a
        // plain decimal or empty; tvl, total and the timestamps go through MathUtils because the
        // entity holds them as numbers.
        MarketDataEntity(
            type = it.type,
            token = it.token,
            chainId = it.chainId,
            decimal = it.decimal,
            name = it.name,
            symbol = it.symbol,
            logo_url = it.logo_url,
            current_price_usd = it.current_price_usd.cachedQuote(),
            price_change_24h = it.price_change_24h.cachedQuote(),
            fdv = it.fdv.cachedQuote(),
            tvl = MathUtils.toBigDecimal(it.tvl),
            total = MathUtils.toBigDecimal(it.total),
            market_cap = it.market_cap.cachedQuote(),
            has_mint_method = it.has_mint_method,
            is_lp_not_locked = it.is_lp_not_locked,
            has_not_renounced = it.has_not_renounced,
            has_not_audited = it.has_not_audited,
            has_not_open_source = it.has_not_open_source,
            is_in_blacklist = it.is_in_blacklist,
            is_honeypot = it.is_honeypot,
            launch_at = MathUtils.toLong(it.launch_at),
            created_at = MathUtils.toLong(it.created_at),
            token_price_change_5m = it.token_price_change_5m.cachedQuote(),
            token_price_change_1h = it.token_price_change_1h.cachedQuote(),
            token_price_change_4h = it.token_price_change_4h.cachedQuote(),
            token_price_change_24h = it.token_price_change_24h.cachedQuote(),
            token_tx_volume_usd_5m = it.token_tx_volume_usd_5m.cachedQuote(),
            token_tx_volume_usd_1h = it.token_tx_volume_usd_1h.cachedQuote(),
            token_tx_volume_usd_4h = it.token_tx_volume_usd_4h.cachedQuote(),
            token_tx_volume_usd_24h = it.token_tx_volume_usd_24h.cachedQuote(),
        )
    }
