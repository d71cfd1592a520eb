package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal

/**
 * Snapshot of perp trading state for a single [address] and [symbol].
 */
data class PerpTradingSnapshot(
    /** The address this snapshot belongs to. */
    val address: String,

    /** The symbol (e.g. "BTC") this snapshot covers. */
    val symbol: String,

    /** Current mark price, pre-formatted. */
    val markPrice: String,

    /** Account balance, pre-formatted. */
    val balanceText: String,

    /** Summary of open positions. */
    val positionsText: String,

    /** Summary of open orders. */
    val ordersText: String,

    /** Reason the user cannot trade, or null if trading is allowed. */
    val blockReason: String?,

    /** Time of the last update. */
    val updatedAt: Long,

    /** Client order id of a pending order, or null if none. */
    val pendingCloid: String? = null,

    /** Owning wallet id. */
    val walletId: String = "",

    /** Owning user id. */
    val userId: String = "",

    /**
     * Maximum leverage for this asset.
     * Defaults to 1.
     */
    val maxLeverage: Int = 1,

    /** Size decimal places for this asset. */
    val sizeDecimals: Int = 0,

    /**
     * User's available margin, pre-formatted.
     * Null when not yet loaded.
     */
    val availableMargin: String? = null,

    /** Bid levels of the order book. */
    val bids: List<PerpBookLevel> = emptyList(),

    /** Ask levels of the order book. */
    val asks: List<PerpBookLevel> = emptyList(),

    /** Margin mode, or null when unknown. */
    val marginMode: String? = null,

    /** Collateral currency symbol, or null when unknown. */
    val collateralSymbol: String? = null,

    /** Account mode, or null when unknown. */
    val accountMode: String? = null,

    /** 24h percentage price change for the coin. Null when data unavailable. */
    val change24hPercent: BigDecimal? = null,

    /** Current hourly funding rate. Null when data unavailable. */
    val hourlyFundingPercent: BigDecimal? = null,

    /** Active positions. Empty when flat. */
    val positions: List<PerpPosition> = emptyList(),

    /**
     * Resting orders for the symbol. Null when data is unavailable.
     * See [PerpOpenOrder].
     */
    val openOrders: List<PerpOpenOrder>? = null,

    /** User's current leverage for this asset, or null when unknown. */
    val currentLeverage: Int? = null,

    /** Available size per side. */
    val availableBySide: List<BigDecimal> = emptyList(),

    /** Maximum size per side. */
    val maximumSizeBySide: List<BigDecimal> = emptyList(),

    /** Maximum fee rate, or null when unknown. */
    val maximumFeeRate: BigDecimal? = null
)
