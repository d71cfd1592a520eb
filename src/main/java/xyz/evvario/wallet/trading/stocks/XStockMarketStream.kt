/*
 * Keeps one shared, live state per instrument for the stock order book, ticker and recent trades,
 * keyed by mint. observe builds a flow that subscribes to the book, ticker and trade channels
 * through PublicMarketSocket. It folds each JSON frame into an immutable State, and stateIn shares
 * that state among all observers. Any failure is recorded in State.error, and after two seconds
 * the loop reconnects with a fresh book reducer and an empty print list. parseTrades and timestamp
 * turn trade arrays into StockPrint values with epoch-millisecond times.
 */
package xyz.evvario.wallet.trading.stocks

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.trading.stream.PublicMarketSocket

/**
 * Shared Kraken xStock feed.
 *
 * Observers of the same instrument share one state flow, keyed by mint.
 */
internal object XStockMarketStream {

    /**
     * live is true only after a book message has been applied since the last reset. receivedAt is
     * the clock time of the last frame that parsed fully, and error holds the exception class name
     * plus at most 100 characters of its message.
     */
    data class State(
        val book: StockMarketValue<StockBook>? = null,
        val prints: StockMarketValue<List<StockPrint>>? = null,
        val ticker: StockMarketValue<StockTicker>? = null,
        val live: Boolean = false,
        val receivedAt: Long = 0L,
        val error: String? = null,
    )

    /**
     * The SupervisorJob keeps the scope alive when one child coroutine fails, so the other
     * instruments' streams keep running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val streams = mutableMapOf<String, StateFlow<State>>()

    @Synchronized
    fun observe(stock: XStock): StateFlow<State> = streams.getOrPut(stock.mint) {
        /**
         * This runs synchronously when a mint is first seen, so anything it throws escapes observe
         * and no map entry is stored.
         */
        XStockMarketParser.pair(stock)
        flow {
            // Declared outside the reconnect loop so the last book, ticker and prints stay visible
            // while live is false.
            var state = State()
            while (currentCoroutineContext().isActive) {
                val reducer = KrakenBookReducer(stock.symbol)
                var prints = emptyList<StockPrint>()
                var bookReady = false
                try {
                    // For channel book and symbol S this builds
                    // {"method":"subscribe","params":{"channel":"book","symbol":["S/USD"],"snapshot":true,"depth":10}};
                    // ticker and trade get no depth field.
                    listOf("book", "ticker", "trade").map { channel ->
                        buildString {
                            append("""{"method":"subscribe","params":{"channel":"""")
                            append(channel)
                            append("""","symbol":["""")
                            append(stock.symbol)
                            append("/USD\"")
                            append("""],"snapshot":true""")
                            if (channel == "book") append(""","depth":10""")
                            append("}}")
                        }
                    }.let { subscriptions ->
                        PublicMarketSocket.frames("stocks", subscriptions).collect { frame ->
                        if (frame.reset) {
                            // A reset frame clears the accumulated book and prints, so a new
                            // snapshot is not merged into stale data.
                            reducer.reset()
                            prints = emptyList()
                            bookReady = false
                        }
                        // A frame without raw text only marks the state not live and keeps the
                        // earlier data.
                        val raw = frame.raw ?: run {
                            state = state.copy(live = false)
                            emit(state)
                            return@collect
                        }
                        val root = JsonParser.parseString(raw).asJsonObject
                        // Throwing here lands in the generic catch below, which records the error
                        // and retries after the delay.
                        if (root.has("success") && !root["success"].asBoolean) error("Subscription rejected")
                        val channel = root["channel"]?.asString
                        if (channel == "relayStatus") {
                            // After a relay status message the book must be rebuilt from a fresh
                            // snapshot, so live stays false until the next book message.
                            bookReady = false
                            reducer.reset()
                            state = state.copy(live = false)
                            emit(state)
                            return@collect
                        }
                        val now = System.currentTimeMillis()
                        val data = root.getAsJsonArray("data")
                        when (channel) {
                            "trade" -> {
                                val incoming = parseTrades(data!!, stock.symbol)
                                // distinctBy keeps the first copy of each id, so an incoming trade
                                // replaces an older one with the same id. For example, 5 new
                                // trades plus 28 kept ones are sorted newest first and cut to 30.
                                prints = (incoming + prints)
                                    .distinctBy(StockPrint::id)
                                    .sortedByDescending(StockPrint::timeMs)
                                    .take(30)
                                state = state.copy(prints = StockMarketValue(prints, now))
                            }
                            "book" -> data!!.forEach { element ->
                                val book = reducer.apply(root["type"].asString, element.asJsonObject)
                                state = state.copy(book = StockMarketValue(book, now))
                                bookReady = true
                            }
                            "ticker" -> data!!.forEach { element ->
                                val item = element.asJsonObject
                                // A ticker for another symbol throws IllegalArgumentException,
                                // which becomes the error state and a reconnect.
                                require(item["symbol"].asString == "${stock.symbol}/USD")
                                val changePercent = BigDecimal(item["change_pct"].asString).also { ratio ->
                                    require(ratio.precision() <= 28)
                                }
                                val ticker = StockTicker(
                                    price = item.amount("last"),
                                    dayChange = changePercent,
                                    high = item.amount("high"),
                                    low = item.amount("low"),
                                    volume = item.amount("volume", allowZero = true),
                                )
                                state = state.copy(ticker = StockMarketValue(ticker, now))
                            }
                        }
                        // Ticker and trade frames alone never set live, and any frame that parses
                        // fully clears an earlier error.
                        state = state.copy(live = bookReady, receivedAt = now, error = null)
                        emit(state)
                    }
                } } catch (error: CancellationException) {
                    // Cancellation is rethrown so collection stops when the sharing stops the
                    // upstream.
                    throw error
                } catch (error: Exception) {
                    state = state.copy(
                        live = false,
                        error = "${error.javaClass.simpleName}: ${error.message?.take(100)}",
                    )
                    emit(state)
                    // Once the delay ends, the while loop opens a new subscription.
                    delay(2_000L)
                }
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(5_000), State())
    }

    internal fun parseTrades(data: JsonArray, symbol: String): List<StockPrint> {
        // Messages with more than 1000 trades are rejected with an exception.
        require(data.size() <= 1000)
        return data.mapNotNull { element ->
            val item = element.asJsonObject
            require(item["symbol"].asString == "$symbol/USD")
            val side = item["side"].asString
            require(side in setOf("buy", "sell"))
            val quantity = item.amount("qty", allowZero = true)
            // Zero-quantity prints are dropped.
            if (quantity.signum() == 0) return@mapNotNull null
            StockPrint(
                id = item["trade_id"].asString,
                timeMs = timestamp(item["timestamp"].asString),
                price = item.amount("price"),
                quantity = quantity,
                buy = side == "buy",
            )
        }
    }

    /**
     * A fraction of .5 becomes 500 ms, .123456789 is cut to 123, and a missing fraction gives 000.
     * Z becomes +0000 and +05:30 becomes +0530, to match the Z pattern.
     */
    private fun timestamp(value: String): Long {
        val match = Regex(
            """(\d{4}-\d{2}-\d{2}T\d{2}:\d{2}:\d{2})(?:\.(\d{1,9}))?(Z|[+-]\d{2}:\d{2})""",
        ).matchEntire(value) ?: error("Invalid trade timestamp")
        val offset = match.groupValues[3].let { if (it == "Z") "+0000" else it.replace(":", "") }
        val seconds = match.groupValues[1]
        val millis = match.groupValues[2].padEnd(3, '0').take(3)
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Non-lenient parsing rejects out-of-range fields such as month 13.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply {
            isLenient = false
        }
        return requireNotNull(formatter.parse("$seconds.$millis$offset")).time
    }

    /**
     * A missing field makes get return null, so the asString call throws. In the stream, that
     * exception becomes the error state.
     */
    private fun JsonObject.amount(name: String, allowZero: Boolean = false): BigDecimal =
        XStockMarketParser.number(get(name).asString, allowZero)
}
