package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.service.MarketService
import xyz.evvario.wallet.service.PublicMarketStream
import xyz.evvario.wallet.util.MarketPresentation

/**
 * Lays each row's live public quote (keyed by chain and token identity) over the reference rows,
 * then sorts them again the way MarketService sorts the stored rows.
 */
internal object MarketLiveQuotes {
    fun apply(
        rows: List<MarketDataModel>,
        quotes: Map<String, PublicMarketStream.Quote>,
        time: String,
        sortType: SortType,
    ): List<MarketDataModel> = MarketService.sortRows(
        rows.map { row ->
            quotes[MarketPresentation.identity(row.chainId, row.token)]?.let { PublicMarketStream.overlay(row, it) } ?: row
        },
        time,
        sortType,
    )
}
