package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.common.entity.MarketDataEntity
import xyz.evvario.wallet.util.MathUtils

/**
 * Maps stored entities back to MarketDataModel, one per entry, in the same order. Numbers are
 * written with toPlainString so none come out in exponent form: 1E-8 becomes "0.00000001".
 */
fun List<MarketDataEntity>.asDataBaseEntity(chains: Map<String, String>): List<MarketDataModel> {
    return map {
        // The entity has no 1d change field, so price_change_1d is always "0". chainName is looked
        // up by chainId and is "" when the map has no entry.
        MarketDataModel(
            type = it.type,
            token = it.token,
            chainId = it.chainId,
            decimal = it.decimal,
            name = it.name,
            symbol = it.symbol,
            logo_url = it.logo_url,
            current_price_usd = it.current_price_usd.toPlainString(),
            price_change_24h = it.price_change_24h.toPlainString(),
            fdv = it.fdv.toPlainString(),
            tvl = it.tvl.toPlainString(),
            total = it.total.toPlainString(),
            market_cap = it.market_cap.toPlainString(),
            has_mint_method = it.has_mint_method,
            is_lp_not_locked = it.is_lp_not_locked,
            has_not_renounced = it.has_not_renounced,
            has_not_audited = it.has_not_audited,
            has_not_open_source = it.has_not_open_source,
            is_in_blacklist = it.is_in_blacklist,
            is_honeypot = it.is_honeypot,
            launch_at = it.launch_at.toString(),
            created_at = it.created_at.toString(),
            token_price_change_5m = it.token_price_change_5m.toPlainString(),
            token_price_change_1h = it.token_price_change_1h.toPlainString(),
            token_price_change_4h = it.token_price_change_4h.toPlainString(),
            token_price_change_24h = it.token_price_change_24h.toPlainString(),
            token_tx_volume_usd_5m = it.token_tx_volume_usd_5m.toPlainString(),
            token_tx_volume_usd_1h = it.token_tx_volume_usd_1h.toPlainString(),
            token_tx_volume_usd_4h = it.token_tx_volume_usd_4h.toPlainString(),
            token_tx_volume_usd_24h = it.token_tx_volume_usd_24h.toPlainString(),
            price_change_1d = "0",
            chainName = chains[it.chainId] ?: ""
        )
    }
}

/**
 * This is the reverse mapping, for storage. Text values are parsed back through MathUtils, and
 * launch_at and created_at become Long.
 */
fun List<MarketDataModel>.asDatabaseModel(): List<MarketDataEntity> {
    return map {
        // chainName and price_change_1d are not carried over, so a round trip through the entity
        // loses them.
        MarketDataEntity(
            type = it.type,
            token = it.token,
            chainId = it.chainId,
            decimal = it.decimal,
            name = it.name,
            symbol = it.symbol,
            logo_url = it.logo_url,
            current_price_usd = MathUtils.toBigDecimal(it.current_price_usd),
            price_change_24h = MathUtils.toBigDecimal(it.price_change_24h),
            fdv = MathUtils.toBigDecimal(it.fdv),
            tvl = MathUtils.toBigDecimal(it.tvl),
            total = MathUtils.toBigDecimal(it.total),
            market_cap = MathUtils.toBigDecimal(it.market_cap),
            has_mint_method = it.has_mint_method,
            is_lp_not_locked = it.is_lp_not_locked,
            has_not_renounced = it.has_not_renounced,
            has_not_audited = it.has_not_audited,
            has_not_open_source = it.has_not_open_source,
            is_in_blacklist = it.is_in_blacklist,
            is_honeypot = it.is_honeypot,
            launch_at = MathUtils.toLong(it.launch_at),
            created_at = MathUtils.toLong(it.created_at),
            token_price_change_5m = MathUtils.toBigDecimal(it.token_price_change_5m),
            token_price_change_1h = MathUtils.toBigDecimal(it.token_price_change_1h),
            token_price_change_4h = MathUtils.toBigDecimal(it.token_price_change_4h),
            token_price_change_24h = MathUtils.toBigDecimal(it.token_price_change_24h),
            token_tx_volume_usd_5m = MathUtils.toBigDecimal(it.token_tx_volume_usd_5m),
            token_tx_volume_usd_1h = MathUtils.toBigDecimal(it.token_tx_volume_usd_1h),
            token_tx_volume_usd_4h = MathUtils.toBigDecimal(it.token_tx_volume_usd_4h),
            token_tx_volume_usd_24h = MathUtils.toBigDecimal(it.token_tx_volume_usd_24h),
        )
    }
}
