/*
 * Keeps a local store of market rows for each tab type and serves them sorted, with live or
 * snapshot public quotes on top. syncMarketData pulls one type from the API, drops rows without a
 * token or chain, drops repeated chain/token identities, and replaces that type's stored rows in a
 * single transaction. A per-type mutex makes refreshes of the same type run one after another.
 * fetchMarketData reads stored rows back, optionally for one chain, attaches chain icons, sorts
 * them and keeps the first 60. The "collect" type has no quote set of its own, so its quotes are
 * looked up in the stored "hot" rows by chain/token identity.
 */
package xyz.evvario.wallet.service

import androidx.sqlite.db.SimpleSQLiteQuery
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.network.common.model.asDataBaseEntity
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.util.MarketPresentation

class MarketService @Inject constructor(
    private val menuService: MenuService,
    private val chainService: ChainService,
    private val publicQuotes: PublicMarketQuotes,
    private val publicStream: PublicMarketStream,
) {

    suspend fun livePublicQuotes(type: String, rows: List<MarketDataModel>): Flow<PublicMarketStream.Update> {
        // For "collect" the stream observes every stored "hot" row across all chains rather than
        // the rows passed in.
        val streamRows = if (type == "collect") fetchMarketData("-1", "hot") else rows
        return publicStream.observe(streamRows)
    }

    suspend fun publicMarketSnapshot(type: String, rows: List<MarketDataModel>): PublicMarketQuotes.Snapshot {
        if (type != "collect") return publicQuotes.fetch(type, rows)

        // Collected rows take their quotes from the public "hot" quote set.
        val collected = fetchMarketData("-1", "hot")
        // One fetch of the whole "hot" set covers every collected row, instead of one request per
        // row.
        val collectionSource = publicQuotes.fetch("hot", collected)
        // If two quoted rows share an identity, associateBy keeps the last one.
        val quotedRows = collectionSource.rows.associateBy {
            MarketPresentation.identity(it.chainId, it.token)
        }
        // Each collected row keeps its own fields and takes only the quote fields from the
        // matching hot row; tvl and total are cleared to empty strings; a row with no matching
        // quote goes through PublicMarketQuotes.unavailable instead.
        val mergedRows = rows.map { row ->
            quotedRows[MarketPresentation.identity(row.chainId, row.token)]?.let { quote ->
                row.copy(
                    current_price_usd = quote.current_price_usd,
                    price_change_24h = quote.price_change_24h,
                    fdv = quote.fdv,
                    tvl = "",
                    total = "",
                    market_cap = quote.market_cap,
                    token_price_change_5m = quote.token_price_change_5m,
                    token_price_change_1h = quote.token_price_change_1h,
                    token_price_change_4h = quote.token_price_change_4h,
                    token_price_change_24h = quote.token_price_change_24h,
                    token_tx_volume_usd_5m = quote.token_tx_volume_usd_5m,
                    token_tx_volume_usd_1h = quote.token_tx_volume_usd_1h,
                    token_tx_volume_usd_4h = quote.token_tx_volume_usd_4h,
                    token_tx_volume_usd_24h = quote.token_tx_volume_usd_24h,
                )
            } ?: PublicMarketQuotes.unavailable(row)
        }
        // Counts merged rows whose price string is non-empty; receivedAt is the time of the "hot"
        // fetch.
        val availableCount = mergedRows.count { it.current_price_usd.isNotEmpty() }
        return PublicMarketQuotes.Snapshot(
            mergedRows,
            availableCount,
            collectionSource.receivedAt,
        )
    }

    /**
     * Returns true only when the stored rows for the type were replaced; throws
     * MarketVerificationRequired on an HTTP 401.
     */
    suspend fun syncMarketData(type: String): Boolean {
        // One lock per type serializes refreshes of the same market tab.
        val marketLock = syncLocks.computeIfAbsent(type) { Mutex() }
        // Room's plain DAO calls below must not run on the main thread, where the market view model calls this.
        return withContext(Dispatchers.IO) { marketLock.withLock {
            try {
                val response = ApiManager.instance.common.marketData(type)
                val data = response.data
                if (response.isSuccess && data != null) {
                    // An empty "collect" list is kept, so removing the last favourite empties the
                    // store; an empty list for any other type leaves the stored rows in place and
                    // returns false.
                    if (type != "collect" && data.isEmpty()) return@withLock false
                    val seenRows = mutableSetOf<String>()
                    val normalized = data
                        .filter {
                            !it.token.isNullOrBlank() &&
                                !it.chainId.isNullOrBlank()
                        }
                        .filter {
                            // Set.add returns false for an identity already seen, so only the
                            // first row of each chain/token pair is kept.
                            seenRows.add(
                                MarketPresentation.identity(it.chainId, it.token),
                            )
                        }
                    val entities = normalized.asDatabaseModel()
                    // Delete and save run in one transaction, so an exception during save rolls
                    // back the delete and the old rows stay.
                    DBManager.instance.common.runInTransaction {
                        DBManager.instance.common.marketDataDao.deleteByType(type)
                        DBManager.instance.common.marketDataDao.save(entities)
                    }
                    return@withLock true
                }
            } catch (error: CancellationException) {
                // Cancellation is not a market-data failure; keep propagating it.
                throw error
            } catch (error: Exception) {
                if (error is HttpException && error.code() == 401) {
                    // A 401 means the refresh needs verification; stored rows stay untouched.
                    throw MarketVerificationRequired()
                }
            }
            // Reached when the response fails, has no data, or throws anything but a 401 or a
            // cancellation; stored rows are unchanged.
            false
        } }
    }

    /**
     * chainId "-1" means every chain; time picks the window that volume and price-change sorts
     * read.
     */
    suspend fun fetchMarketData(
        chainId: String,
        type: String,
        time: String = "1440",
        sortType: SortType = SortType.MARKET_CAP_DOWN,
    ): List<MarketDataModel> = withContext(Dispatchers.IO) {
        try {
            val allChain = chainService.getChains()
            // Maps chainId to icon so each stored row can be given its chain's icon.
            val iconMapping = allChain.associate { it.chainId to it.icon }

            var sql = "SELECT * FROM MarketDataEntity WHERE type=? "
            val args = mutableListOf<Any>(type)
            // The chain filter is a bound argument, like type, and is not joined into the SQL
            // text.
            if (chainId != "-1") {
                sql += "and chainId=? "
                args.add(chainId)
            }
            val entities = DBManager.instance.common.marketDataDao.getMarketData(
                SimpleSQLiteQuery(sql, args.toTypedArray())
            ).asDataBaseEntity(iconMapping)
            // The cap applies after sorting, so for MARKET_CAP_DOWN it keeps the 60 largest caps.
            return@withContext sortRows(entities, time, sortType).take(60)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception while reading chains or rows yields an empty list after printing the stack
        // trace.
        arrayListOf()
    }

    /** The search page's unfiltered list is the stored "hot" list of the chain. */
    suspend fun fetchCachedGlobal(chainId: String): List<MarketDataModel> = fetchMarketData(chainId, GLOBAL_TYPE)

    suspend fun refreshGlobal(): Boolean = syncMarketData(GLOBAL_TYPE)

    suspend fun requestGlobalData(chainId: String): List<MarketDataModel> = fetchMarketData(chainId, GLOBAL_TYPE)

    /** Chain/token identities of every stored favourite. */
    suspend fun collectedIdentities(): Set<String> =
        DBManager.instance.common.marketDataDao.getMarketData(
            SimpleSQLiteQuery("SELECT * FROM MarketDataEntity WHERE type=?", arrayOf("collect"))
        ).map { MarketPresentation.identity(it.chainId, it.token) }.toSet()

    /** Adds the token to the favourites, then syncs the stored favourites; false when the add fails. */
    suspend fun collectGlobalToken(item: MarketDataModel): Boolean {
        try {
            if (!ApiManager.instance.common.collect("add", item.chainId, item.token).isSuccess) return false
            // The sync result is ignored: once the add succeeds the call returns true, even if the
            // refresh of stored favourites fails.
            syncMarketData("collect")
            return true
        } catch (error: CancellationException) {
            throw error
        } catch (_: MarketVerificationRequired) {
            // The add went through; only the favourites sync needs verification.
            return true
        } catch (_: Exception) {
            // Any other error, from the add or the sync, counts as a failed add.
            return false
        }
    }

    suspend fun fetchMarketTabs(): List<MenuEntity> {
        return menuService.get("MenuMarket")
    }

    /**
     * Passes the DAO's count-style result through unchanged for the given type, chain and token.
     */
    suspend fun exist(type: String, chainId: String, token: String): Long {
        return DBManager.instance.common.marketDataDao.exist(type, chainId, token)
    }

    companion object {
        private const val GLOBAL_TYPE = "hot"

        // Per-type locks so concurrent syncs of the same type don't interleave their saves.
        private val syncLocks = ConcurrentHashMap<String, Mutex>()

        /**
         * Picks the string field for the sort type and parses it; empty or non-numeric strings
         * become null.
         */
        private fun sortValue(type: SortType, time: String, model: MarketDataModel): BigDecimal? {
            return when (type) {
                SortType.MARKET_CAP_UP,
                SortType.MARKET_CAP_DOWN -> model.market_cap

                SortType.VOLUMN_UP,
                SortType.VOLUMN_DOWN -> model.getVol(time)

                SortType.RISE_UP,
                SortType.RISE_DOWN -> model.getPriceChange(time)

                SortType.PRICE_UP,
                SortType.PRICE_DOWN,
                -> model.current_price_usd
            }.toBigDecimalOrNull()
        }

        /**
         * Keeps rows deterministic and always pushes unavailable
         * values after available values. Chain/token ordering breaks
         * ties between equal values.
         */
        internal fun sortRows(
            rows: List<MarketDataModel>,
            time: String,
            sortType: SortType,
        ): List<MarketDataModel> {
            // Sort types outside this set sort in descending order.
            val ascending = sortType in setOf(
                SortType.MARKET_CAP_UP,
                SortType.VOLUMN_UP,
                SortType.RISE_UP,
                SortType.PRICE_UP,
            )
            return rows.sortedWith(
                Comparator { left, right ->
                    val leftValue = sortValue(sortType, time, left)
                    val rightValue = sortValue(sortType, time, right)
                    val valueComparison = when {
                        // Nulls are handled before the direction is applied, so rows without a
                        // value go last in both directions. Example with MARKET_CAP_DOWN and caps
                        // "5", "", "10": the order is "10", "5", then the empty one.
                        leftValue == null && rightValue == null -> 0
                        leftValue == null -> 1
                        rightValue == null -> -1
                        ascending -> leftValue.compareTo(rightValue)
                        else -> rightValue.compareTo(leftValue)
                    }
                    if (valueComparison != 0) {
                        valueComparison
                    } else {
                        // Rows with equal values, or with no value on both sides, are ordered by
                        // chainId and then by token, so the order does not depend on the input
                        // order.
                        compareValuesBy(
                            left,
                            right,
                            MarketDataModel::chainId,
                            MarketDataModel::token,
                        )
                    }
                },
            )
        }
    }

}

/** The search list's collected flag, kept in the model's collect field ("1" is collected). */
var MarketDataModel.isCollected: Boolean
    get() = collect == "1"
    set(value) {
        // Reading treats any value other than "1", such as "0" or an empty string, as not
        // collected.
        collect = if (value) "1" else "0"
    }
