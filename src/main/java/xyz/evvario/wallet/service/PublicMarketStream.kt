/*
 * Streams live USD prices for a list of market rows from a public exchange WebSocket feed. observe
 * loads a product and currency catalog, which is cached for an hour in the companion object and so
 * shared by every instance. matchProducts maps each row to an exchange product id, and connection
 * then turns feed frames into Update snapshots. When a connection ends or fails, observe emits a
 * disconnected Update and reconnects after a backoff delay. parseTicker checks each ticker frame,
 * and overlay copies a Quote into a row.
 */
package xyz.evvario.wallet.service

import android.os.SystemClock
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.util.MarketPresentation

class PublicMarketStream @Inject constructor() {
    /** live is false for a quote taken from a one-off snapshot rather than the feed. */
    data class Quote(val price: String, val change24h: String, val sequence: Long, val live: Boolean = true)
    /**
     * connected is false with an empty map whenever the feed is down or no row matched a product.
     */
    data class Update(val quotes: Map<String, Quote>, val connected: Boolean)

    fun observe(publicUniverse: List<MarketDataModel>): Flow<Update> = flow {
        var delayMs = 2_000L
        while (currentCoroutineContext().isActive) {
            try {
                val (currencies, products) = catalog()
                val matches = matchProducts(publicUniverse, currencies, products)
                // When no row matches, one disconnected Update is sent and the flow completes for
                // good, with no retry.
                if (matches.isEmpty()) {
                    emit(Update(emptyMap(), false))
                    return@flow
                }
                emitAll(connection(matches))
                // The backoff resets only when a connection ended without an exception. Repeated
                // failures wait 2, 4, 8, 16, then 30 seconds each time.
                delayMs = 2_000L
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
            }
            // Report the disconnect, then reconnect with a doubling delay capped at 30 seconds.
            emit(Update(emptyMap(), false))
            delay(delayMs)
            delayMs = (delayMs * 2).coerceAtMost(30_000L)
        }
    }

    /**
     * Bridges the socket listener into a flow. The conflated buffer keeps only the newest Update
     * for a slow collector, and nothing is lost because each Update holds the full quote map.
     */
    private fun connection(matches: Map<String, List<String>>): Flow<Update> = callbackFlow {
        val lastSequence = mutableMapOf<String, Long>()
        val quotes = linkedMapOf<String, Quote>()
        // Starts at connect time, so the first frame must arrive within the watchdog limit. Any
        // parsed frame that is not an error resets it, heartbeats included.
        val lastFrame = AtomicLong(SystemClock.elapsedRealtime())
        val socket = transport.newWebSocket(
            Request.Builder().url(WalletHosts.coinbaseFeed).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    val subscription = JSONObject()
                        .put("type", "subscribe")
                        .put("product_ids", JSONArray(matches.keys.toList()))
                        .put("channels", JSONArray(listOf("ticker", "heartbeat")))
                        .toString()
                    webSocket.send(subscription)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Frames longer than 100,000 characters are dropped before parsing and do not
                    // reset the watchdog.
                    if (text.length > 100_000) return
                    try {
                        val message = JSONObject(text)
                        // An error frame closes the channel with an exception, so observe retries
                        // with backoff.
                        if (message.optString("type") == "error") {
                            close(IOException("Public feed rejected subscription"))
                            return
                        }
                        lastFrame.set(SystemClock.elapsedRealtime())
                        val product = message.optString("product_id")
                        // Heartbeats and unknown products reset the watchdog but produce no
                        // Update.
                        val keys = matches[product] ?: return
                        // Frames whose sequence does not exceed the last accepted one for this
                        // product are rejected.
                        val quote = parseTicker(message, product, lastSequence[product] ?: -1L) ?: return
                        lastSequence[product] = quote.sequence
                        // Several row identities can share one product, and each gets the same
                        // quote. toMap sends a copy, so later writes do not change an Update that
                        // was already sent.
                        keys.forEach { quotes[it] = quote }
                        trySend(Update(quotes.toMap(), true))
                    } catch (_: JSONException) {
                    }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    close(t)
                }

                // Answers a server close with the normal code 1000 and ends the flow without an
                // error, so the next connection starts with the shortest delay.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(1000, null)
                    close()
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    close()
                }
            },
        )
        // Checks every 5 seconds and closes the channel after more than 15 seconds without a
        // frame, so a silent feed is caught 15 to 20 seconds after its last frame.
        val watchdog = launch {
            while (isActive) {
                delay(5_000)
                if (SystemClock.elapsedRealtime() - lastFrame.get() > 15_000) {
                    close(IOException("Public feed heartbeat timed out"))
                    break
                }
            }
        }
        // Runs on channel close or collector cancellation, and stops both the watchdog and the
        // socket.
        awaitClose {
            watchdog.cancel()
            socket.cancel()
        }
    }.buffer(Channel.CONFLATED)

    /**
     * The mutex lets concurrent callers share one fetch. Both arrays load in parallel. If either
     * fails, coroutineScope cancels the other and the error propagates with the cache left
     * unchanged.
     */
    private suspend fun catalog(): Pair<JSONArray, JSONArray> = catalogLock.withLock {
        val now = System.currentTimeMillis()
        cachedCatalog?.let { if (now - catalogTime < 3_600_000L) return@withLock it }
        coroutineScope {
            val currencies = async { getArray(WalletHosts.coinbase + "/currencies") }
            val products = async { getArray(WalletHosts.coinbase + "/products") }
            currencies.await() to products.await()
        }.also {
            cachedCatalog = it
            catalogTime = now
        }
    }

    private suspend fun getArray(url: String): JSONArray = suspendCancellableCoroutine { continuation ->
        val call = transport.newCall(Request.Builder().url(url).header("Accept", "application/json").build())
        // Cancelling the coroutine cancels the HTTP call. The isCancelled checks below avoid
        // resuming a continuation that was already cancelled.
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!continuation.isCancelled) continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val array = response.use {
                        // Redirects are disabled, so a 3xx response also fails here.
                        if (!it.isSuccessful) throw IOException("Public catalog HTTP ${it.code}")
                        JSONArray(it.body?.string() ?: throw IOException("Empty public catalog"))
                    }
                    if (!continuation.isCancelled) continuation.resume(array)
                } catch (error: Exception) {
                    if (!continuation.isCancelled) continuation.resumeWithException(error)
                }
            }
        })
    }

    companion object {
        /**
         * One client is shared by the catalog requests and every socket. The socket sends a ping
         * every 10 seconds.
         */
        private val transport = OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .pingInterval(10, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()

        private val catalogLock = Mutex()
        private var cachedCatalog: Pair<JSONArray, JSONArray>? = null
        private var catalogTime = 0L

        internal fun matchProducts(rows: List<MarketDataModel>, currencies: JSONArray, products: JSONArray): Map<String, List<String>> {
            // Only USD-quoted products that are online and not trading-disabled are kept.
            val online = (0 until products.length()).mapNotNull(products::optJSONObject).filter {
                it.optString("quote_currency") == "USD" &&
                    it.optString("status") == "online" &&
                    !it.optBoolean("trading_disabled")
            }
            // If two products share a base currency, the later one wins.
            val productByAsset = online.associate { it.optString("base_currency") to it.optString("id") }
            val identityToProduct = buildMap {
                for (index in 0 until currencies.length()) {
                    val currency = currencies.optJSONObject(index) ?: continue
                    val product = productByAsset[currency.optString("id")] ?: continue
                    val networks = currency.optJSONArray("supported_networks") ?: continue
                    for (networkIndex in 0 until networks.length()) {
                        val network = networks.optJSONObject(networkIndex) ?: continue
                        // Only Ethereum and Solana networks are mapped, to chain ids "1" and
                        // "900". Every other network is skipped.
                        val chainId = when (network.optString("id")) {
                            "ethereum" -> "1"
                            "solana" -> "900"
                            else -> continue
                        }
                        val contract = network.optString("contract_address")
                        // Contract addresses that PublicMarketQuotes.addressAllowed rejects are
                        // skipped.
                        if (!PublicMarketQuotes.addressAllowed(chainId, contract)) continue
                        put(MarketPresentation.identity(chainId, contract), product)
                    }
                }
            }
            return rows.mapNotNull { row ->
                val query = if (row.chainId == "501" || row.chainId == "sol") "900" else row.chainId
                identityToProduct[MarketPresentation.identity(query, row.token)]?.to(
                    MarketPresentation.identity(row.chainId, row.token),
                )
            }
                .groupBy({ it.first }, { it.second })
                .entries
                .take(50)
                .associate { it.key to it.value.distinct() }
        }

        internal fun parseTicker(message: JSONObject, product: String, previousSequence: Long): Quote? {
            if (message.optString("type") != "ticker" || message.optString("product_id") != product || !product.endsWith("-USD")) return null
            // A missing sequence reads as -1. It is always rejected, because previousSequence is
            // at least -1.
            val sequence = message.optLong("sequence", -1)
            if (sequence <= previousSequence) return null
            val price = positive(message, "price") ?: return null
            val open = positive(message, "open_24h")
            // The change is a percentage to 8 decimals. For example, price 105 and open 100 give 5
            // × 100 / 100 = "5.00000000". A missing or non-positive open gives an empty string.
            val change = if (open == null) "" else price.subtract(open)
                .multiply(BigDecimal(100))
                .divide(open, 8, RoundingMode.HALF_UP)
                .toPlainString()
            return Quote(price.toPlainString(), change, sequence)
        }

        /**
         * Accepts only strings of at most 80 characters that parse to a value above zero, with a
         * scale between -30 and 40.
         */
        private fun positive(message: JSONObject, key: String): BigDecimal? = message.optString(key).takeIf { it.length <= 80 }
            ?.toBigDecimalOrNull()
            ?.takeIf { it > BigDecimal.ZERO && it.scale() in -30..40 }

        /**
         * Clears the volume, and labels the source only for live quotes. Snapshot quotes keep the
         * row's existing quoteSource.
         */
        internal fun overlay(row: MarketDataModel, quote: Quote): MarketDataModel = row.copy(
            current_price_usd = quote.price,
            price_change_24h = quote.change24h,
            token_tx_volume_usd_24h = "",
            token_price_change_24h = quote.change24h,
            quoteSource = if (quote.live) "coinbase" else row.quoteSource,
        )
    }
}
