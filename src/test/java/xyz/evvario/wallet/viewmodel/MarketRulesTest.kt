/*
 * Checks the market list helpers: snapshot against streamed quotes and their sorting, the search
 * order, and favourites and cached hot rows read from an in-memory Room database installed into
 * DBManager. row() builds a MarketDataModel positionally, varying only type, chain, token, symbol,
 * price and tvl, with decimals fixed at 18 and the other fields empty or zero.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.DBCommon
import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.MarketService
import xyz.evvario.wallet.service.MenuService
import xyz.evvario.wallet.service.PublicMarketQuotes
import xyz.evvario.wallet.service.PublicMarketStream
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MarketSearchOrder

/** The rules the market list, the market search and the favourites rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MarketRulesTest {

    private fun row(type: String, chain: String, token: String, symbol: String, price: String, tvl: String = "") =
        MarketDataModel(type, token, chain, "18", symbol, symbol, "", price, "", "", tvl, "0", "", "0", "0", "0", "0",
            "0", "0", "0", "0", "0", "", "", "", "", "", "", "", "")

    @Test
    fun snapshotQuotesAreNotLiveAndUnpricedRowsSortLast() {
        val priced = row("hot", "1", "0x" + "a".repeat(40), "A", "2")
        val unpriced = row("hot", "1", "0x" + "b".repeat(40), "B", "")
        // The snapshot yields one quote, so only the priced row is quoted, and that quote is not
        // live.
        val snapshot = PublicMarketQuotes.Snapshot(listOf(unpriced, priced), 1, 5L)
        assertEquals(listOf(false), snapshot.quotes.values.map { it.live })

        // With snapshot quotes, priced A sorts ahead of unpriced B and neither row is tagged with
        // a quote source.
        val shown = MarketLiveQuotes.apply(listOf(unpriced, priced), snapshot.quotes, "1440", SortType.PRICE_UP)
        assertEquals(listOf("A" to "", "B" to ""), shown.map { it.symbol to it.quoteSource })

        // A streamed quote keyed by chain 1 and B's token prices B at 5 and tags it coinbase, so B
        // at 5 now sorts ahead of A at 2.
        val live = mapOf(MarketPresentation.identity("1", unpriced.token) to PublicMarketStream.Quote("1", "5", 3))
        val streamed = MarketLiveQuotes.apply(listOf(unpriced, priced), live, "1440", SortType.PRICE_UP)
        assertEquals(listOf("B" to "coinbase", "A" to ""), streamed.map { it.symbol to it.quoteSource })
    }

    @Test
    fun searchKeepsTheChosenChainOnceAndRanksExactSymbolsFirst() {
        // Two distinct chain 1 tokens, a duplicate of 0x2 differing only in case, and an ETH row
        // on chain 56.
        val rows = listOf(
            row("", "1", "0x1", "ETHX", "1", tvl = "900"),
            row("", "1", "0x2", "ETH", "1", tvl = "1"),
            row("", "1", "0X2", "ETH", "1"),
            row("", "56", "0x3", "ETH", "1"),
        )
        // Searching eth on chain 1 gives 0x2 then 0x1: the chain 56 row is dropped, the upper-case
        // duplicate collapses into 0x2, and the exact symbol ETH outranks ETHX despite ETHX's
        // larger tvl.
        val found = MarketSearchOrder.order(rows, "eth", "1", setOf("1", "56"), emptySet())
        assertEquals(listOf("0x2", "0x1"), found.map { it.token })
    }

    @Test
    fun favouritesMatchByIdentityAndTheEmptySearchShowsTheChainsHotRows() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DBCommon::class.java)
            .allowMainThreadQueries().build()
        // The in-memory database is installed into DBManager before the service is used and closed
        // at the end.
        DBManager.instance.common = db
        // A mixed-case token, so the collected identity must match its lowercased form.
        val token = "0x" + "Ab".repeat(20)
        db.marketDataDao.save(
            listOf(row("collect", "1", token, "F", "1"), row("hot", "1", "0x1", "H", "1"), row("hot", "56", "0x2", "G", "1"))
                .asDatabaseModel()
        )
        val service = MarketService(MenuService(), ChainService(), PublicMarketQuotes(), PublicMarketStream())

        assertEquals(setOf(MarketPresentation.identity("1", token.lowercase())), service.collectedIdentities())
        // Only the chain 1 hot row H comes back: the collect row F and the chain 56 hot row G are
        // left out.
        assertEquals(listOf("H"), service.fetchCachedGlobal("1").map { it.symbol })
        db.close()
    }
}
