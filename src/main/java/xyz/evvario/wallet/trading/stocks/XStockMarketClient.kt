/*
 * Fetches order book, trade, ticker and candle data for tokenized stocks over HTTP and keeps each
 * result in a process-wide cache, with a freshness window per kind. The public suspend functions
 * build query arguments and pass a loader to cached. That function serializes work per cache key
 * and reuses an entry until it goes stale. The loader calls request, which runs an OkHttp call
 * inside a cancellable coroutine and hands the parsed JSON to XStockMarketParser. The cachedX
 * functions read the same map without locking or network access.
 */
package xyz.evvario.wallet.trading.stocks

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.markets.XStockCatalog
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.WalletTls
import xyz.evvario.wallet.network.common.model.KLinePoint

object XStockMarketClient {
    const val SOURCE = "https://docs.kraken.com/api/docs/rest-api/get-order-book/"

    /**
     * Redirects are not followed, so a 3xx response fails the isSuccessful check in request.
     */
    private val http = WalletTls.builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(12, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()
    /**
     * One Mutex per cache key, created on first use, so loads for different keys never block each
     * other.
     */
    private val locks = ConcurrentHashMap<String, Mutex>()
    /**
     * Values are stored as Any. The key prefix (book, trades, tickers, candles:<interval>) keeps
     * each entry's real type apart, since the generic cast in peek is unchecked and would not
     * catch a mismatch.
     */
    private val cache = ConcurrentHashMap<String, StockMarketValue<Any>>()

    private fun key(kind: String, stock: XStock) = "$kind:${XStockMarketParser.pair(stock)}"

    @Suppress("UNCHECKED_CAST")
    private fun <T> peek(key: String): StockMarketValue<T>? = cache[key] as? StockMarketValue<T>

    fun cachedBook(stock: XStock) = peek<StockBook>(key("book", stock))

    fun cachedTrades(stock: XStock) = peek<List<StockPrint>>(key("trades", stock))

    /**
     * Holds one entry covering every catalog stock, filled by tickers.
     */
    fun cachedTickers() = peek<Map<String, StockTicker>>("tickers")

    fun cachedCandles(stock: XStock, interval: Int) =
        peek<List<KLinePoint>>(key("candles:$interval", stock))

    suspend fun book(stock: XStock): StockMarketValue<StockBook> =
        cached(key("book", stock), 2.5.seconds.inWholeMilliseconds) {
            XStockMarketParser.book(
                request("Depth", mapOf("pair" to XStockMarketParser.pair(stock), "count" to "20")),
                stock,
            )
        }

    suspend fun trades(stock: XStock): StockMarketValue<List<StockPrint>> =
        cached(key("trades", stock), 8.seconds.inWholeMilliseconds) {
            XStockMarketParser.trades(
                request("Trades", mapOf("pair" to XStockMarketParser.pair(stock), "count" to "30")),
                stock,
            )
        }

    suspend fun tickers(): StockMarketValue<Map<String, StockTicker>> =
        cached("tickers", 15.seconds.inWholeMilliseconds) {
            XStockMarketParser.tickers(
                request(
                    "Ticker",
                    mapOf("pair" to XStockCatalog.stocks.joinToString(",", transform = XStockMarketParser::pair)),
                ),
            )
        }

    suspend fun candles(stock: XStock, interval: Int): StockMarketValue<List<KLinePoint>> {
        // Any interval other than these minute counts throws IllegalArgumentException before any
        // cache or network work.
        require(interval in intArrayOf(1, 5, 60, 1_440))
        // Start far enough back to cover about 121 candles of the chosen interval.
        val since = System.currentTimeMillis() / 1_000 - interval.toLong() * 60 * 121
        // The since value is in seconds and fixed before waiting on the lock. For interval 60 it
        // lies 60*60*121 = 435,600 seconds, about five days, back.
        return cached(key("candles:$interval", stock), 30.seconds.inWholeMilliseconds) {
            XStockMarketParser.candles(
                request(
                    "OHLC",
                    mapOf(
                        "pair" to XStockMarketParser.pair(stock),
                        "interval" to interval.toString(),
                        "since" to since.toString(),
                    ),
                ),
                stock,
            )
        }
    }

    private suspend fun <T> cached(
        key: String,
        ttlMs: Long,
        load: suspend () -> T,
    ): StockMarketValue<T> = withContext(Dispatchers.Default) {
        val lock = locks.getOrPut(key) { Mutex() }
        lock.withLock {
            // The entry is checked again under the lock, so a caller that waited behind another
            // load reuses that result instead of fetching twice.
            peek<T>(key)?.takeIf { !it.stale(System.currentTimeMillis(), ttlMs) }?.let { return@withContext it }
            // If load throws, nothing is cached, withLock releases the lock, and the exception
            // reaches the caller.
            val value = StockMarketValue(load(), System.currentTimeMillis())
            cache[key] = StockMarketValue(value.value as Any, value.fetchedAt)
            value
        }
    }

    private suspend fun request(endpoint: String, args: Map<String, String>): JSONObject {
        // The path is joined directly to WalletHosts.kraken. The asset_class parameter is always
        // added before the caller's args.
        val url = "${WalletHosts.kraken}0/public/$endpoint".toHttpUrl().newBuilder()
            .addQueryParameter("asset_class", "tokenized_asset")
            .apply { args.forEach { (key, value) -> addQueryParameter(key, value) } }
            .build()
        val body = suspendCancellableCoroutine<String> { cont ->
            val call = http.newCall(Request.Builder().url(url).get().build())
            // Cancelling the coroutine cancels the HTTP call, and the isActive guards then skip
            // resuming.
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    val text = try {
                        response.use {
                            check(it.isSuccessful) { "Public market HTTP ${it.code}" }
                            val source = it.body?.source() ?: error("No market response")
                            // Reject bodies larger than 1 MiB.
                            source.request(1_048_577)
                            check(source.buffer.size <= 1_048_576)
                            source.readUtf8()
                        }
                    } catch (e: Exception) {
                        // Status, missing-body and size failures all arrive here as exceptions for
                        // the awaiting coroutine.
                        if (cont.isActive) cont.resumeWithException(e)
                        return
                    }
                    if (cont.isActive) cont.resume(text)
                }

                override fun onFailure(call: Call, e: IOException) {
                    if (cont.isActive) cont.resumeWithException(e)
                }
            })
        }
        // A body that is not a JSON object throws JSONException out through cached.
        return JSONObject(body)
    }
}
